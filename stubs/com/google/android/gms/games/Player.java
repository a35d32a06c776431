// Stand-in for Play Games v1: a player's public profile (no player is ever loaded in this build).
package com.google.android.gms.games;

import android.net.Uri;

public interface Player {
    String getPlayerId();

    String getDisplayName();

    Uri getHiResImageUri();

    String getHiResImageUrl();
}
