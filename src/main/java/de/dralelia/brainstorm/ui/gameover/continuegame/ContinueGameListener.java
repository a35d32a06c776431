/*
 * Callbacks ContinueGameFragment sends to its listener: button clicks, an earned reward, and
 * rewarded-video availability.
 */
package de.dralelia.brainstorm.ui.gameover.continuegame;

public interface ContinueGameListener {
   void onBackClicked();
   void onCloseClicked();
   void onContinueClicked();
   void onRewardEarned();
   void onVideoAvailable();
   void onVideoUnavailable();
}
