/*
 * Reads a launch count per screen from preferences, using a key built from the listener's suffix,
 * and keeps it in memory after the first read.
 */
package de.dralelia.brainstorm.helpers.ads;

import android.text.TextUtils;

import de.dralelia.brainstorm.helpers.PrefsHelper;

import java.util.Locale;

import timber.log.Timber;

public final class LaunchesPageManager {

    public OnLaunchesInterface listener;
    /**
     * 0 means "not read yet"; since the stored default is 1, the first read normally fills it, and
     * later changes in preferences are not picked up.
     */
    public int cachedLaunches;

    public LaunchesPageManager(OnLaunchesInterface listener) {
        this.listener = listener;
    }

    public interface OnLaunchesInterface {
        String getKeySuffix();
    }

    public final int getLaunchesCount() {
        if (cachedLaunches > 0) {
            Timber.Forest forest = Timber.Forest;
            forest.tag("LaunchesPageManager");
            forest.d("getCountLaunches() cachedValue cachedValue = " + cachedLaunches);
            return cachedLaunches;
        }
        cachedLaunches = PrefsHelper.getInt(getLaunchesKey(), 1);
        return cachedLaunches;
    }

    /**
     * A suffix of "home" gives "de.dralelia.count.launches.manager.home"; without a listener or
     * with an empty suffix, the key is the empty string.
     */
    public final String getLaunchesKey() {
        if (listener != null && !TextUtils.isEmpty(listener.getKeySuffix())) {
            return String.format(Locale.ENGLISH, "de.dralelia.count.launches.manager.%s", listener.getKeySuffix());
        }
        return "";
    }
}
