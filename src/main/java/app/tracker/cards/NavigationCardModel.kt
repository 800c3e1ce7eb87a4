/*
 * Backs a navigation row whose click either leaves healing mode through a listener or deep-links
 * to the card's target. onClick compares baseTarget with one fixed string to choose the branch,
 * and a binding adapter marks the row's button as activated.
 */
package app.tracker.cards

import android.view.View
import com.google.android.material.button.MaterialButton
import com.dallenia.trackerx.data.models.NavigationCardData
import base.BaseRowItem
import app.common2.DeepLinkRouter
import com.velvovan.app.R.layout as LayoutIds

class NavigationCardModel(var navigationData: NavigationCardData, val listener: HealingModeListener?) :
    BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutIds.row_tracker_card_navigation
    }


    interface HealingModeListener {
        fun onLeaveHealingMode()
    }

    fun onClick(view: View) {
        // Only the exact "leave_healing_mode" target takes the listener path; with a null listener
        // that click does nothing.
        if (navigationData.baseTarget == "leave_healing_mode") {
            listener?.onLeaveHealingMode()
        } else {
            val context = view.context
            DeepLinkRouter.navigate(
            context,
            navigationData.baseTarget,
            null, false, ""
        )}
    }

    companion object NavigationBindings {

        private fun setActivated(materialButton: MaterialButton, model: NavigationCardModel) {
            // Set to true on every bind, whatever the model holds.
            materialButton.isActivated = true
        }

        @JvmStatic
        fun bindActivated(button: MaterialButton, model: NavigationCardModel) {
            setActivated(button, model)
        }

    }
}
