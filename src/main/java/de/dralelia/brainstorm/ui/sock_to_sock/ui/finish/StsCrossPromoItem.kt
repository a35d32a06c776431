/*
 * One app shown in the sock game's finish-screen cross-promo list.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui.finish

import androidx.annotation.DrawableRes

data class StsCrossPromoItem(
    val packageName: String,
    val title: String,
    @DrawableRes val iconResId: Int
)
