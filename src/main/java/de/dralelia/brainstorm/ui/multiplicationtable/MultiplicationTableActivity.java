/*
 * Shows the multiplication-table preview screen. It gives its base activity a title, child layout
 * and analytics start event, plus ad settings taken from the previewMultiplicationTable fields of
 * the shared settings objects. It also adds a share menu whose item opens the rate-app dialog
 * rather than a share sheet.
 */
package de.dralelia.brainstorm.ui.multiplicationtable;

import android.view.Menu;
import android.view.MenuItem;

import com.aldatra.analytics.AnalyticsEvent;

import com.aldatra.remoteconfig.R;
import de.dralelia.brainstorm.abstracts.FullScreenActivity;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen;
import de.dralelia.brainstorm.helpers.ConfigRepository;
import de.dralelia.brainstorm.ui.ratedialog.DialogRateApp;

public class MultiplicationTableActivity extends FullScreenActivity {

    @Override
    public final String getAppName() {
        return getString(R.string.title_multiplication_table_activity);
    }

    @Override
    public final boolean isHomeUpEnabled() {
        return true;
    }

    @Override
    public final int getInterstitialFrequency() {
        return FullScreenActivity.Companion.getFullscreenSettings().previewMultiplicationTable;
    }

    @Override
    public final boolean isBannerEnabled() {
        return false;
    }

    @Override
    public final String getAdUnitId() {
        String bannerSize;
        // The unit id is one of two banner string resources, chosen by the config's banner mode.
        // The mode is read again on every call, so the id follows whatever ConfigRepository
        // reports at that moment.
        if (ConfigRepository.isAdmobBannerMode()) {
            bannerSize = getString(R.string.admob_banner_tablet_portrait_320x480);
        } else {
            bannerSize = getString(R.string.admob_banner_tablet_portrait_320x50);
        }
        return bannerSize;
    }

    @Override
    public final int getContainerId() {
        // The container id comes from the banner settings, while the interstitial frequency above
        // comes from the fullscreen settings.
        return FullScreenActivity.Companion.getBannerSettings().previewMultiplicationTable;
    }

    @Override
    public final int getChildLayoutId() {
        return R.layout.act_multi_table;
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Only the share item is handled here, and returning true marks it as consumed. Every
        // other item, home-up included, goes to the superclass.
        if (item.getItemId() == R.id.action_share) {
            new DialogRateApp().show(getSupportFragmentManager(), "");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final AnalyticsEvent getStartEvent() {
        return MonitoringScreen.MultiplyTablePreviewScreen.INSTANCE.serialize();
    }
}
