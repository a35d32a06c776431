// Stand-in for Play Games v1: the players client interface (see Games for the stand-in behaviour).
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public interface PlayersClient {
    Task<Player> getCurrentPlayer();
}
