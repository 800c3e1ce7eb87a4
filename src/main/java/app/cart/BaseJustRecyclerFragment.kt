/*
 * Gives a recycler-based base class the same lifecycle-bound observation as BaseFragment, with the
 * view model supplied as viewModel2 and no binding. Events reach handleEvents, and the pending
 * count drives a blocking progress dialog, collected only while the view is STARTED.
 */
package app.cart

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ecommerce.address.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal abstract class BaseJustRecyclerFragment<E, VM : BaseViewModel<E>> :
    app.base2.BaseRecyclerFragment() {

    abstract val viewModel2: VM

    private val progressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }

    abstract fun handleEvents(event: E)

    abstract fun onObserversReady(scope: CoroutineScope)

    /**
     * Shows the dialog once for a positive count and dismisses it at zero or below.
     */
    private fun handleProgressDialog(pendingCount: Int) {
        if (pendingCount > 0 && !progressDialog.isShowing) {
            progressDialog.show()
        }
        if (pendingCount <= 0) {
            progressDialog.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeObservers()
    }

    private fun subscribeObservers() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Collectors launched here are cancelled when the lifecycle drops below STARTED and
            // relaunched when it returns, so onObserversReady runs again on each restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel2.eventFlow.onEach(::handleEvents).launchIn(this)

                viewModel2.pendingCountFlow.onEach(::handleProgressDialog).launchIn(this)

                onObserversReady(this)
            }
        }
    }
}
