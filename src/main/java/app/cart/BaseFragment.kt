/*
 * Generic fragment base that shows a subclass-supplied view binding and collects the view model's
 * event and pending-count flows while the view is at least STARTED. Events go to handleEvents, and
 * pending counts show or dismiss a shared blocking progress dialog. Observation starts in
 * onViewCreated, and onObserversReady lets subclasses launch their own collectors in the same
 * lifecycle-bound scope.
 */
package app.cart

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ecommerce.address.BaseViewModel
import androidx.viewbinding.ViewBinding
import com.velvovan.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal abstract class BaseFragment<E, B: ViewBinding, VM : BaseViewModel<E>> : app.base3.BaseFragment() {

    abstract val binding: B

    abstract val viewModel: VM

    /**
     * Created on first use because it needs an attached context. It is not cancelable, so the user
     * can't dismiss it while work is pending.
     */
    private val progressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The subclass binding must already be inflated when this runs, since its root becomes the
        // fragment view.
        return binding.root
    }

    abstract fun handleEvents(event: E)

    abstract fun onObserversReady(scope: CoroutineScope)

    /**
     * A count above zero shows the dialog once, and zero or below dismisses it. For example, 2
     * then 1 keeps it showing, and 0 hides it.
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
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.onEach(::handleEvents).launchIn(this)

                viewModel.pendingCountFlow.onEach(::handleProgressDialog).launchIn(this)

                // Suspends until the STARTED block is cancelled on stop, then dismisses the dialog
                // so it doesn't stay on screen while the fragment is stopped.
                launch {
                    try {
                        awaitCancellation()
                    } finally {
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                    }
                }

                onObserversReady(this)
            }
        }
    }
}
