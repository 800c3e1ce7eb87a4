package app.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ecommerce.address.BaseViewModel
import app.fragment.BaseHiltFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * A list screen (Hilt's view models) whose view model sends one-shot events of type E: while the
 * screen is started, each event goes to [onEvent] and [onObserversReady] collects the screen's flows.
 */
abstract class AbstractEventBaseFragment<E, VM : BaseViewModel<E>> : BaseHiltFragment() {

    abstract fun getViewModel2(): VM

    @get:JvmName("viewModel2Value")
    val viewModel2: VM
        get() = getViewModel2()

    abstract fun onEvent(event: E)

    abstract fun onObserversReady(coroutineScope: CoroutineScope)

    fun isDestroyedOrDetached() = !isAdded || isDetached || activity?.isFinishing != false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel2.eventFlow.onEach(::onEvent).launchIn(this)
                onObserversReady(this)
            }
        }
    }
}
