/*
 * Exposes a lazy value whose initializer runs once, on first access, synchronized by default.
 */
package com.aldatra.base.math.v2

import unnamed.HardMathInitializer

val hardMathLazy = lazy(HardMathInitializer(15))
