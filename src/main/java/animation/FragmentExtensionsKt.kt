/*
 * Fragment-side helpers for child and host-activity fragment transactions, plus keyboard hiding.
 * As with the activity versions, the returned transactions are not committed. The helpers that go
 * through the host activity yield null when the fragment is detached, because activity is then
 * null.
 */
package animation

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

fun Fragment.addChildFragment(
    containerId: Int,
    fragment: Fragment,
    addToBackStack: Boolean = false,
    tag:String?=null
): FragmentTransaction? {
   return if (addToBackStack){
        // The optional tag is what findChildFragment later looks up, while the back stack entry
        // itself stays unnamed.
        childFragmentManager.beginTransaction().add(containerId, fragment,tag).addToBackStack(null)
    }else {
       childFragmentManager.beginTransaction().add(containerId, fragment,tag)
    }
}

fun Fragment.hideKeyboard() {
    // A detached fragment has no activity, so the keyboard is left as it is.
    val activity = activity ?: return
    val inputMethodManager =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (inputMethodManager.isActive) {
        if (activity.currentFocus != null) {
            activity.currentFocus?.let {
                inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }
}


fun Fragment.replaceInActivity(
    containerId: Int,
    fragment: Fragment,
): FragmentTransaction? {
    return activity?.supportFragmentManager?.beginTransaction()?.replace(
        containerId,
        fragment
    )
}


fun Fragment.replaceInActivityWithBackStack(
    containerId: Int,
    fragment: Fragment,
    addToBackStack: Boolean,
): FragmentTransaction? {
    return if (addToBackStack) {
       // The back stack entry is named by the new fragment's tag, which may be null.
       activity?.supportFragmentManager?.beginTransaction()?.replace(containerId,fragment)?.addToBackStack(fragment.tag)
    } else {
        activity?.supportFragmentManager?.beginTransaction()?.replace(containerId,fragment)
    }

}

/**
 * This searches only this fragment's child manager and returns null when no fragment carries the
 * tag.
 */
fun Fragment.findChildFragment(tag:String):Fragment?{
    return childFragmentManager.findFragmentByTag(tag)
}

fun Fragment.replaceChildFragment(
    containerId: Int, fragment: Fragment
):FragmentTransaction?{
    return childFragmentManager.beginTransaction().replace(containerId,fragment)
}
