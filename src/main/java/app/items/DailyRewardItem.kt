/*
 * Sets a daily reward row's observable flags by comparing its index with the last claimed index.
 */
package app.items

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import base.BaseRowItem
import app.rewards.R
import com.velvovan.rewards.data.dtos.CheckingPoints

class DailyRewardItem(index: Int, total: Int, claimedIndex: Int, val checkingPoints: CheckingPoints) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return R.layout.row_daily_rewards
    }

    var completed = ObservableBoolean()
    var todayVisibility = ObservableInt()
    var lastVisibility = ObservableInt()

    init {
        // With claimedIndex 2, rows 3 and up are completed and rows 0 to 2 are not.
        if (index > claimedIndex) {
            completed.set(true)
        } else {
            completed.set(false)
        }

        // Same for every row: GONE only when claimedIndex is the final index, total - 1.
        if (claimedIndex == total - 1) {
            lastVisibility.set(View.GONE)
        } else {
            lastVisibility.set(View.VISIBLE)
        }

        // Here only row 3 gets the today marker.
        if (index == claimedIndex + 1) {
            todayVisibility.set(View.VISIBLE)
        } else {
            todayVisibility.set(View.GONE)
        }
    }
}
