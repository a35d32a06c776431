/*
 * Shows a two-button dialog that offers more games. Cancel dismisses the dialog; okay logs an
 * analytics event and opens the developer store page in whichever app handles the link. The page
 * address comes from the Firebase Remote Config key developer_page, with a built-in store link
 * used when that value is missing.
 */
package de.dralelia.brainstorm.ui.moregames;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.abstracts.BaseDialog;

public class DialogMoreGames extends BaseDialog implements View.OnClickListener {

    /**
     * This tag string differs from the class name. Code that looks this dialog up by tag must use
     * exactly this value.
     */
    public static final String TAG = "DialogDisableAd";

    public static DialogMoreGames newInstance() {
        DialogMoreGames f = new DialogMoreGames();

        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    private TextView mTvCancel;
    private TextView mTvOkay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_more_games, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        mTvOkay = (TextView) view.findViewById(R.id.tvOkay);

        mTvCancel.setOnClickListener(this);
        mTvOkay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view match no case and do nothing.
        switch (v.getId()) {
            case R.id.tvOkay:
                onClickMoreGames();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    public void onClickMoreGames() {
        // The analytics event is sent before the link is resolved, so it is logged even if
        // starting the view intent then fails.
        sendEvent(getString(R.string.analytics_category_other), getString(R.string.analytics_action_more_games));
        Context contextThatMightBeActivity = getContext();
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String url = firebaseRemoteConfig.getString("developer_page") ;

        // TextUtils.isEmpty treats null and empty alike, so a missing remote value switches to the
        // fixed store link.
        if(TextUtils.isEmpty(url)){
            url =  "http://play.google.com/store/apps/dev?id=DEVELOPER_ID";
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        contextThatMightBeActivity.startActivity(i);
    }

}
