// Stand-in for the community lists' ad loader (the app's AdMob feed ads, no ads here): asked for the
// poll and booth pages' and the community tabs' ad rows, it adds none.
package adsloader

import ads.AdModel
import app.callbacks.ReminderCallback
import app.viewmodel.BaseRecyclerViewModel

object CommunityAds {
    fun loadBoothAds(list: BaseRecyclerViewModel, listener: ReminderCallback, ads: ArrayList<AdModel>) {}

    fun loadPollAds(list: BaseRecyclerViewModel, listener: ReminderCallback, ads: ArrayList<AdModel>) {}

    fun loadFeedAds(list: BaseRecyclerViewModel, listener: ReminderCallback, ads: ArrayList<AdModel>) {}
}
