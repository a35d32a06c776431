/*
 * Exposes a game's mode and an elapsed time that can be read and written.
 */
package com.dralelia.numbergame.gamesettings;

public interface GameTypeInterface {

  GameModeType getGameMode();

  long getElapsedTime();

  void setElapsedTime(long displacedTime);

}
