/*
 * Hard math screen that reuses the quick-game playing fragment unchanged.
 */
package de.dralelia.brainstorm.ui.gameplay;

public class PlayingHardMathFragment extends PlayingQuickGameFragment {}
