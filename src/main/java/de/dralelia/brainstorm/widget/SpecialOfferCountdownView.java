/*
 * Single-label countdown row for a special offer. Outside the layout editor, the constructor
 * inflates the label, wraps it in a view binding and creates a CountDownTimerUtils that points
 * back at this view. The setters change the label's gravity, color and size, store the target date
 * and the finished listener, and set the trimSpaces flag.
 */
package de.dralelia.brainstorm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.GravityInt;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.databinding.ViewHomeCountdownBinding;
import de.dralelia.brainstorm.helpers.CountDownTimerUtils;

import java.util.Date;

public class SpecialOfferCountdownView extends LinearLayout implements CountDownTimerUtils.OnTimerUpdateListener {
    public ViewHomeCountdownBinding binding;

    public CountDownTimerUtils timerUtils;
    public Date date;
    public CountDownTimerUtils.OnTimerFinishedListener finishedListener;

    public boolean trimSpaces = false;

    public SpecialOfferCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor nothing is inflated, so binding and timerUtils stay null and the
        // label setters would throw there.
        if (!isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_home_countdown, this);
            TextView label = ViewBindings.findChildViewById(this, R.id.label);
            // Fails at once with the resource name if the inflated layout has no R.id.label,
            // rather than letting a later setter hit a null label.
            if (label == null) {
                String resourceName = getResources().getResourceName(R.id.label);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            binding = new ViewHomeCountdownBinding(this, label);

            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_HORIZONTAL);

            timerUtils = new CountDownTimerUtils();
            // Gives the timer a back reference to this view.
            timerUtils.countdownView = this;
        }
    }

    /**
     * Restarts the once-a-second refresh from now; a loop already running is removed first so
     * only one runs.
     */
    public void startTimer() {
        CountDownTimerUtils.handler.removeCallbacks(timerUtils.timerRunnable);
        CountDownTimerUtils.handler.post(timerUtils.timerRunnable);
    }

    public void stopTimer() {
        CountDownTimerUtils.handler.removeCallbacks(timerUtils.timerRunnable);
    }

    public void setTrimSpaces(boolean trimSpaces) {
        this.trimSpaces = trimSpaces;
    }

    public void setFinishedListener(CountDownTimerUtils.OnTimerFinishedListener finishedListener) {
        this.finishedListener = finishedListener;
    }

    public void setLayoutGravity(@GravityInt int gravity) {
        // The cast requires the label's layout params to be LinearLayout.LayoutParams, which means
        // the label must sit directly inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.label.getLayoutParams();
        params.gravity = gravity;
        binding.label.setLayoutParams(params);
    }

    public void setModel(Date date) {
        // Only non-null dates are logged. A null date is still stored, which replaces the previous
        // target.
        if (date != null) {
            Log.d("SpecialOfferCountdown", "setModel date = " + date.toString());
        }

        this.date = date;
    }

    public void setTextColor(@ColorRes int colorRes) {
        binding.label.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTextSize(float size) {
        // The size is in scaled pixels, so 14 means 14sp and follows the user's font scale.
        binding.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
