/*
 * Places a TextView tooltip just above an anchor view, positioned in the container's coordinates,
 * then adds it to the container. The matching remove call detaches it only if it is still a child,
 * so callers can remove it freely.
 */
package com.aldatra.core.view.tooltip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TooltipViewer {

    /**
     * directionForward and centerVertical are unboxed, so passing null throws
     * NullPointerException.
     */
    public static void showTooltip(ViewGroup viewGroup,
                                   TextView tooltipTextView,
                                   int titleRes,
                                   View tooltipView,
                                   Boolean directionForward,
                                   Boolean centerVertical) {
        tooltipTextView.setText(titleRes);
        // A measure spec of 0 means unspecified size, so the text's natural width and height are
        // measured before layout; the centering below depends on these values.
        tooltipTextView.measure(0, 0);
        int[] location = new int[2];
        tooltipView.getLocationOnScreen(location);
        // Both branches set the same X and Y.
        if (directionForward) { //show tooltip above anchor
            float constant = location[0] - tooltipTextView.getMeasuredWidth() / 2.0F;
            // Example: anchor at screen x 100, width 40, tooltip width 60 gives 100 - 30 + 20 =
            // 90, so the two centers line up.
            float xCoordinate = constant + ((centerVertical) ? tooltipView.getWidth() / 2.0F : 0);
            tooltipTextView.setX(xCoordinate);
            int[] xyContainer = new int[2];
            viewGroup.getLocationOnScreen(xyContainer);
            // Example: anchor top 500, tooltip height 30, container top 80 gives y 390, so the
            // tooltip's bottom edge meets the anchor's top.
            tooltipTextView.setY(location[1] - tooltipTextView.getMeasuredHeight()
                    - xyContainer[1]);
        } else { //show tooltip above anchor, relative to the container
            int[] xyContainer = new int[2];
            viewGroup.getLocationOnScreen(xyContainer);

            float constant =  location[0] - tooltipTextView.getMeasuredWidth() / 2.0F;
            float xCoordinate = constant + ((centerVertical) ? tooltipView.getWidth() / 2.0F : 0);
            tooltipTextView.setX(xCoordinate);

            tooltipTextView.setY(location[1] - tooltipTextView.getMeasuredHeight()
                    - xyContainer[1]);
        }
        // addView throws IllegalStateException if the TextView already has a parent, so remove it
        // before showing it again.
        viewGroup.addView(tooltipTextView);
    }

    public static void removeTooltip(ViewGroup viewGroup, TextView tooltip) {
        // indexOfChild returns -1 when the view is not attached, so repeat calls do nothing.
        if (viewGroup.indexOfChild(tooltip) != -1) {
            viewGroup.removeView(tooltip);
        }
    }
}
