/*
 * Card model for one incomplete-reward widget in a horizontal list, with static binders that a
 * layout calls with a view and this model. The row's position sets the card's left margin, and the
 * list count sets its width. Several binders read an integer index from the view's tag to pick an
 * entry of the widget's reward submit list. Images load through the shared Glide RequestManager
 * with a square placeholder, and a click reports the widget to the listener under a fixed key.
 */
package app.profile.rewards

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.emoji.widget.EmojiAppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.velvovan.app.R.dimen as DimenRes
import app.resources.DrawableResources
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem
import callback.KeyValueListener
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.dallenia.profile.data.dtos.ProfileIncompleteRewardsWidget

/**
 * position is this card's index in the parent list, and count is that list's size; both come from
 * ProfileRewardsListModel. position is read only by setCardMargins, and count only by
 * setCardWidth.
 */
class ProfileRewardItemModel(
    val position: Int,
    val profileIncompleteRewards: ProfileIncompleteRewardsWidget,
    val count: Int,
    var requestManager: RequestManager,
    private val listener: KeyValueListener
) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutRes.row_profile_incomplete_reward_widget
    }

    fun onClick(view: View) {
        // Sends the whole widget to the listener under the key
        // "profile_incomplete_rewards_widget".
        listener.onChanged("profile_incomplete_rewards_widget", profileIncompleteRewards)
    }

    companion object {
        @JvmStatic
        fun loadIcon(view: AppCompatImageView, model: ProfileRewardItemModel) {
            val tag = view.tag
            if (tag != null) {
                // The tag must hold an integer string such as "0", or toInt throws
                // NumberFormatException. A missing tag or a null reward list leaves the view
                // untouched.
                val position = tag.toString().toInt()
                val rewardData =
                    model.profileIncompleteRewards.rewardSubmitInfo?.rewardSubmitInfoData
                rewardData?.let {
                    // The index is checked against the list size. When the icon is empty nothing
                    // loads, and any pending load and drawable on a recycled view are cleared.
                    if (rewardData.size > position && !TextUtils.isEmpty(rewardData[position].icon)) {
                        model.requestManager.load(rewardData[position].icon).apply(
                            RequestOptions().error(DrawableResources.placeholder_square)
                                .placeholder(DrawableResources.placeholder_square)
                        ).into(view)
                    } else {
                        model.requestManager.clear(view)
                        view.setImageDrawable(null)
                    }
                }
            }
        }

        @JvmStatic
        fun setButtonState(button: MaterialButton, model: ProfileRewardItemModel) {
            // The button is always enabled and activated, whatever the widget holds; only its text
            // changes.
            button.isEnabled = true
            button.isActivated = true

            button.text = model.profileIncompleteRewards.targetActionTitle
        }

        @JvmStatic
        fun loadImage(view: AppCompatImageView, model: ProfileRewardItemModel) {
            if (!TextUtils.isEmpty(model.profileIncompleteRewards.image)) {
                model.requestManager.load(model.profileIncompleteRewards.image).apply(
                    RequestOptions().error(DrawableResources.placeholder_square)
                        .placeholder(DrawableResources.placeholder_square)
                ).into(view)
            } else {
                model.requestManager.clear(view)
                view.setImageDrawable(null)
            }
        }

        @JvmStatic
        fun setTitle(textView: EmojiAppCompatTextView, model: ProfileRewardItemModel) {

            // The tag must be set to an index. A null tag becomes the string "null", which toInt
            // rejects with NumberFormatException.
            val tag = textView.tag.toString()
            val position = tag.toInt()
            val rewardData =
                model.profileIncompleteRewards.rewardSubmitInfo?.rewardSubmitInfoData
            rewardData?.let {
                // If the index is out of range or the title is empty, the existing text is left as
                // it is.
                if (rewardData.size > position && !TextUtils.isEmpty(rewardData[position].title)) {
                    textView.text = rewardData[position].title
                }
            }
        }

        @JvmStatic
        fun setVisibility(layout: LinearLayoutCompat, model: ProfileRewardItemModel) {
            val tag = layout.tag.toString()
            val position = tag.toInt()
            val rewardData =
                model.profileIncompleteRewards.rewardSubmitInfo?.rewardSubmitInfoData
            rewardData?.let {
                // Tags 0 and 1 show only when their entry exists. With one entry, tag 0 shows and
                // tag 1 hides; with three entries, both show.
                if (position < 2) {
                    if (rewardData.size > position) {
                        layout.visibility = View.VISIBLE
                    } else {
                        layout.visibility = View.GONE
                    }
                } else {
                    // rows from the third tag on are shown whenever there is more than one entry
                    if (rewardData.size > 1) {
                        layout.visibility = View.VISIBLE
                    } else {
                        layout.visibility = View.GONE
                    }
                }

            }
        }

        @JvmStatic
        fun setCardMargins(cardView: MaterialCardView, model: ProfileRewardItemModel) {
            val params =
                cardView.layoutParams as RecyclerView.LayoutParams
            val padding = cardView.context.resources.getDimension(DimenRes.card_padding).toInt()
            // The first card sits flush at the start, and each later card gets card_padding on its
            // left side only.
            if (model.position == 0) {
                params.setMargins(0, 0, 0, 0)
            } else {
                params.setMargins(padding, 0, 0, 0)
            }
        }

        @JvmStatic
        fun setCardWidth(cardView: MaterialCardView, model: ProfileRewardItemModel) {
            if (model.count == 1) {
                val margins =
                    cardView.context.resources.getDimension(DimenRes.card_padding).toInt()
                val displayMetrics =
                    cardView.context.resources.displayMetrics
                // With a single card, the width is the screen width minus card_padding twice. For
                // example, a 1080 px screen with 32 px padding gives 1016 px.
                val width = displayMetrics.widthPixels - margins
                cardView.layoutParams.width = width - margins
            } else {
                // With two or more cards, or a count of zero, every card takes the fixed
                // side_menu_card_width.
                cardView.layoutParams.width =
                    cardView.context.resources.getDimension(DimenRes.side_menu_card_width).toInt()
            }
        }
    }

}
