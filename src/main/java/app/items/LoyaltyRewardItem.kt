/*
 * Backs one reward card, either in the reward list or in the past-rewards history. The history
 * flag picks the layout, decides whether the card width is forced, and chooses which listener a
 * click reaches. The constructor turns the bean's status into observable text, colour and
 * visibility fields that the layout binds to. Static binding adapters then fill the views: active
 * points, the Glide-loaded image, the level badge or the designation ribbon with its colours, and
 * button state. Listeners must be attached through the two setters before clicks are forwarded;
 * until then a click reaches no listener, though its analytics calls still run.
 */
package app.items

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import base.BaseRowItem
import app.common2.ColorResources
import app.prefs.TickledPrefs as UserPrefs
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.layout as LayoutRes
import app.res.RewardsAnalytics
import com.velvovan.app.R.string as StringRes
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.velvovan.rewards.data.dtos.LoyaltyRewardBean
import com.velvovan.rewards.ui.RewardHistoryFragment
import com.velvovan.rewards.ui.RewardListFragment
import com.dallenia.utils.network.Rewards

class LoyaltyRewardItem(
        val reward: LoyaltyRewardBean?,
        val rewards: Rewards?,
        private val history: Boolean,
        val requestManager: RequestManager,
        private val entrance:String
) : BaseRowItem() {
    /**
     * bindWatermark keeps the level badge and the designation ribbon visible opposite each other;
     * both start INVISIBLE, so they keep their layout space before binding.
     */
    var levelVisibility: ObservableInt = ObservableInt(View.INVISIBLE)
    /**
     * Pixel offset written by bindWatermark; it stays 0 until that adapter runs.
     */
    val badgeOffset: ObservableInt = ObservableInt(0)
    var statusName: ObservableField<String> = ObservableField<String>("")
    /**
     * Default tint, replaced in init only when the bean supplies its own colour string.
     */
    var statusTextColor = ObservableInt(ColorResources.getColor(ColorRes.rewards_loyalty_txt_tint))
    var statusMessageVisibility = ObservableInt(View.GONE)
    var redeemContainerVisibility = ObservableInt(View.VISIBLE)
    var redeemable = ObservableBoolean(false)
    var designationVisibility = ObservableInt(View.INVISIBLE)
    var designationText = ObservableField<String>("")

    /**
     * Only one listener is used per click path: redeemListener for history rows, rewardListener
     * for list rows and for the details action.
     */
    private var redeemListener: RewardHistoryFragment.RedeemListener? = null
    private var rewardListener: RewardListFragment.RewardClickListener? = null

    override fun getLayoutId(): Int {
        // History rows use the history layout; every other row uses the list layout.
        return if (history) LayoutRes.row_loyaltyreward_history else LayoutRes.row_loyaltyreward
    }

    companion object {

        @BindingAdapter("activePoints")
        @JvmStatic
        @SuppressLint("SetTextI18n")
        fun setActivePoints(textView: AppCompatTextView, item: LoyaltyRewardItem?) {
            // Leaves the existing text when rewards is null; otherwise writes the localized label,
            // a space and the count, e.g. label plus 250 becomes "label 250".
            if (item == null) return
            item.rewards?.let { rewardsBean ->
                textView.text = "${textView.context.getString(StringRes.rewards_active_points)} ${rewardsBean.activePoints}"
            }
        }

        @BindingAdapter("app_reward_image")
        @JvmStatic
        fun bindImage(imageView: AppCompatImageView, item: LoyaltyRewardItem?) {
            // A null or empty URL skips loading, so the view keeps whatever it already showed;
            // during a load the placeholder covers both the wait and a failure.
            if (item == null) return
            val url = item.reward?.imageBig
            if (TextUtils.isEmpty(url)) return
            val placeHolderRes = DrawableRes.placeholder_4_3
            val options = RequestOptions().placeholder(placeHolderRes)
                    .error(placeHolderRes).priority(Priority.HIGH)
            item.requestManager.load(url).apply(options).into(imageView)

        }

        @BindingAdapter("app:reward_watermark")
        @JvmStatic
        fun bindWatermark(imageView: AppCompatImageView, item: LoyaltyRewardItem?) {
            if (item == null) return
            val ctx = imageView.context
            // Offset is half the badge (or ribbon) height plus half the vertical margin
            if (item.reward?.watermark == null) {
                // With no watermark, only the badge-sized offset is set and badge and ribbon stay
                // hidden as initialised; e.g. a 60px badge_width and a 12px half margin give 30 +
                // 12 = 42.
                item.badgeOffset.set((ctx.resources
                        .getDimension(DimenRes.badge_width) /2 + ctx.resources.getDimension(DimenRes.activity_vertical_margin_half)).toInt())
                return
            }
            // The type is compared ignoring case, so "Level" also selects the badge; a null type
            // falls through to the ribbon branch.
            val levelBadge = item.reward.watermarkType?.equals("level", true)
                    ?: false
            if (levelBadge) {
                item.badgeOffset.set((ctx.resources.getDimension(DimenRes.badge_width) /2 + ctx.resources.getDimension(DimenRes.activity_vertical_margin_half)).toInt())
                item.levelVisibility.set(View.VISIBLE)
                item.designationVisibility.set(View.INVISIBLE)
                // The level image is loaded into the same view this adapter is bound to.
                item.reward.watermark?.levelImage.let { image ->
                    item.requestManager.load(image)
                            .into(imageView)
                }
            } else {
                item.levelVisibility.set(View.INVISIBLE)
                // Ribbon rows are offset by half the ribbon height instead, e.g. a 40px ribbon and
                // a 12px half margin give 20 + 12 = 32.
                item.badgeOffset.set((ctx.resources.getDimension(DimenRes.ribbon_height)/2 + ctx.resources.getDimension(DimenRes.activity_vertical_margin_half)).toInt())
                item.designationVisibility.set(View.VISIBLE)
                if (item.reward.watermark != null) {
                    item.designationText.set(item.reward.watermark?.designation)
                }

            }
        }

        @BindingAdapter("app:designation_color")
        @JvmStatic
        fun bindDesignation(view: TextView, item: LoyaltyRewardItem?) {
            // The ribbon is styled only when the reward has a watermark and rewards carries a
            // designation colour; the text colour changes only when its own code is non-empty.
            if (item == null) return
            item.reward?.let {
                if (item.reward?.watermark != null) {
                    item.rewards?.designationColorCode?.let { color ->
                        if (TextUtils.isEmpty(color)) return
                        val drawable = view.context.resources.getDrawable(DrawableRes.ic_ribbon)
                        item.rewards?.designationTextColorCode?.takeIf { it.isNotEmpty() }?.let { textColor ->
                            view.setTextColor(Color.parseColor(textColor))
                        }
                        // The ribbon drawable is tinted first and then set as the background, so
                        // the ribbon shows in the designation colour.
                        DrawableCompat.setTint(
                                drawable,
                                Color.parseColor(color)
                        )
                        view.background = drawable
                    }
                }

            }
        }

        @BindingAdapter("buttonEnabled")
        @JvmStatic
        fun setButtonEnabled(button: MaterialButton, isEnabled: Boolean) {
            // Activated is set alongside enabled, so state drawables keyed on either state follow
            // the same flag.
            button.isActivated = isEnabled
            button.isEnabled = isEnabled
        }

        @BindingAdapter("app:card_width")
        @JvmStatic
        fun bindCardWidth(cardView: MaterialCardView, item: LoyaltyRewardItem?) {
            if (item == null) return
            val ctx = cardView.context
            // History cards keep their layout width; list cards span the screen width minus
            // card_adjustment, e.g. a 1080px screen and a 120px adjustment give 960px.
            if (!item.history) {
                cardView.layoutParams.width = (ctx.resources.displayMetrics.widthPixels.toFloat() - ctx.resources.getDimension(DimenRes.card_adjustment)).toInt()
            }
        }
    }

    init {
        // The name is overwritten only when non-empty, so the empty default stays otherwise.
        if (!TextUtils.isEmpty(reward?.currentStatusName)) {
            statusName.set(reward?.currentStatusName)
        }

        if (reward?.currentStatusColor != null) {
            statusTextColor.set(Color.parseColor(reward.currentStatusColor))
        }
        if (!TextUtils.isEmpty(reward?.currentStatusMessage)) {
            statusMessageVisibility.set(View.VISIBLE)
        } else {
            statusMessageVisibility.set(View.GONE)
        }
        if (!history) {
            // Only list rows touch the bean's button visibility; redeemable is true only for
            // currentStatus 1, while the button is set VISIBLE in both branches.
            if ((reward != null) && (reward.currentStatus == 1)) {
                reward.redeemButtonVisibility?.set(View.VISIBLE)
                redeemable.set(true)
            } else {
                reward?.redeemButtonVisibility?.set(View.VISIBLE)
                redeemable.set(false)
            }
        }
        // The container collapses only when neither the redeem button nor the status message is shown
        if ((reward?.redeemButtonVisibility?.get() == View.GONE) && (statusMessageVisibility.get() == View.GONE)) {
            // Since list rows always set the button VISIBLE, only history rows whose bean already
            // holds GONE can collapse here; a null visibility field reads as not GONE and keeps
            // the container shown.
            redeemContainerVisibility.set(View.GONE)
        } else {
            redeemContainerVisibility.set(View.VISIBLE)
        }


    }

    /**
     * Does nothing when reward is null. A history click forwards redeemDetails and tracks the
     * past-reward screen only when those details exist. A list click passes the reward with the
     * rewards summary and tracks both the click and the detail view.
     */
    fun onItemClick(view: View) {
        if (history) {
            reward?.let { rewardItem ->
                rewardItem.redeemDetails?.let { redeem ->
                    redeemListener?.onRewardRedeemed(redeem)
                    val analytics = RewardsAnalytics
                    analytics.trackViewPastRewardDetail(rewardItem, UserPrefs.getUserCountry(view.context))
                    analytics.trackPastRewardDetailScreen()
                }
            }
        } else {
            reward?.let { rewardItem ->
                rewardListener?.onRewardClick(rewardItem, rewards)
                val analytics = RewardsAnalytics
                analytics.trackPointsRewardClick(rewardItem.id, rewardItem.type)
                analytics.trackViewDetail(rewardItem, UserPrefs.getUserCountry(view.context))
            }
        }
    }

    fun onDetailsClick(view: View) {
        reward?.let { rewardItem ->
            if (rewardItem.currentStatus == 1) {
                rewardListener?.onRewardActionClick(rewardItem, rewards,view,entrance)

            }
            val analytics = RewardsAnalytics
            analytics.trackRewardRedeem(rewardItem, UserPrefs.getUserCountry(view.context))
            analytics.trackPointsRedeemClick(rewardItem.id, rewardItem.type)
        }
    }


    /**
     * Must be called before clicks on history rows reach anything.
     */
    fun setRedeemListener(redeemListener: RewardHistoryFragment.RedeemListener) {
        this.redeemListener = redeemListener
    }

    fun setRewardListener(rewardListener: RewardListFragment.RewardClickListener) {
        this.rewardListener = rewardListener
    }

}
