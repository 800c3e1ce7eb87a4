package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.PageScrollListener

/**
 * Makes a list screen's BaseRecyclerViewModel; the screen is asked for the first page again when the
 * list is reloaded.
 */
class BaseRecyclerViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BaseRecyclerViewModel(fragment.requireContext().applicationContext, fragment as? PageScrollListener) as T
}
