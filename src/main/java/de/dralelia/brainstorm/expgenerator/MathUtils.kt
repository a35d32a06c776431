/*
 * Supplies a lazily built table of the primes up to 23, made with a sieve, which Generator uses to
 * factorize multiplication targets.
 */
package de.dralelia.brainstorm.expgenerator

import kotlin.math.sqrt

object MathUtils {
    val primes = lazy { primesUpTo(23) }

    // Sieve of Eratosthenes
    private fun primesUpTo(n: Int): IntArray {
        val k = n + 1
        val numbers = BooleanArray(k)
        for (i in 2 until k) {
            numbers[i] = true
        }

        val sqrtK = sqrt(k.toDouble()).toInt()
        // Crossing out starts at i*i because smaller multiples were already cleared; for k 24, i
        // runs 2 to 4.
        for (i in 2..sqrtK) {
            for (j in (i * i until k step i)) {
                numbers[j] = false
            }
        }
        val res = mutableListOf<Int>()
        for (i in 2 until k) {
            if (numbers[i]) res.add(i)
        }
        return res.toIntArray()
    }
}
