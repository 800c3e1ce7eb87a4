package jobs

import app.interactions.VipJobHomeRow

/** What a VIP job type row asks its screen to open. */
interface JobActionListener {
    fun openContentCreator(title: String, webUrl: String, isCreator: Boolean)
    fun openVipPanel()
    fun openVipCampaigns()
    fun openReseller(title: String, webUrl: String)
    fun openJobDetails(row: VipJobHomeRow)
}
