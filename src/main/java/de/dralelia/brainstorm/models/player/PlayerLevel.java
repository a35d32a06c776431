package de.dralelia.brainstorm.models.player;

/**
 * A player level and the inclusive range of experience that belongs to it.
 */
public class PlayerLevel {

	public final int number;
	public final int minExperience;
	public final int maxExperience;

	public PlayerLevel(int number, int minExperience, int maxExperience) {
		this.number = number;
		this.minExperience = minExperience;
		this.maxExperience = maxExperience;
	}

}
