/*
 * Abstract order fragment that ties a BaseViewModel's event flow to the view lifecycle.
 * loadOrderDetails defers to the subclass's loadData. From onViewCreated, a coroutine collects
 * events and runs the subclass's observers each time the view reaches STARTED, and cancels both
 * when the view drops below STARTED.
 */
package base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ecommerce.address.BaseViewModel
import app.orderdetails.OrderDetailsBaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * An order screen over a BaseViewModel: while the screen is started, the view model's events go to
 * handleEvent and the subclass observes the rest.
 */
abstract class BaseOrderFragment<E, VM : BaseViewModel<E>> : OrderDetailsBaseFragment() {

    abstract val viewModel: VM

    abstract fun loadData()

    abstract fun handleEvent(event: E)

    abstract fun observeViewModel(scope: CoroutineScope)

    val baseBinding get() = binding

    override fun loadOrderDetails() = loadData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle restarts this block on every return to STARTED, so observeViewModel
        // can run several times over one view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.onEach {
                    // Loading is hidden before each event is handled, so handleEvent can show it
                    // again if needed.
                    hideLoading()
                    handleEvent(it)
                }.launchIn(this)
                // Receives the repeating scope, so anything launched in it stops when the view
                // stops.
                observeViewModel(this)
            }
        }
    }
}
