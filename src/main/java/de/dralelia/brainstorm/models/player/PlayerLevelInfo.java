/*
 * Immutable pair of the player's current level and the next one; getLevelInfo sets both to the
 * same level at the top.
 */
package de.dralelia.brainstorm.models.player;

public class PlayerLevelInfo {

	public final PlayerLevel current;
	public final PlayerLevel next;

	public PlayerLevelInfo(PlayerLevel current, PlayerLevel next) {
		this.current = current;
		this.next = next;
	}

}
