package app.base3

import android.content.Context
import android.os.Bundle
import android.view.View
import app.common2.KeyboardHelper
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: whether the fragment may still touch its views and host, its
 * context, and the host's action bar. The other names of each member are the names its callers
 * use.
 */
open class BaseFragment: Fragment() {

    /**
     * True once detached, while being removed, or with no context. Check this before touching
     * views or the activity.
     */
    val isDetachedOrRemoving: Boolean
        get() = isDetached || isRemoving || context == null

    @get:JvmName("isDetachedOrDestroyedValue")
    val isDetachedOrDestroyed: Boolean
        get() = isDetachedOrRemoving

    fun isDetachedOrDestroyed() = isDetachedOrRemoving
    fun isFragmentInvalid() = isDetachedOrRemoving
    fun isFragmentDetached() = isDetachedOrRemoving
    fun isFragmentInactive() = isDetachedOrRemoving
    fun isFragmentDestroyed() = isDetachedOrRemoving
    fun isDetachedFromActivity() = isDetachedOrRemoving
    fun isNotActive() = isDetachedOrRemoving
    fun isNotAttached() = isDetachedOrRemoving

    val isStateLost: Boolean
        get() = isDetachedOrRemoving

    val isStateInvalid: Boolean
        get() = isDetachedOrRemoving

    val fragmentIsDead: Boolean
        get() = isDetachedOrRemoving

    fun isFragmentGone() = isDetachedOrRemoving

    /** Also true when the fragment has no view (before onCreateView or after onDestroyView). */
    fun isViewUnavailable() = isDetachedOrRemoving || view == null

    @get:JvmName("isViewDestroyedValue")
    val isViewDestroyed: Boolean
        get() = isViewUnavailable()

    fun isViewDestroyed() = isViewUnavailable()

    fun getFragmentContext(): Context = requireContext()
    fun fragmentContext(): Context = requireContext()
    fun getAttachedContext(): Context = requireContext()
    fun requireActivityContext(): Context = requireActivity()

    val supportActionBarOrNull: ActionBar?
        get() = appCompatActivity?.supportActionBar

    @get:JvmName("supportActionBarValue")
    val supportActionBar: ActionBar?
        get() = supportActionBarOrNull

    val actionBarCompat: ActionBar?
        get() = supportActionBarOrNull

    fun getSupportActionBar() = supportActionBarOrNull
    fun actionBar() = supportActionBarOrNull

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

    /**
     * True when a callback arrives while the fragment is detached or being removed; the caller
     * then drops it instead of touching views or the host.
     */
    fun consumeCallback(): Boolean = isDetachedOrRemoving

    /** Closes the keyboard opened for the view. */
    fun hideKeyPad(view: View) = KeyboardHelper.hide(view)

    fun setSupportActionBar(toolbar: Toolbar) = setToolbar(toolbar)
    fun setSupportToolbar(toolbar: Toolbar) = setToolbar(toolbar)
    fun attachToolbar(toolbar: Toolbar) = setToolbar(toolbar)
    fun setupActionBar(toolbar: Toolbar) = setToolbar(toolbar)
}
