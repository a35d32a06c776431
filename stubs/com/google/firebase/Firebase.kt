// Stand-in for Firebase common: the receiver object of the Firebase Kotlin extensions (com.google.firebase.Firebase).
package com.google.firebase

object Firebase
