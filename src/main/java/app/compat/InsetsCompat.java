/*
 * Provides static helpers that construct window-insets animation objects, read the SDK extension
 * level and set system bar appearance, each through a single platform call.
 */
package app.compat;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class InsetsCompat {

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask,
            Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {}

    public static void applySystemBarsAppearance(WindowInsetsController controller, int appearance) {
        // The fixed mask means only those bits of appearance are applied; other appearance flags
        // stay as they are.
        controller.setSystemBarsAppearance(appearance, 24);
    }

}
