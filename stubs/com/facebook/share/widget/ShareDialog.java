// Stand-in for the Facebook share dialog: sharing is not available in this build; show() reports a cancel to the registered callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;
import androidx.annotation.NonNull;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public final class ShareDialog {
    private static final String TAG = "ShareDialog";

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(@NonNull Activity activity) {
    }

    /** No content type can be shown: there is no Facebook app or web dialog here. */
    public static boolean canShow(@NonNull Class<? extends ShareContent<?, ?>> contentType) {
        return false;
    }

    public void registerCallback(@NonNull CallbackManager callbackManager,
            @NonNull FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(@NonNull ShareContent<?, ?> content) {
        Log.d(TAG, "Sharing is not available; reporting cancel");
        if (callback != null) {
            callback.onCancel();
        }
    }
}
