/*
 * Resolves one of a BoosterView's two drawable resources through ContextCompat, using the Context
 * that was stored with it. Selector 0 returns the primary drawable and every other $r8$classId
 * value returns the secondary one.
 */
package app.booster;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.aldatra.core.view.booster.BoosterView;

import kotlin.jvm.functions.Function0;

public final class BoosterContextDrawableProvider implements Function0 {
    public final int $r8$classId;
    /**
     * The view's resource ids are resolved against this context, not against the view itself.
     */
    public final Context f$0;
    public final BoosterView f$1;

    public BoosterContextDrawableProvider(Context context, BoosterView boosterView, int i) {
        this.$r8$classId = i;
        this.f$0 = context;
        this.f$1 = boosterView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return ContextCompat.getDrawable(this.f$0, this.f$1.primaryDrawableRes);
            default:
                return ContextCompat.getDrawable(this.f$0, this.f$1.secondaryDrawableRes);
        }
    }
}
