package animation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

/** A new transaction on the activity's fragment manager; the caller commits it. */
fun beginTransaction(activity: FragmentActivity): FragmentTransaction =
    activity.supportFragmentManager.beginTransaction()
