// Stand-in for Firebase Performance Kotlin extension: Firebase.performance on com.google.firebase.Firebase.
package com.google.firebase.perf

import com.google.firebase.Firebase

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
