package app.emailverify.ui

import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.common2.KeyboardHelper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the email and phone verification pages: the page's toolbar as the host's action bar,
 * the keyboard, and the fragment component its Hilt subclass injects from.
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Member injection; the Hilt subclass does it on attach. */
    open fun inject() {}

    val supportActionBar: ActionBar? get() = (activity as? AppCompatActivity)?.supportActionBar

    fun setSupportActionBar(toolbar: Toolbar) = (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)

    /** True when the page has no view to show a result on. */
    fun isViewUnavailable() = !isAdded || view == null

    fun isStateLost() = isViewUnavailable() || isStateSaved

    fun hideKeyboard(view: View) = KeyboardHelper.hideKeyboard(view)
}
