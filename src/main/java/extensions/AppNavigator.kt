package extensions

import androidx.fragment.app.Fragment
import core.CoreApp

/** The app's screen table (the Application as CoreApp), while the fragment is attached. */
fun Fragment.appNavigator(): CoreApp? = context?.applicationContext as? CoreApp
