/*
 * Row item for the healing loss card. Its retry click checks NetworkUtils.isConnected on the
 * clicked view's context, then either routes to "update_healing_loss" through DeepLinkRouter or
 * shows a long toast with the recycler_internet_msg string.
 */
package app.tracker.cards

import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.checklist.HealingModeLeaveDialog
import app.common2.DeepLinkRouter
import app.common2.NetworkUtils
import app.common2.ToastHelper
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds2
import base.BaseRowItem

class HealingLossViewModel(
    private val childFragmentManager: FragmentManager,
    private val listener: HealingModeLeaveDialog.HealingModeLeaveListener
) : BaseRowItem() {
    fun onRetryClick(view: View) {
        // Connectivity is checked again on every tap, so one tap can route and the next can show
        // the toast.
        if (NetworkUtils.isConnected(view.context)) {
            DeepLinkRouter.navigate(view.context, "update_healing_loss", null, false, "")
        } else {
            // The message is looked up through a null-safe chain, so a missing context or
            // resources passes a null string to ToastHelper.
            ToastHelper.showToast(
                view.context,
                view.context?.resources?.getString(StringIds2.recycler_internet_msg),
                Toast.LENGTH_LONG
            )
        }
    }

    override fun getLayoutId(): Int = LayoutIds.row_healing

    companion object
}
