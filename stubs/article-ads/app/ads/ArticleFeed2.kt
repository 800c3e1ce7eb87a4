// Stand-in for the article lists' ad loader (the app's AdMob native and banner ads in an article
// tab, no ads here): asked for a page's ad rows, it adds none.
package app.ads

import ads.AdModel
import app.callbacks.ReminderCallback
import app.viewmodel.BaseRecyclerViewModel

object ArticleFeed2 {
    fun loadAds(list: BaseRecyclerViewModel, listener: ReminderCallback, ads: ArrayList<AdModel>) {}
}
