/*
 * Lazily fills a sorted prime table: each candidate is divided by the earlier primes up to its
 * square root. The expression generator binary-searches this table when it factors a product.
 */
package com.aldatra.base.math

import kotlin.math.sqrt

// The first 16 primes, used for factorization
val primes = lazy {
    val primes = IntArray(16)
    primes[0] = 2

    var index = 1
    var prime = 2
    outer@ while (index < primes.size) {
        prime++
        var i: Int = 0
        val max: Float = sqrt(prime.toFloat())
        while (i < index && primes[i] <= max) {
            if (prime % primes[i] == 0) continue@outer
            i++
        }
        primes[index++] = prime
    }

    primes
}
