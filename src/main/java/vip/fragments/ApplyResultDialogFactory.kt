package vip.fragments

import app.common2.TapAlertFragment
import app.vip.VipTapAlertFragment
import com.dallenia.vip.members.data.models.VIPCampaignApply

/** The VIP alert that tells the outcome of a campaign application, as the server worded it. */
object ApplyResultDialogFactory {
    fun create(result: VIPCampaignApply.VIPCampaignApplyResponse): TapAlertFragment =
        VipTapAlertFragment.newInstance(title = result.message, message = result.information, primary = result.button_text)
}
