/*
 * Binds the rewards screens by hand on top of HandBinding. The list-style screens only expose
 * their views for fragments to drive, while the row and detail classes override bind to copy the
 * current item's values into views found by id. A reward's card delegates to bindReward, which
 * also serves the reward's detail, then sizes the card and wires its taps. Observable values are
 * read once with get() on each bind, and this code registers no callbacks on them.
 */
package app.databinding3

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.appcompat.widget.Toolbar
import app.items.LoyaltyRewardItem
import app.items.PointsHistoryItem
import app.items.RedeemedRewardDetailItem
import app.items.RewardListItem
import app.ui.binding.HandBinding
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.velvovan.app.R
import error.ErrorLayoutBinding

/** The rewards list (fragment_rewardlist): its categories go in container. */
class RewardListBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    val container: LinearLayout = root.findViewById(R.id.container)
    /**
     * The !! throws during construction if DataBindingUtil.bind yields null for the errorLayout
     * view.
     */
    val categoryBinding: ErrorLayoutBinding = DataBindingUtil.bind(root.findViewById(R.id.errorLayout))!!
    /**
     * A plain holder with no setter logic: assigning it triggers no rebind, unlike the item
     * property of the redeemed reward detail.
     */
    var item: RewardListItem? = null
}

/** A reward's card in a category (row_loyaltyreward) or in the reward history (row_loyaltyreward_history). */
class LoyaltyRewardBinding(component: DataBindingComponent?, root: View) :
    HandBinding<LoyaltyRewardItem>(component, root, LoyaltyRewardItem::class.java) {
    override fun bind(row: LoyaltyRewardItem) {
        bindReward(root, row)
        // The root is cast to MaterialCardView, so both row layouts need a card as their root, or
        // binding throws ClassCastException.
        LoyaltyRewardItem.bindCardWidth(root as MaterialCardView, row)
        root.setOnClickListener(row::onItemClick)
    }
}

/** The views a reward's card and its detail share. */
fun bindReward(root: View, row: LoyaltyRewardItem) {
    LoyaltyRewardItem.bindImage(root.findViewById(R.id.img_reward), row)
    LoyaltyRewardItem.bindWatermark(root.findViewById(R.id.img_level), row)
    root.findViewById<View>(R.id.img_level).visibility = row.levelVisibility.get()
    val designation = root.findViewById<TextView>(R.id.txt_designation)
    LoyaltyRewardItem.bindDesignation(designation, row)
    // Visibility and text are assigned after bindDesignation, so they override any value it set
    // for those two properties.
    designation.visibility = row.designationVisibility.get()
    designation.text = row.designationText.get()
    // A null reward leaves the title null and passes null as the format argument of the points
    // text.
    root.findViewById<TextView>(R.id.txt_title).text = row.reward?.title
    root.findViewById<TextView>(R.id.txt_points).text =
        root.context.getString(R.string.rewards_points_required, row.reward?.pointsRequired)
    val status = root.findViewById<TextView>(R.id.txt_status)
    status.text = row.statusName.get()
    status.setTextColor(row.statusTextColor.get())
    val redeem = root.findViewById<MaterialButton>(R.id.btn_redeem)
    LoyaltyRewardItem.setButtonEnabled(redeem, row.redeemable.get())
    // Example: a null reward, or a null visibility holder, falls back to GONE, so the button is
    // hidden rather than left as inflated.
    redeem.visibility = row.reward?.redeemButtonVisibility?.get() ?: View.GONE
    redeem.setOnClickListener(row::onDetailsClick)
}

/** The redeem confirmation (fragment_reward_dialog). */
class FragmentRewardDialogBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    val txtMessage: TextView = root.findViewById(R.id.txt_message)
    val btnYes: MaterialButton = root.findViewById(R.id.btn_yes)
    val btnNo: MaterialButton = root.findViewById(R.id.btn_no)
}

/** A redeemed reward's coupon (fragment_redeemed_reward_detail). */
class FragmentRedeemedRewardDetailBinding(component: DataBindingComponent?, root: View) :
    HandBinding<RedeemedRewardDetailItem>(component, root, RedeemedRewardDetailItem::class.java) {
    val btnCopy: AppCompatButton = root.findViewById(R.id.btn_copy)
    val txtInfoLegacy: TextView = root.findViewById(R.id.txt_info_legacy)
    /**
     * Reads and writes the inherited row. Each assignment calls invalidateAll, so setting the same
     * item again still asks for a rebind.
     */
    var item: RedeemedRewardDetailItem?
        get() = row
        set(value) {
            row = value
            invalidateAll()
        }

    /**
     * btnCopy holds the coupon code: its label is the code, a tap goes to onCopyClick, and its
     * visibility comes from couponVisibility.
     */
    override fun bind(row: RedeemedRewardDetailItem) {
        RedeemedRewardDetailItem.bindImage(root.findViewById(R.id.img_reward), row)
        root.findViewById<TextView>(R.id.txt_congratulation).text = row.mRedeemResponseBean.congratulationMessage
        btnCopy.text = row.mRedeemResponseBean.couponCode
        btnCopy.visibility = row.couponVisibility.get()
        btnCopy.setOnClickListener(row::onCopyClick)
        root.findViewById<View>(R.id.btn_close).setOnClickListener(row::onCloseClick)
    }
}

/** The points history (fragment_points_history). */
class FragmentPointsHistoryBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val txtTitle: TextView = root.findViewById(R.id.txt_title)
    val txtBalancePoints: TextView = root.findViewById(R.id.txt_balance_points)
    val txtActivePoints: TextView = root.findViewById(R.id.txt_active_points)
    val txtExpiringPoints: TextView = root.findViewById(R.id.txt_expiring_points)
    val imgWarning: View = root.findViewById(R.id.img_warning)
    val txtSectionTitle: TextView = root.findViewById(R.id.txt_section_title)
    val appBarLayout: AppBarLayout = root.findViewById(R.id.app_bar_layout)
    val recyclerView: CustomRecyclerview = root.findViewById(R.id.recycler_view)
    /**
     * The same !! rule as in the rewards list: construction throws if binding the layout_error
     * view yields null.
     */
    val layoutError: ErrorLayoutBinding = DataBindingUtil.bind(root.findViewById(R.id.layout_error))!!
}

/** One points transaction (row_points_history_data). */
class PointsHistoryDataBinding(component: DataBindingComponent?, root: View) :
    HandBinding<PointsHistoryItem>(component, root, PointsHistoryItem::class.java) {
    override fun bind(row: PointsHistoryItem) {
        root.findViewById<TextView>(R.id.txt_title).text = row.mSectionData.title
        root.findViewById<TextView>(R.id.txt_date).text = row.mSectionData.transactionDate
        PointsHistoryItem.bindSign(root.findViewById(R.id.txt_sign), row)
        // The sign and the points are written through the item's own static helpers rather than
        // set directly here.
        PointsHistoryItem.bindPoints(root.findViewById(R.id.txt_points), row)
    }
}
