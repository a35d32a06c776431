/*
 * Builds a random boolean grid with a set number of true cells grouped into a set number of
 * clusters, and maps a level number to grid settings. generate seeds each cluster at a random cell
 * that is still false, then grows it best-first from a min-priority queue. The queue's weights
 * favour cells near the seed, away from earlier clusters and not yet true. The grid and the
 * per-cell visit marks persist across all clusters of one call, and enqueueNeighbor both scores
 * each cell and marks it as queued.
 */
package de.dralelia.brainstorm.ui.memo.generator

import de.dralelia.brainstorm.ui.memo.PowerMemoInfo
import java.util.PriorityQueue
import java.util.Random
import kotlin.math.abs
import kotlin.math.roundToInt

class PowerMemoGenerator {

    /**
     * Orders by weight alone, so the PriorityQueue polls the lowest-weight cell first; cells of
     * equal weight come out in no set order.
     */
    private data class Position(val row: Int, val column: Int, val weight: Int) : Comparable<Position> {
        override fun compareTo(other: Position): Int {
            return weight.compareTo(other.weight)
        }
    }

    private val random = Random()

    /**
     * Throws IllegalArgumentException if correctCount exceeds the cell count or clusterCount
     * exceeds correctCount; with clusterCount 0 the loop never runs and the grid stays all false.
     */
    fun generate(complexity: PowerMemoComplexity): PowerMemoInfo {
        val rowCount = complexity.rowCount
        val columnCount = complexity.columnCount
        val clusterCount = complexity.clusterCount
        val correctCount = complexity.correctCount
        require(correctCount <= rowCount * columnCount)
        require(clusterCount <= correctCount)

        val queue = PriorityQueue<Position>() // node to use in bfs for peaks creations
        // Each cluster's size is the rise in round(tracker) after adding this share, e.g. 7 cells
        // in 3 clusters: tracker 2.33, 4.67, 7.0 rounds to 2, 5, 7, giving sizes 2, 3 and 2.
        val increment = correctCount.toFloat() / clusterCount
        var tracker = 0f
        var correctFieldsCount = 0
        val result = Array(rowCount) { BooleanArray(columnCount) }
        // Holds, per cell, the index of the last cluster that queued it; 0 means never queued,
        // which is why cluster indices start at 1.
        val visit = Array(rowCount) { IntArray(columnCount) }
        var attemptCounter = 0 // number of attempts to build a cluster without success

        var clusterIndex = 1
        outer@ while (clusterIndex <= clusterCount) {
            // generate coordinates of new peak
            val rowCenter = random.nextInt(rowCount)
            val columnCenter = random.nextInt(columnCount)

            // Drawing an already-true seed just draws again and does not count as a failed
            // attempt.
            if (result[rowCenter][columnCenter]) {
                // we already have peak here
                continue
            }
            queue.clear()
            // Weight 0 makes the seed the first cell polled and the first true cell of its
            // cluster.
            queue.add(Position(rowCenter, columnCenter, 0))
            visit[rowCenter][columnCenter] = clusterIndex
            tracker += increment
            val counter = tracker.roundToInt() - correctFieldsCount // count of new peaks
            correctFieldsCount += counter
            var counterTmp = counter
            // Polls cells in weight order until counter false cells have turned true; polled cells
            // that are already true only widen the frontier.
            while (counterTmp > 0) {
                // build clusters
                val element = queue.poll()
                if (element == null) {
                    // Ten empty-queue restarts for the same cluster raise IllegalStateException;
                    // the count resets after each finished cluster.
                    attemptCounter++
                    if (attemptCounter >= 10) {
                        throw IllegalStateException("Can't generate info for $complexity")
                    }
                    //  correct fields count can be already those which are already completed,
                    // so just try again with another peak
                    continue@outer
                }
                val (row, column) = element
                if (!result[row][column]) {
                    result[row][column] = true
                    counterTmp--
                }

                // All four neighbours are scored by distance to this cluster's seed, not to the
                // polled cell, so growth stays centred on the seed.
                enqueueNeighbor(
                    complexity,
                    visit,
                    clusterIndex,
                    this,
                    rowCenter,
                    columnCenter,
                    result,
                    queue,
                    row - 1,
                    column
                )//up
                enqueueNeighbor(
                    complexity,
                    visit,
                    clusterIndex,
                    this,
                    rowCenter,
                    columnCenter,
                    result,
                    queue,
                    row + 1,
                    element.column
                )//down
                enqueueNeighbor(
                    complexity,
                    visit,
                    clusterIndex,
                    this,
                    rowCenter,
                    columnCenter,
                    result,
                    queue,
                    element.row,
                    column - 1
                )//left
                enqueueNeighbor(
                    complexity,
                    visit,
                    clusterIndex,
                    this,
                    rowCenter,
                    columnCenter,
                    result,
                    queue,
                    element.row,
                    column + 1
                )//right
            }
            clusterIndex++
            attemptCounter = 0 // reset

        }
        return PowerMemoInfo(result)
    }

    companion object {

        /**
         * Pairs each grid setting with how many consecutive levels it covers; complexityForLevel
         * walks the running sums.
         */
        private val complexityLevels: List<Pair<PowerMemoComplexity, Int>> = listOf(
            PowerMemoComplexity(3, 3, 3, 2) to 1,
            PowerMemoComplexity(3, 3, 4, 3) to 1,
            PowerMemoComplexity(4, 3, 4, 3) to 1,
            PowerMemoComplexity(4, 3, 5, 3) to 1,
            PowerMemoComplexity(4, 4, 7, 4) to 1,
            PowerMemoComplexity(4, 4, 7, 4) to 1,
            PowerMemoComplexity(4, 4, 8, 4) to 1,
            PowerMemoComplexity(5, 4, 9, 4) to 1,
            PowerMemoComplexity(5, 4, 7, 3) to 1,
            PowerMemoComplexity(5, 4, 8, 4) to 1,
            PowerMemoComplexity(5, 5, 7, 3) to 1,
            PowerMemoComplexity(5, 5, 8, 5) to 1,
            PowerMemoComplexity(5, 5, 9, 3) to 1,
            PowerMemoComplexity(5, 5, 10, 4) to 1,
            PowerMemoComplexity(5, 5, 11, 3) to 1,
            PowerMemoComplexity(5, 5, 8, 4) to 1,
            PowerMemoComplexity(5, 5, 9, 4) to 1,
            PowerMemoComplexity(5, 5, 9, 5) to 1,
            PowerMemoComplexity(6, 5, 8, 3) to 1,
            PowerMemoComplexity(6, 5, 10, 4) to 1,
            PowerMemoComplexity(6, 5, 11, 4) to 1,
            PowerMemoComplexity(6, 5, 12, 5) to 1,
            PowerMemoComplexity(6, 5, 13, 4) to 1,
            PowerMemoComplexity(6, 6, 10, 4) to 1,
            PowerMemoComplexity(6, 6, 12, 4) to 1,
            PowerMemoComplexity(6, 6, 13, 5) to 1,
            PowerMemoComplexity(6, 6, 10, 4) to 1,
            PowerMemoComplexity(6, 6, 13, 5) to 1,
            PowerMemoComplexity(6, 6, 12, 5) to 10,
            PowerMemoComplexity(6, 6, 14, 6) to 10,
            PowerMemoComplexity(6, 6, 15, 6) to 1000,
        )

        /**
         * Queues an in-bounds cell not yet queued for this cluster and marks it with clusterId.
         * Weight is Manhattan distance to the seed plus 0 to 9 jitter, plus clusterId*1000 if an
         * earlier cluster queued it and clusterId*1000000 if it is already true: for cluster 2, a
         * fresh cell at distance 2 with jitter 3 weighs 5, an already-true one 2002005.
         */
        private fun enqueueNeighbor(
            complexity: PowerMemoComplexity,
            visit: Array<IntArray>,
            clusterId: Int,
            generator: PowerMemoGenerator,
            rowCenter: Int,
            columnCenter: Int,
            result: Array<BooleanArray>,
            queue: PriorityQueue<Position>,
            row: Int,
            column: Int
        ) {
            if (row < 0 || row >= complexity.rowCount) {
                return
            }
            if (column < 0 || column >= complexity.columnCount) {
                return
            }
            if (visit[row][column] == clusterId) {
                return
            }
            var weight =
                abs(rowCenter - row) + abs(columnCenter - column) + generator.random.nextInt(10) // distance + some randomness
            if (visit[row][column] > 0) {
                // increase weight if it will lead to overlapping
                weight += clusterId * 1000
            }
            if (result[row][column]) {
                // increase weight if there is peak, we prefer to mark a new field than to revisit it
                weight += clusterId * 1000 * 1000
            }
            queue.add(Position(row, column, weight))
            visit[row][column] = clusterId
        }

        /**
         * Returns the first setting whose running level total exceeds level: levels 0 to 27 take
         * one entry each, 28 to 37 give (6,6,12,5), 38 to 47 give (6,6,14,6), and 48 onward give
         * (6,6,15,6) because the loop ends on the last entry; a negative level gives the first.
         */
        fun complexityForLevel(level: Int): PowerMemoComplexity {
            var counter = 0
            var complexity: PowerMemoComplexity = complexityLevels[0].first
            for ((key, value) in complexityLevels) {
                complexity = key
                counter += value
                if (level < counter) {
                    break
                }
            }
            return complexity
        }
    }
}
