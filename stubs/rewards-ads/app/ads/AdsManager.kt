// Stand-in for the points tasks list's ad loader (the app's AdMob list ads, no ads here): asked for
// the list's ad rows, it adds none.
package app.ads

import app.callbacks.ReminderCallback
import app.viewmodel.BaseRecyclerViewModel

object AdsManager {
    fun load(list: BaseRecyclerViewModel, listener: ReminderCallback) {}
}
