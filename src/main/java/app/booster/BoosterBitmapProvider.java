/*
 * Supplies a Bitmap for a BoosterView on demand, and the $r8$classId given at construction picks
 * one of two ways to make it. Selector 0 decodes the view's imageRes and scales it to the view's
 * size. Any other value hands the work to BoosterView.buildBitmap.
 */
package app.booster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aldatra.core.view.booster.BoosterView;

import kotlin.jvm.functions.Function0;

public final class BoosterBitmapProvider implements Function0 {
    public final int $r8$classId;
    public final BoosterView f$0;

    public BoosterBitmapProvider(BoosterView boosterView, int i) {
        this.$r8$classId = i;
        this.f$0 = boosterView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BoosterView boosterView = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                int i = BoosterView.DEFAULT_VALUE;
                Bitmap decodeResource = BitmapFactory.decodeResource(boosterView.getResources(), boosterView.imageRes);
                int width = boosterView.getWidth();
                int height = boosterView.getHeight();
                // The target size is read from getWidth and getHeight when invoke runs, not when
                // the provider is built, so the bitmap matches the view's size at that moment. The
                // last argument turns on filtering while resampling.
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource, width, height, true);
                return createScaledBitmap;
            default:
                return BoosterView.buildBitmap(boosterView);
        }
    }
}
