/*
 * Banner that runs its setup only outside the layout editor. There it inflates view_seasonal_sale,
 * checks that the icon, background and countdown child views exist, tints the background, sets up
 * the countdown and starts a pulse on the icon. setTime then passes a millisecond timestamp to the
 * countdown as its target date.
 */
package de.dralelia.brainstorm.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.aldatra.utils.AnimationHelper;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.util.ThemeUtil;

import java.util.Date;

public class SpecialOfferView extends FrameLayout {
    public static final int defaultValue = 0;

    public SpecialOfferCountdownView countdownView;

    public SpecialOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.view_seasonal_sale, this);
            // missingId is set to each view's id just before that view is looked up, so when the
            // chain stops it names the first missing view. For example, if the icon is found but
            // the background is absent, missingId is background_view.
            int missingId = R.id.icon_view;
            ImageView imageView = ViewBindings.findChildViewById(this, R.id.icon_view);
            if (imageView != null) {
                missingId = R.id.background_view;
                View viewBackground = ViewBindings.findChildViewById(this, R.id.background_view);
                if (viewBackground != null) {
                    missingId = R.id.countdown_view;
                    SpecialOfferCountdownView foundCountdownView = ViewBindings.findChildViewById(this, R.id.countdown_view);
                    if (foundCountdownView != null) {
                        // special offer background
                        Drawable backgroundDrawable = ThemeUtil.applyTintColorListAttr(getContext(), R.drawable.special_offer_background, R.attr.colorSecondary);
                        viewBackground.setBackground(backgroundDrawable);

                        countdownView = foundCountdownView;
                        countdownView.setTextSize(14);
                        // The banner hides itself, freeing its space, once the countdown ends.
                        countdownView.setFinishedListener(() -> setVisibility(View.GONE));

                        AnimationHelper.INSTANCE.startPulse(imageView, 1000, 1.1f);
                        // Returning here skips the throw below, which is reached only when one of
                        // the three lookups failed.
                        return;
                    }
                }
            }
            String resourceName = getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public void setTime(long time) {
        // time is in milliseconds since the epoch, as Date expects. countdownView is null in the
        // layout editor, so this call needs a non-editor context.
        countdownView.setModel(new Date(time));
    }
}
