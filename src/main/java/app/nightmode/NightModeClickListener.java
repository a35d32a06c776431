/*
 * Click listener for the night mode promo dialog. Id 0 only dismisses the dialog. Any other id
 * dismisses it, switches the theme to DARK, stops following the system theme, stores the theme's
 * ordinal under "de.dralelia.app_theme", reports the choice to analytics and then recreates the
 * hosting activity.
 */
package app.nightmode;

import android.app.Activity;
import android.view.View;

import com.aldatra.analytics.AnalyticsEvent;

import de.dralelia.brainstorm.analytics.AnalyticsManager;
import de.dralelia.brainstorm.analytics.base.AnalyticsImpl;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;
import de.dralelia.brainstorm.helpers.PrefsHelper;
import de.dralelia.brainstorm.helpers.analytics.AnalyticsHelper;
import de.dralelia.brainstorm.ui.nightmode.DialogPromoNightMode;
import de.dralelia.brainstorm.util.ThemeStyle;
import de.dralelia.brainstorm.util.ThemeUtil;

import kotlin.reflect.KProperty;

public final class NightModeClickListener implements View.OnClickListener {
    // 0 closes the dialog, any other value switches to the dark theme.
    public final int callbackId;
    public final DialogPromoNightMode dialog;

    public NightModeClickListener(DialogPromoNightMode dialogPromoNightMode, int i) {
        this.callbackId = i;
        this.dialog = dialogPromoNightMode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.callbackId) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                DialogPromoNightMode dialogPromoNightMode = this.dialog;
                KProperty[] kPropertyArr = DialogPromoNightMode.$$delegatedProperties;
                // The dialog is dismissed first, before the theme change and the activity restart.
                dialogPromoNightMode.dismiss();
                ThemeStyle themeStyle = ThemeStyle.DARK;
                ThemeUtil.setThemeStyle(themeStyle);
                // Following the system theme is turned off so the stored dark choice is not
                // overridden by the device setting.
                PrefsHelper.setFollowSystemTheme(false);
                PrefsHelper.putInt(themeStyle.ordinal(), "de.dralelia.app_theme");
                // isDarkStyle gives "true" or "false" as the value sent under "night_mode".
                String valueOf = String.valueOf(themeStyle.isDarkStyle());
                AnalyticsHelper analyticsHelper = AnalyticsHelper.getInstance();
                analyticsHelper.firebaseAnalytics.zzb("night_mode", valueOf);
                AnalyticsEvent serialize = MonitoringEvent.SelectNightMode.INSTANCE.serialize();
                AnalyticsImpl analyticsImpl = AnalyticsManager.analytics;
                // The monitoring event is tracked only when an AnalyticsImpl has been set on
                // AnalyticsManager; otherwise it is dropped.
                if (analyticsImpl != null) {
                    analyticsImpl.track(serialize);
                }
                // The activity is recreated only when the dialog still has one, so its views are
                // built again after the theme change.
                Activity activity = dialogPromoNightMode.getActivity();
                if (activity != null) {
                    activity.recreate();
                    return;
                }
                return;
        }
    }
}
