/*
 * Deal placement states, each carrying an explicit integer state code.
 */
package de.dralelia.brainstorm.models.adsconfig

enum class ShopSpecialDealState(val state: Int) {
    NO(0),
    TOP(1),
    BOTTOM(2);

    companion object
}
