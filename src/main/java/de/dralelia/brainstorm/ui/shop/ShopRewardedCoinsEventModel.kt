package de.dralelia.brainstorm.ui.shop

/**
 * Coin balance before and after a rewarded video paid out, for the shop's counter animation.
 */
data class ShopRewardedCoinsEventModel(val previousValue: Int, val newValue: Int)
