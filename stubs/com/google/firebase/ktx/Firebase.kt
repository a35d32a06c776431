// Stand-in for Firebase common ktx: the receiver object of the older Firebase Kotlin extensions (com.google.firebase.ktx.Firebase).
package com.google.firebase.ktx

object Firebase
