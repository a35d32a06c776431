// Stand-in for Firebase Performance ktx: Firebase.performance on com.google.firebase.ktx.Firebase.
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
