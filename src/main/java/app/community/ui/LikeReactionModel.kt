/*
 * Holds the reaction state of one feed card or reply card and exposes it as observable fields for
 * data binding, while the companion binding adapters draw icons, emoji rows and labels and route
 * touches. The constructor picks the reply or the feed by cardType, copies its
 * userSelectedReaction into selection, derives selected state, reaction type and like label
 * through bindReaction, then sets visibility. Touches are forwarded to a fragment implementing
 * TouchListener, which passes this model back. hostFragment is shared state: setViewTag assigns it
 * for reply cards and setLikeView fills it when unset, before any like touch can use it.
 */
package app.community.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.nex3z.flowlayout.FlowLayout
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.dtos.feed.DisplayReaction
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.data.models.feed.PrivaRioFeed
import com.dallenia.community.data.dtos.feed.UserSelectedReaction
import com.dallenia.community.ui.LikeListActivity
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.log.Logger
import androidx.core.content.ContextCompat
import reactions.ReactionsRegistry

class LikeReactionModel(
    val feed: ParentFeed?, var cardType: String, var fragment: Fragment,
    private var label: String?, val reply: ParentTownReply? = null
) {
    val reactionsVisibility = ObservableField<Int>(View.GONE)
    var showReactions: ObservableField<Boolean> = ObservableField(false)
    var totalReactionCountLabel: ObservableField<String> = ObservableField("")
    var selection = ReactionState()
    var likeLabel: ObservableField<String?> = ObservableField("")
    var reactionListVisibility: ObservableField<Int> = ObservableField(View.GONE)
    var replyCount: Int = 0
    var hostFragment: Fragment? = null
    val hasHostFragment = ObservableBoolean(false)
    init {
        // Reply and poll_reply cards read from reply; every other card type reads from feed. If
        // the chosen source is null, nothing is copied and all fields keep their defaults.
        if (cardType.equals("reply") || cardType.equals("poll_reply")) {
            reply?.let {
                selection.userReaction = it.userSelectedReaction
                // bindReaction must run before updateVisibility, because visibility reads the
                // totalReactionCountLabel that bindReaction writes.
                bindReaction(selection.userReaction)
                replyCount = it.commentCount
                updateVisibility()
                Logger.log("TapEmojiReactionSH",feed?.topic?.parentTownGroup?.id.toString())
                Logger.log("TapEmojiReactionSH",feed?.topic?.parentTownGroup?.name.toString())
            }
        } else {
            feed?.let {
                selection.userReaction = it.userSelectedReaction
                bindReaction(selection.userReaction)
                replyCount = it.topic?.replyCount ?: 0
                updateVisibility()
            }
        }
    }

    /**
     * A count of "0" is treated like a missing one so no zero is displayed: "12" shows "12", while
     * "0" or null shows "".
     */
    fun updateCountLabel(label: String?) {
        if ((label ?: "") != "0") {
            totalReactionCountLabel.set(label ?: "")
        } else {
            totalReactionCountLabel.set("")
        }
    }

    fun onReactionSelected(
        reaction: UserSelectedReaction?,
        viewModel: LikeReactionModel
    ) {
        // Cached view references are dropped before rebinding so a later updateLikeButton cannot
        // write into views from an earlier bind. notifyChange forces a rebind even when
        // showReactions was already true, so the layout and icon adapters that check it run again.
        selection.userReaction = reaction
        clearSelection()
        bindReaction(reaction)
        updateVisibility()
        showReactions.set(true)
        showReactions.notifyChange()
    }

    fun clearSelection() {
        selection.iconView = null
        selection.countSwitcher = null
    }

    fun openLikeList(view: View) {
        val reaction = selection.userReaction
        reaction?.let {
            // The like list opens only when at least one display reaction exists; the bundle keys
            // identifying the item depend on cardType.
            if (it.displayReaction?.isNotEmpty() == true) {
                val context = view.context
                val intent = Intent(context, LikeListActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("arg_is_question", true)
                bundle.putParcelableArrayList("arg_emoji_reaction", it.displayReaction as ArrayList<DisplayReaction>)
                when (cardType) {
                    "privario" -> {
                        // For "privario" cards the feed must be a PrivaRioFeed, or this cast
                        // throws.
                        val privaRioFeed = feed as PrivaRioFeed
                        bundle.putString("boothId", privaRioFeed.booth?.id.toString())
                        bundle.putString("like_list_source", "privario")
                    }

                    "reply","poll_reply" -> {
                        bundle.putString("answerId", reply?.id?.toString())
                        bundle.putString("questionId",reply?.topicId?.toString())
                        bundle.putString("like_list_source", "reply")
                    }
                    else -> {
                        bundle.putString(
                            "questionId", feed?.topic?.id?.toString()
                        )
                        bundle.putString("like_list_source", "post")
                    }
                }
                intent.putExtra("like_list_bundle", bundle)
                LikeListActivity.start(context, intent)
            }
        }
    }

    /**
     * hasHostFragment mirrors whether hostFragment is assigned, and that flag is passed with label
     * to CardEventMapper.screenTitle.
     */
    fun buildLikeLabel(): String {
        if (hostFragment != null) {
            hasHostFragment.set(true)
        } else {
            hasHostFragment.set(false)
        }

        return CardEventMapper.screenTitle(label, hasHostFragment.get())
    }

    fun updateLikeButton(viewModel: LikeReactionModel) {
        // Finds the registry entry whose key equals selection.reactionType. If selected, the
        // cached icon and switcher get that entry's drawable and text; otherwise they get the
        // inactive icon and the default like string. If no key matches, no view changes, but the
        // cached references are still cleared.
        ReactionsRegistry.reactions.forEach { reaction ->
            if (selection.reactionType == reaction.key) {
                if (selection.selected) {
                    selection.iconView?.let {
                        (it as ImageView).setImageDrawable(reaction.drawable)
                    }
                    selection.countSwitcher?.setText(reaction.text)
                    likeLabel.set(reaction.text)
                } else {
                    selection.iconView?.let {
                        val context: Context? = it.context
                        if (context != null) {
                            (it as ImageView).setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    DrawableIds.ic_like_inactive
                                )
                            )
                        }
                    }
                    // When iconView is null no context is available, so setText receives null.
                    selection.countSwitcher?.setText(
                        selection.iconView?.context?.getString(
                            StringIds.community_reaction_like
                        )
                    )
                }
            }
        }
        clearSelection()
    }

    /**
     * Selection comes from the first display reaction whose isReacted is true. For [a(false),
     * b(true)] the loop resets after a, then marks b as selected with b's key. If none is reacted,
     * every pass resets, leaving the state unselected. A null reaction changes nothing.
     */
    fun bindReaction(
        reaction: UserSelectedReaction?,
    ) {
        reaction?.let {
            updateCountLabel(it.totalReactionCountLabel)
            if (it.displayReaction?.isNotEmpty() == true) {
                reactionListVisibility.set(View.VISIBLE)
                it.displayReaction?.forEach { reaction ->
                    if (reaction.isReacted == true) {
                        selection.selected = true
                        // A null key falls back to "like" for the type, but the label lookup uses
                        // the raw key, so likeLabel can become null.
                        selection.reactionType = reaction.reactionKey ?: "like"
                        likeLabel.set(ReactionsRegistry.reactionNames[reaction.reactionKey])
                        // This return leaves bindReaction itself, not just the lambda, so later
                        // entries cannot overwrite the selection.
                        return
                    }
                    resetReaction()
                }
            } else {
                reactionListVisibility.set(View.GONE)
                resetReaction()
            }
        }
    }

    fun resetReaction() {
        selection.selected = false
        selection.reactionType = "like"
        likeLabel.set("")
    }

    fun updateVisibility() {
        // Visible when the count label is neither empty nor "0", or when replies exist. Label ""
        // with replyCount 3 gives VISIBLE; label "0" with replyCount 0 gives GONE.
        if (((totalReactionCountLabel.get() ?: "0") != "0" && totalReactionCountLabel.get() != "") || replyCount > 0) {
            reactionsVisibility.set(View.VISIBLE)
        } else {
            reactionsVisibility.set(View.GONE)
        }
    }

    companion object Bindings {
        @JvmStatic
        @BindingAdapter("setLikeText")
        fun setLikeText(view: TextSwitcher, label: String?) {
            // A null or blank label falls back to the default like string.
            if (label.isNullOrBlank()) {
                view.setText(view.context.getString(StringIds.community_reaction_like))
            } else {
                view.setText(label)
            }
        }

        // Shows at most the first two reaction emojis.
        private fun showSelectedEmojis(displayReactions: List<DisplayReaction>?, layout: FlowLayout) {
            // A null list leaves the existing emoji views in place; otherwise old views are
            // removed first so rebinding a recycled layout does not pile them up.
            if (displayReactions == null) return
            layout.removeAllViews()
            val inflater = LayoutInflater.from(layout.context)
            for (reaction in displayReactions.take(2)) {
                val drawable = ReactionsRegistry.reactionDrawables[reaction.reactionKey]
                // Each emoji view is inflated without a parent and added once loaded into by Glide
                // at the dimension-based size.
                val emojiView = inflater.inflate(LayoutIds.row_selected_reaction, null) as ImageView
                val size = emojiView.context.resources
                    .getDimensionPixelSize(DimenIds.community_selected_emoji)
                Glide.with(emojiView)
                    .load(drawable)
                    .override(size)
                    .into(emojiView)
                layout.addView(emojiView)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @JvmStatic
        @BindingAdapter(value = ["setReactionView"])
        fun setReactionView(view: View, model: LikeReactionModel) {
            view.isHapticFeedbackEnabled = true
            setViewTag(view, model)
            // A touch listener is attached only when fragment implements TouchListener; otherwise
            // any listener already on the view stays.
            if (model.fragment is TouchListener) {
                view.setOnTouchListener { updatedView, event ->
                    handleReactionTouch(model, updatedView, event)
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @JvmStatic
        @BindingAdapter(value = ["setLikeView"])
        fun setLikeView(view: View, model: LikeReactionModel) {
            view.isHapticFeedbackEnabled = true
            setViewTag(view, model)

            // For reply cards setViewTag has already assigned hostFragment; for other cards this
            // fills it from fragment if it is still unset.
            if (model.hostFragment == null) {
                model.hostFragment = model.fragment
            }
            if (model.hostFragment is TouchListener) {
                view.setOnTouchListener { updatedView, event ->
                    handleLikeTouch(model, updatedView, event)
                }
            }
        }

        // Tags the view with the id of the reply, booth or topic it belongs to.
        private fun setViewTag(view: View, viewModel: LikeReactionModel) {
            // For privario and reply cards, a null id becomes the string "null" because toString
            // is called on a nullable value; the default branch uses a safe call, so its tag can
            // be null. Reply cards also set hostFragment here.
            when (viewModel.cardType) {
                "privario" -> {
                    val privaRioFeed = viewModel.feed as PrivaRioFeed
                    view.tag = privaRioFeed.booth?.id.toString()
                }

                "reply","poll_reply" -> {
                    view.tag = viewModel.reply?.id.toString()
                    viewModel.hostFragment = viewModel.fragment
                }

                else -> {
                    view.tag = viewModel.feed?.topic?.id?.toString()
                }
            }

        }

        @JvmStatic
        @BindingAdapter("setSelectedReactions")
        fun bindSelectedReactions(flowLayout: FlowLayout, model: LikeReactionModel?) {
            model ?: return
            model.selection.userReaction?.let {
                showSelectedEmojis(it.displayReaction, flowLayout)
            }
        }

        @JvmStatic
        @BindingAdapter("setReactionLayout")
        fun bindReactionsLayout(view: LinearLayout, model: LikeReactionModel?) {
            model ?: return
            // Emojis and the count text are refreshed only after showReactions became true, which
            // onReactionSelected sets.
            if (model.showReactions.get() == true) {
                val reactionTypeLayout: FlowLayout = view.findViewById(ViewIds.selected_reactions)
                val userLikesCount: AppCompatTextView = view.findViewById(ViewIds.tv_user_likes_count)
                showSelectedEmojis(model.selection.userReaction?.displayReaction, reactionTypeLayout)
                userLikesCount.text = model.selection.userReaction?.totalReactionCountLabel
            }
        }

        private fun setLikeIcon(state: ReactionState, view: ImageView) {
            // When selected, the first registry entry with a matching key supplies the drawable
            // and the return stops the search; if none matches, the icon is left as it was. When
            // unselected, the inactive icon is shown.
            if (state.selected) {
                ReactionsRegistry.reactions.forEach { reaction ->
                    if (state.reactionType == reaction.key) {
                        view.setImageDrawable(reaction.drawable)
                        return
                    }
                }
            } else {
                view.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        DrawableIds.ic_like_inactive
                    )
                )
            }
        }

        private fun handleReactionTouch(
            model: LikeReactionModel,
            view: View,
            event: MotionEvent,
        ): Boolean {
            // setReactionView installs this handler only when fragment implements TouchListener.
            return (model.fragment as TouchListener).onTouch(view, event, model)
        }

        private fun handleLikeTouch(
            model: LikeReactionModel,
            view: View,
            event: MotionEvent,
        ): Boolean {
            // Returns false when hostFragment is null, so the touch is not consumed.
            return model.hostFragment?.let {
                (it as TouchListener).onTouch(view, event, model)
            } ?: false
        }

        @JvmStatic
        @BindingAdapter("bindLikeIcon")
        fun bindLikeIcon(view: ImageView, viewModel: LikeReactionModel) {
            setLikeIcon(viewModel.selection, view)
        }

        @JvmStatic
        @BindingAdapter("bindLikeImageVisibility")
        fun bindLikeImageVisibility(view: ImageView, viewModel: LikeReactionModel?) {
            viewModel ?: return
            // The icon is refreshed only after showReactions became true.
            if (viewModel.showReactions.get() == true) {
                bindLikeIcon(view, viewModel)
            }
        }
    }
}
