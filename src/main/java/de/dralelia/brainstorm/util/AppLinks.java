package de.dralelia.brainstorm.util;

import android.content.Context;

/**
 * The store page of this app, built from the running package's name.
 */
public final class AppLinks {

    private AppLinks() {
    }

    public static String getAppLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
