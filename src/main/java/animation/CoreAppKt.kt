/*
 * Reaches the application object cast to CoreApp, so any other Application class makes these casts
 * throw ClassCastException.
 */
package animation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import core.CoreApp

fun FragmentActivity.getCoreAppFromActivity(): CoreApp {
    return this.applicationContext as CoreApp
}

fun Fragment.getCoreAppFromFragment(): CoreApp? {
    return if(activity != null) activity?.applicationContext as CoreApp else null
}

fun Context.getCoreApp(): CoreApp {
    return applicationContext as CoreApp
}

/**
 * The JVM name avoids a clash with the extension above, which compiles to the same
 * getCoreApp(Context) signature.
 */
@JvmName("coreAppOf")
fun getCoreApp(context: Context): CoreApp = context.getCoreApp()
