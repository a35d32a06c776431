/*
 * Main menu screen: on creation it inflates the home layout, starts entry animations on the menu
 * and the action bar, and hides the back and share controls. The public click methods each take a
 * single View, the form Android layout onClick attributes require, so they are reached from the
 * layout rather than called from code here. Play opens the levels screen, two handlers open
 * external pages through ACTION_VIEW intents, and scores defers to the base class.
 */
package de.dralelia.brainstorm.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.base.BaseActivity;
import de.dralelia.brainstorm.util.AppLinks;

public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_home);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.move_buttons);
        Animation action_bar_animation = AnimationUtils.loadAnimation(this, R.anim.translate_buttons);
        findViewById(R.id.menu).setAnimation(animation);
        findViewById(R.id.action_bar_my).setAnimation(action_bar_animation);
        // Back and share are hidden rather than removed, so their ids stay in the layout; this
        // screen attaches no listeners to them.
        findViewById(R.id.back).setVisibility(View.GONE);
        findViewById(R.id.share).setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public void onClickPlay(View view) {
        LevelsActivity.launchLevels(this);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public void onClickHowToPlay(View view) {
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public void onClickMoreGames(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=(Sample+%26+Studio+Games)"));
        startActivity(intent);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public void onClickRateUs(View view) {
        // The link comes back as a string and is parsed into a Uri; if no installed app handles
        // the ACTION_VIEW intent, startActivity throws ActivityNotFoundException.
        String appLink = AppLinks.getAppLink(this);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(appLink));
        startActivity(intent);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public void onClickScores(View view) {
        showScores();
    }
}
