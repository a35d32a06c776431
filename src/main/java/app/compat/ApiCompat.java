/*
 * Provides thin static wrappers over back-gesture registration and class-checked parcelable
 * lookups; each method makes exactly one platform call.
 */
package app.compat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.e;

import com.aldatra.courses.ui.game.model.GameResultModel;

public abstract class ApiCompat {

    public static void registerDefaultBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Overlay-priority callbacks registered through the overlay variant below are dispatched
        // before this default-priority one.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    public static Object getClientMessenger(Intent intent) {
        // The class argument makes the lookup return null when the extra is missing or holds
        // another type.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getGameResult(Bundle bundle) {
        return bundle.getParcelable("game_result_tag", GameResultModel.class);
    }

    public static void registerOverlayCallback(OnBackInvokedDispatcher dispatcher, e callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

}
