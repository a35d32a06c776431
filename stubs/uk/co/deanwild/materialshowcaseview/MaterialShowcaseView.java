// Stand-in for MaterialShowcaseView: a tutorial step that shows nothing (showing it ends it at once).
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

public class MaterialShowcaseView {
    private static final String TAG = "MaterialShowcaseView";

    private final CharSequence contentText;

    private MaterialShowcaseView(Builder builder) {
        contentText = builder.contentText;
    }

    /** Nothing is stored for single-use steps here, so there is nothing to reset. */
    public static void resetSingleUse(Context context, String showcaseId) {
    }

    /**
     * This only logs the content text, unlike the library, which draws an overlay around the
     * target view until it is dismissed.
     */
    void show() {
        Log.d(TAG, "Showcase not shown (stand-in): " + contentText);
    }

    public static class Builder {
        private CharSequence contentText;

        public Builder(Activity activity) {
        }

        public Builder setTarget(View target) {
            return this;
        }

        public Builder setDelay(int delayInMillis) {
            return this;
        }

        public Builder setDismissText(CharSequence dismissText) {
            return this;
        }

        public Builder setContentText(CharSequence contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setShapePadding(int padding) {
            return this;
        }

        /**
         * The id is ignored, so a step marked single-use logs on every show, unlike the library,
         * which shows it only once per id.
         */
        public Builder singleUse(String showcaseId) {
            return this;
        }

        public Builder setTargetTouchable(boolean targetTouchable) {
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            return this;
        }

        public MaterialShowcaseView build() {
            return new MaterialShowcaseView(this);
        }

        public MaterialShowcaseView show() {
            MaterialShowcaseView view = build();
            view.show();
            return view;
        }
    }
}
