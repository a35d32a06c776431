/*
 * Hosts the settings screen. On first creation it builds a SettingsFragment for the preferences
 * container, and between onCreate and onDestroy it listens for changes in the "language_prefs"
 * preferences file. Results from started activities are forwarded to whatever fragment sits in
 * that container. The toolbar menu offers a rate-app dialog. The remaining overrides supply
 * FullScreenActivity with the layout, title, analytics event and screen flags.
 */
package de.dralelia.brainstorm.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.aldatra.analytics.AnalyticsEvent;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.abstracts.FullScreenActivity;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen;
import de.dralelia.brainstorm.ui.home.HomeActivity;
import de.dralelia.brainstorm.ui.ratedialog.DialogRateApp;

public class SettingsActivity extends FullScreenActivity {

    /**
     * The same id is used when building the fragment and when finding it again in
     * onActivityResult, so both refer to one container.
     */
    private static final int SETTINGS_FRAGMENT_ID = R.id.preferences_fragment_container_view;

    /**
     * Requires a HomeActivity as the launching context and starts this screen with an explicit
     * intent.
     */
    public static void start(HomeActivity homeActivity) {
        Intent i = new Intent(homeActivity, SettingsActivity.class);
        homeActivity.startActivity(i);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when restoring from saved state, so recreation does not construct a second
        // SettingsFragment for the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .d()
                    .l(SETTINGS_FRAGMENT_ID, new SettingsFragment(), null)
                    .d();
        }
        // Registered on the file name and private mode used again in onDestroy. The two must
        // match, or the listener stays registered after the activity is gone.
        getSharedPreferences("language_prefs", 0).registerOnSharedPreferenceChangeListener(languagePreferenceListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getSharedPreferences("language_prefs", 0).unregisterOnSharedPreferenceChangeListener(languagePreferenceListener);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null when the container holds no fragment. In that case the result is handled only by
        // the superclass.
        Fragment f = getSupportFragmentManager().findFragmentById(SETTINGS_FRAGMENT_ID);
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final AnalyticsEvent createScreenEvent() {
        return MonitoringScreen.SettingsScreen.c.serialize();
    }

    @Override
    public final String getScreenName() {
        return "";
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.header_main_title_settings);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_preferences;
    }

    @Override
    public final boolean isMain2048Screen() {
        return false;
    }

    @Override
    public final boolean isGameOverScreen() {
        return true;
    }

    @Override
    public final void lockOrientation() {
        // Only large tablets delegate to the base lock. On other devices this override does
        // nothing and orientation stays free.
        if (getResources().getBoolean(R.bool.is_large_tablet)) {
            super.lockOrientation();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_menu_settings_screen, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The rate item is consumed by returning true; every other item goes to the superclass.
        if (item.getItemId() == R.id.action_rate_app) {
            new DialogRateApp().X(getSupportFragmentManager(), "");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
