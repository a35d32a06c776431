package de.dralelia.brainstorm.ui.brainover.win.reward

import android.content.res.Resources

/**
 * Holds the resources used to resolve win title strings.
 */
class GameRewardTitleProviderImpl(val resources: Resources) : GameRewardTitleProvider
