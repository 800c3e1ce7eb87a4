// Stand-in for the community lists' ad loader (the app's AdMob feed ads, no ads here): asked for the
// poll and booth pages' and the community tabs' ad rows, it adds none.
package adsloader

import ads.AdModel
import app.callbacks.ReminderCallback
import app.viewmodel.CommentViewModel

object CommunityAds {
    fun loadBoothAds(list: CommentViewModel, listener: ReminderCallback, ads: ArrayList<AdModel>) {}

    fun loadPollAds(list: CommentViewModel, listener: ReminderCallback, ads: ArrayList<AdModel>) {}

    fun loadFeedAds(list: CommentViewModel, listener: ReminderCallback, ads: ArrayList<AdModel>) {}
}
