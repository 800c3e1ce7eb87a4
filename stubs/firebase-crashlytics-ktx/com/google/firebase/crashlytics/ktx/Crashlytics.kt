// Stand-in for firebase-crashlytics-ktx, which no registry serves: the `Firebase.crashlytics`
// extension. No Firebase project is set up here, so crash reports are dropped.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.ktx.Firebase

object Crashlytics {
    fun recordException(throwable: Throwable) {}
    fun setCustomKey(key: String, value: String) {}
}

val Firebase.crashlytics: Crashlytics
    get() = Crashlytics
