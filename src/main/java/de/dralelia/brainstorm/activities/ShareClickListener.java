package de.dralelia.brainstorm.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.util.AppLinks;

/**
 * The action bar's share button: offers the app's message and store link to a chosen app.
 */
class ShareClickListener implements View.OnClickListener {

    private final Activity activity;

    ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_message) + " " + AppLinks.getAppLink(activity));
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
