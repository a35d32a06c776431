/*
 * Holds a fixed table of eight sock id pairs and helpers that find ids without a partner in a list
 * and turn a sock id into a drawable resource.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.util

import android.app.Application
import de.dralelia.brainstorm.R

object SockBoardGenerator {
    // Список из 8 пар ресурсов носков.
    val pairs = listOf(
        listOf(1, 11),
        listOf(2, 23),
        listOf(3, 10),
        listOf(5, 24),
        listOf(8, 29),
        listOf(13, 14),
        listOf(16, 17),
        listOf(21, 22)
    )

    /**
     * Находит носки, которых не оказалось пары в списке.
     * @return Список ассетов для непарных носков
     */
    fun findUnpairedSocksComplex(list: ArrayList<Int>): List<Int> {
        // Counts each id and keeps only those seen exactly once, so [3, 5, 3] gives [5].
        return list.groupingBy { it }
            .eachCount()
            .filter { it.value == 1 }
            .keys
            .toMutableList()
    }

    /**
     * Hard levels pair the two members of a pool entry: a sock is unpaired when no other sock in
     * the list is its partner, i.e. the same value or the other member of its entry.
     */
    fun findUnpairedSocks(list: List<Int>): List<Int> {
        val counts = list.groupingBy { it }.eachCount()
        return counts.keys.filter { value ->
            val partner = pairs.firstOrNull { it.size >= 2 && (it[0] == value || it[1] == value) }
                ?.let { if (it[0] == value) it[1] else it[0] }
            (counts[value] ?: 0) < 2 && (partner == null || (counts[partner] ?: 0) == 0)
        }
    }

    /**
     * Looks up the drawable by name; getIdentifier returns 0 when none exists, which falls back to
     * ic_sock_3.
     */
    fun getSockIconResId(application: Application, id: Int) = application.resources.getIdentifier(
        "ic_sock_$id",
        "drawable",
        application.packageName
    ).takeIf { it != 0 } ?: R.drawable.ic_sock_3
}
