/*
 * Rate-us row that, when tapped, reports its sourceType as the key to the listener with a null
 * value; sourceString is not read here.
 */
package app.profile.rewards

import android.view.View
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem
import callback.KeyValueListener

class RateUsItem(
    var sourceString: String,
    var sourceType: String,
    val listener: KeyValueListener
) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutRes.row_profile_rateus
    }

    fun onRateUsClicked(view: View) {
        listener.onChanged(sourceType, null)
    }
}
