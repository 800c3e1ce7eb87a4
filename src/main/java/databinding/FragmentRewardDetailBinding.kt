/*
 * Binds a LoyaltyRewardItem into the reward detail layout: setItem stores the item and
 * invalidates, and bind fills the views from it.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import app.databinding3.bindReward
import app.items.LoyaltyRewardItem
import app.ui.binding.HandBinding
import com.google.android.material.appbar.AppBarLayout
import com.velvovan.app.R

/** A reward's detail (fragment_reward_detail). */
class FragmentRewardDetailBinding(component: DataBindingComponent?, root: View) :
    HandBinding<LoyaltyRewardItem>(component, root, LoyaltyRewardItem::class.java) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val header: View = root.findViewById(R.id.header)
    val appBar: AppBarLayout = root.findViewById(R.id.app_bar)
    val extraDescription: TextView = root.findViewById(R.id.extra_description)

    fun setItem(item: LoyaltyRewardItem?) {
        row = item
        invalidateAll()
    }

    /**
     * The active points and description views are looked up by id on each bind rather than kept as
     * fields. A null reward leaves the description empty.
     */
    override fun bind(row: LoyaltyRewardItem) {
        bindReward(root, row)
        LoyaltyRewardItem.setActivePoints(root.findViewById(R.id.txt_active_points), row)
        root.findViewById<TextView>(R.id.txt_description).text = row.reward?.description
    }
}
