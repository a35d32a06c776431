/*
 * Activity-result callback for CourseLevelFragment: on an OK result it reads the GameResultModel
 * stored under game_result_tag in the intent's extras and hands it to handleGameResult.
 */
package com.aldatra.courses.ui.level;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.aldatra.courses.ui.game.model.GameResultModel;


public final class CourseLevelResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CourseLevelFragment fragment;

    public CourseLevelResultCallback(CourseLevelFragment courseLevelFragment) {
        this.fragment = courseLevelFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult activityResult) {
        CourseLevelFragment this$0 = this.fragment;
        // -1 is Activity.RESULT_OK; cancelled and other result codes are ignored.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            Bundle extras = data != null ? data.getExtras() : null;
            // With no intent or no extras, handleGameResult is not called; with extras but no
            // matching parcelable, it is called with null.
            if (extras != null) {
                GameResultModel gameResult;
                // API 33 and later use the type-safe getParcelable overload.
                if (Build.VERSION.SDK_INT >= 33) {
                    gameResult = extras.getParcelable("game_result_tag", GameResultModel.class);
                } else {
                    Parcelable parcelable = extras.getParcelable("game_result_tag");
                    // The instanceof check yields null, instead of throwing, when the key is
                    // absent or holds another type.
                    gameResult = parcelable instanceof GameResultModel ? (GameResultModel) parcelable : null;
                }
                this$0.handleGameResult(gameResult);
            }
        }
    }
}
