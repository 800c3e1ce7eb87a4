/*
 * Builds fragment transactions on an activity's support fragment manager and hides the soft
 * keyboard. addFragment and replaceFragment both start from beginFragmentTransaction and hand back
 * the transaction uncommitted, so the caller must commit it. commitReplaceFragment is the only
 * helper here that commits for itself.
 */
package animation

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

fun AppCompatActivity.addFragment(
    containerId: Int,
    fragment: Fragment,
    addToBackStack: Boolean = false,
): FragmentTransaction {
    // When addToBackStack is true, the add is recorded under a null back stack name, so a back
    // press undoes it.
    val fragmentTransaction = if (addToBackStack) {
        beginFragmentTransaction()
            .add(containerId, fragment)
            .addToBackStack(null)
    } else {
        beginFragmentTransaction()
            .add(containerId, fragment)
    }

    return fragmentTransaction
}


fun AppCompatActivity.replaceFragment(
    containerId: Int,
    fragment: Fragment,
    addToBackStack: Boolean = false,
): FragmentTransaction {
    // Here the back stack entry is named by fragment.tag, which may be null for a fragment not yet
    // added with a tag.
    val fragmentTransaction = if (addToBackStack) {
        beginFragmentTransaction()
            .replace(containerId, fragment)
            .addToBackStack(fragment.tag)
    } else {
        beginFragmentTransaction()
            .replace(containerId, fragment)
    }

    return fragmentTransaction
}

fun Activity.hideKeyboard() {
    val inputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Nothing happens when the input method is inactive or no view in the window holds focus.
    if (inputMethodManager.isActive) {
        if (currentFocus != null) {
            currentFocus?.let {
                inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }
}

fun AppCompatActivity.commitReplaceFragment(containerId: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
}

fun AppCompatActivity.beginFragmentTransaction(): FragmentTransaction {
    return supportFragmentManager.beginTransaction()
}
