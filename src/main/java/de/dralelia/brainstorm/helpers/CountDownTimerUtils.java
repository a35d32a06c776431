/*
 * Shows a live countdown on a SpecialOfferCountdownView: the timerRunnable reads the view's end
 * date, formats the remaining time as hours, minutes and seconds, and writes it into the view's
 * label once per tick. When the end date has passed, it calls the view's finished listener and
 * shows all zeros. The runnable re-posts itself on the shared static handler after each run, so
 * once a caller posts it, it keeps ticking until it is removed from that handler.
 */
package de.dralelia.brainstorm.helpers;

import android.os.Handler;
import android.util.Log;

import de.dralelia.brainstorm.databinding.ViewHomeCountdownBinding;
import de.dralelia.brainstorm.widget.SpecialOfferCountdownView;

import java.util.Date;
import java.util.Locale;

public class CountDownTimerUtils {

    /**
     * Delay between two runs of timerRunnable, in milliseconds.
     */
    private static final int TIMER_TICK = 1000;

    /**
     * Static, so every instance posts to the same handler, and each new instance replaces it;
     * removing the runnable must target the current handler.
     */
    public static Handler handler;

    /**
     * Read on each tick; while it is null, the tick skips all UI work but still reschedules
     * itself.
     */
    public SpecialOfferCountdownView countdownView;
    // Refreshes the countdown text once per tick and notifies the listener after the end date has passed.
    public final Runnable timerRunnable = () -> {
        if (countdownView != null) {
            long currentTimeMillis = System.currentTimeMillis();
            Log.d("SpecialOfferCountdown", "onTimerUpdated millis = " + currentTimeMillis);
            Date endDate = countdownView.date;
            if (endDate != null) {
                long remaining = endDate.getTime() - currentTimeMillis;
                String separator = countdownView.trimSpaces ? ":" : " : ";
                ViewHomeCountdownBinding binding = countdownView.binding;
                Locale locale = Locale.ENGLISH;
                if (remaining > 0L) {
                    // Hours are not capped at 24: 90,000,000 ms left gives 25. For 3,725,000 ms: 1
                    // hour, rest 125,000, 2 minutes, 5 seconds, giving "01:02:05" or "01 : 02 :
                    // 05".
                    long hours = remaining / 3600000L;
                    long restOfHour = remaining % 3600000L;
                    long minutes = restOfHour / 60000L;
                    long seconds = restOfHour % 60000L / 1000L;
                    String text = String.format(locale, "%02d", hours) + separator
                            + String.format(locale, "%02d", minutes) + separator
                            + String.format(locale, "%02d", seconds);
                    binding.label.setText(text);
                } else {
                    // This branch runs on every tick once the date has passed, so the listener is
                    // called each second until the runnable is removed.
                    OnTimerFinishedListener listener = countdownView.finishedListener;
                    if (listener != null) {
                        listener.onTimerFinished();
                    }
                    String text = String.format(locale, "%02d", 0) + separator
                            + String.format(locale, "%02d", 0) + separator
                            + String.format(locale, "%02d", 0);
                    binding.label.setText(text);
                }
            }
        }
        // Runs even when the view or its date is null, which keeps the loop alive between
        // bindings.
        handler.postDelayed(this.timerRunnable, TIMER_TICK);
    };

    public CountDownTimerUtils() {
        // A Handler built without arguments binds to the calling thread's Looper, so construct
        // this on a thread that has one, normally the main thread.
        handler = new Handler();
    }

    public interface OnTimerUpdateListener {

    }

    public interface OnTimerFinishedListener {

        void onTimerFinished();

    }

}
