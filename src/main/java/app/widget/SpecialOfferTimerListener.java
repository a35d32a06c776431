/*
 * Countdown listener that hides a SpecialOfferView once its timer finishes.
 */
package app.widget;

import android.view.View;

import de.dralelia.brainstorm.helpers.CountDownTimerUtils;
import de.dralelia.brainstorm.widget.SpecialOfferView;

public final class SpecialOfferTimerListener implements CountDownTimerUtils.OnTimerFinishedListener {
    public final SpecialOfferView view;

    public SpecialOfferTimerListener(SpecialOfferView specialOfferView) {
        this.view = specialOfferView;
    }

    @Override
    public final void onTimerFinished() {
        // GONE removes the view from layout as well as hiding it, so the space it took is freed
        // when the offer expires.
        this.view.setVisibility(View.GONE);
    }
}
