/*
 * Gathers, breadth-first, every id reachable from the given one by repeated b calls; the starting
 * id appears only if b returns it again. The result is deduplicated and keeps first-seen order.
 */
package androidx.work.impl.model

fun DependencyDao.a(id: String): List<String> {
    val queue = ArrayDeque<String>()
    queue.addAll(b(id))
    val result = mutableSetOf<String>()
    while (!queue.isEmpty()) {
        val id = queue.removeFirst()
        // The set drops repeats, but an id is still queued and expanded each time b returns it.
        result.add(id)
        b(id).forEach { queue.add(it) }
    }
    return result.toList()
}
