/*
 * Orders purchases by coin count, largest first, by passing the second item's coins as the first
 * argument; an item with null coins sorts after every item that has coins.
 */
package de.dralelia.brainstorm.ui.shop

import de.dralelia.brainstorm.models.purchase.QuickBrainPurchase
import java.util.Comparator

class CoinsComparator : Comparator<QuickBrainPurchase> {
    override fun compare(o1: QuickBrainPurchase?, o2: QuickBrainPurchase?): Int  {
        return comparisons(o2?.coins, o1?.coins)
    }

    private fun <T : Comparable<T>> comparisons(a: T?, b: T?): Int {
        return when {
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> a.compareTo(b)
        }
    }
}
