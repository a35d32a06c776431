/*
 * Settings screen for choosing the app language. It gives its base activity the title, child
 * layout and analytics start event, turns the banner off and home-up on. On first creation it
 * places a LanguageFragment in the language container.
 */
package de.dralelia.brainstorm.ui.settings.language;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.aldatra.analytics.AnalyticsEvent;

import com.aldatra.remoteconfig.R;
import de.dralelia.brainstorm.abstracts.FullScreenActivity;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen;

public class LanguageActivity extends FullScreenActivity {
    public static final int initialIndex = 0;

    @Override
    public final String getAppName() {
        return getString(R.string.title_activity_settings_language);
    }

    @Override
    public final boolean isHomeUpEnabled() {
        return true;
    }

    @Override
    public final boolean isBannerEnabled() {
        return false;
    }

    @Override
    public final int getChildLayoutId() {
        return R.layout.act_language;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing LanguageFragment, and replacing it would throw that instance away.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_language, new LanguageFragment())
                    .commit();
        }
    }

    @Override
    public final String getScreenClassName() {
        return "";
    }

    @Override
    public final AnalyticsEvent getStartEvent() {
        return MonitoringScreen.SettingsLanguageScreen.INSTANCE.serialize();
    }
}
