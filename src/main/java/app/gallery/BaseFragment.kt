package app.gallery

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

open class BaseFragment: Fragment() {

    /**
     * True once detached, while being removed, or with no context. Check this before touching
     * views or the activity.
     */
    val isDetachedOrRemoving: Boolean
        get() = isDetached || isRemoving || context == null

    val supportActionBarOrNull: ActionBar?
        get() = appCompatActivity?.supportActionBar

    /**
     * Null when there is no host or the host is not an AppCompatActivity. setToolbar then does
     * nothing.
     */
    val appCompatActivity: AppCompatActivity?
        get() = activity as? AppCompatActivity

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    companion object {

    }

    fun setToolbar(toolbar: Toolbar) {
        appCompatActivity?.setSupportActionBar(toolbar)
    }
}
