// Stand-in for firebase-crashlytics-ktx, which no registry serves: the `Firebase.crashlytics`
// extension, on top of the real firebase-common-ktx and firebase-crashlytics.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
