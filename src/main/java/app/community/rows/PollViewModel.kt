/*
 * Drives a poll card in a community feed. PollViewModel extends PostStateModel with observable
 * poll state: the options, the selected choice ids, the vote total and a voted flag. Its
 * companion's binding adapters wire that state into the layout's views. The PollFeed given to the
 * constructor seeds pollOptions, and the options' selected flags seed selectedChoiceIds. Option
 * clicks and rating changes go through toggleChoice to edit selectedChoiceIds, which enables or
 * disables the bound submit button. Submitting hands the model to a ViewClickListener or to the
 * last registered listener, and onPollVoteResponse then swaps in the result options and redraws
 * bars or the rating bar directly in the view tree.
 */
package app.community.rows

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.emoji.widget.EmojiAppCompatTextView
import app.adapter.PagedModelController
import app.base3.BaseFragment
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.ToastHelper
import app.community.callback.ViewClickListener
import app.community.ui.CardEventMapper
import androidx.core.content.ContextCompat
import com.velvovan.app.R.color as ColorIds
import app.ids.CommunityAnalytics
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.plurals as PluralIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import base.BaseRowItem
import app.log.Logger
import app.ui.binding4.DownloadItemBinding
import app.ui.binding4.PollOptionBinding
import app.ui.binding4.RadioCardBinding
import animation.ClipboardUtils
import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton
import com.dallenia.community.data.models.ParentTownPoll
import com.dallenia.community.data.models.feed.PollFeed
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView
import com.dallenia.utils.activity.MainActivity2
import com.dallenia.utils.network.Response
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ceil

/**
 * Passes position and source to the base class, with a null source becoming an empty string.
 * withImage changes which poll types show a submit button and which click path runs.
 * useDirectListener chooses between clickListener and the base class's listeners list.
 */
class PollViewModel(
    mFragment: BaseFragment,
    position: Int,
    parentTownFeed: PollFeed,
    source: String?,
    val withImage: Boolean,
    val requestManager: RequestManager,
    val useDirectListener: Boolean,
    private val clickListener: ViewClickListener?,
) : PostStateModel(mFragment, position, parentTownFeed, source ?: "", useDirectListener) {
    companion object {
        /**
         * Sets the dimension ratio of image_view_poll to the first topic image's width:height. For
         * example, an image of 1080 by 720 gives the ratio string "1080:720". With no images, or a
         * null model, the layout keeps its constraints.
         */
        @BindingAdapter("community_poll_logo_ratio")
        @JvmStatic
        fun bindPollImageRatio(layout: ConstraintLayout, viewModel: PollViewModel?) {
            if (viewModel != null) {
                val images = viewModel.feed?.topic?.images
                if (!images.isNullOrEmpty()) {
                    Logger.log("PollStateModelV2", "Ratio %s", "" + images[0].viewImageWidth + ":" + images[0].viewImageHeight)
                    // Cloning the layout first keeps all its other constraints, so applyTo changes
                    // only the ratio.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(layout)
                    constraintSet.setDimensionRatio(
                        layout.findViewById<View>(ViewIds.image_view_poll).id,
                        "" + images[0].viewImageWidth + ":" + images[0].viewImageHeight
                    )
                    constraintSet.applyTo(layout)
                }
            }
        }

        @BindingAdapter(value = ["selectedValue"])
        @JvmStatic
        fun bindPollRatingBar(ratingBar: AppCompatRatingBar, viewModel: PollViewModel?) {
            if (viewModel != null) {
                // Records the row's parent layout id once, in first-bind order; onPollVoteResponse
                // later reads this list by option position.
                if (!viewModel.rowViewIds.contains((ratingBar.getParent() as ConstraintLayout).id)) viewModel.rowViewIds.add((ratingBar.getParent() as ConstraintLayout).id)
                bindStarRating(ratingBar, viewModel)
                // A rating of n stars selects the option at index n-1 of pollFeed.pollVotes and
                // deselects the rest; for example, 3 stars selects index 2. A rating of 0 leaves
                // selectedChoiceIds empty, which disables the submit button.
                ratingBar.setOnRatingBarChangeListener { ratingBar1: RatingBar, rating: Float, fromUser: Boolean ->
                    viewModel.selectedChoiceIds.clear()
                    // Sets pollTypeName to star_rating_poll whatever this model's pollType is.
                    viewModel.updatePollTypeName(5)
                    if (rating != 0F) {
                        val pollVotes = viewModel.pollFeed.pollVotes
                        if (pollVotes != null) {
                            viewModel.selectedChoiceIds.clear()
                            for (poll in pollVotes) {
                                if (pollVotes.indexOf(poll) == rating.toInt() - 1) {
                                    poll.isSelected.set(true)
                                    // The list was cleared above, so after this add exactly one id
                                    // is selected.
                                    viewModel.toggleChoice(poll, false)
                                } else {
                                    poll.isSelected.set(false)
                                }
                            }
                        }
                    }
                }
            }
        }

        @BindingAdapter("bindPollSubmitButton")
        @JvmStatic
        fun bindPollSubmitButton(button: MaterialButton, viewModel: PollViewModel?) {
            if (viewModel != null) {
                (button.getTag(ViewIds.image_view_poll) as? PollViewModel)?.releaseSubmitButton(button)
                // A recycled button's tag may hold the model it was bound to before; that model's
                // callbacks are removed first. Passing null here then drops this model's own
                // earlier callbacks, so rebinding never stacks duplicates.
                viewModel.releaseSubmitButton(null)
                button.setTag(ViewIds.image_view_poll, viewModel)
                viewModel.submitButton = button
                val votedCallback = object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                        // Hides the button once alreadyVoted becomes 1; this callback never shows
                        // it again.
                        if (viewModel.alreadyVoted.get() == 1) button.visibility = View.GONE
                    }
                }
                viewModel.submitVotedCallback = votedCallback
                viewModel.alreadyVoted.addOnPropertyChangedCallback(votedCallback)
                // Only inserts and removes re-evaluate the button, which covers toggleChoice's add
                // and remove and also clear, which reports a removal.
                val choicesCallback = object : ObservableList.OnListChangedCallback<ObservableList<String>>() {
                    override fun onChanged(stringObservableList: ObservableList<String>) {}
                    override fun onItemRangeChanged(stringObservableList: ObservableList<String>, positionStart: Int, itemCount: Int) {}
                    override fun onItemRangeInserted(stringObservableList: ObservableList<String>, positionStart: Int, itemCount: Int) {
                        updateSubmitButton(viewModel, button)
                    }

                    override fun onItemRangeMoved(stringObservableList: ObservableList<String>, fromPosition: Int, toPosition: Int, itemCount: Int) {}
                    override fun onItemRangeRemoved(stringObservableList: ObservableList<String>, positionStart: Int, itemCount: Int) {
                        updateSubmitButton(viewModel, button)
                    }
                }
                viewModel.submitChoicesCallback = choicesCallback
                viewModel.selectedChoiceIds.addOnListChangedCallback(choicesCallback)
                // The button is shown for types 1 and 2 only with an image, and for types 4, 5, 6
                // and 7 in every case; && binds tighter than ||. The same condition drives
                // bindPollVisibility.
                if ((viewModel.pollType == 1 || viewModel.pollType == 2) && viewModel.withImage || viewModel.pollType == 4 || viewModel.pollType == 6 || viewModel.pollType == 5 || viewModel.pollType == 7) {
                    if (viewModel.alreadyVoted.get() == 1) button.visibility = View.GONE else button.visibility = View.VISIBLE
                    // Sets the initial enabled state from the current selection.
                    updateSubmitButton(viewModel, button)
                } else {
                    button.visibility = View.GONE
                }
            }
        }

        @BindingAdapter("community_poll_options_recyclerview")
        @JvmStatic
        fun bindPollRecyclerView(recyclerView: HorizontalCustomRecyclerView, viewModel: PollViewModel?) {
            if (viewModel != null) {
                val context: Context = recyclerView.getContext()
                // The column count is measured before any row model is built.
                calculateImageColumns(context, viewModel)
                // A new adapter is made on each bind and replaces the model's previous one.
                viewModel.pollAdapter = PagedModelController(View.OnClickListener { v: View -> onEmptyClick(v) })
                recyclerView.bindListApi(viewModel.pollAdapter)
                // Builds the first set of rows from the options already loaded in init.
                bindPollOptions(viewModel.pollOptions, viewModel)
                viewModel.pollOptions.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<ParentTownPoll>>() {
                    override fun onChanged(pollVotesList: ObservableList<ParentTownPoll>) {}
                    override fun onItemRangeChanged(pollVotesList: ObservableList<ParentTownPoll>, positionStart: Int, itemCount: Int) {}
                    override fun onItemRangeInserted(pollVotesList: ObservableList<ParentTownPoll>, positionStart: Int, itemCount: Int) {
                        // Any insert rebuilds every row from the full list, not only the inserted
                        // range.
                        bindPollOptions(pollVotesList, viewModel)
                    }

                    override fun onItemRangeMoved(pollVotesList: ObservableList<ParentTownPoll>, fromPosition: Int, toPosition: Int, itemCount: Int) {}
                    override fun onItemRangeRemoved(pollVotesList: ObservableList<ParentTownPoll>, positionStart: Int, itemCount: Int) {
                        // onPollVoteResponse clears and then refills pollOptions. This removal
                        // empties the adapter, and the following insert rebuilds it with the
                        // result options.
                        viewModel.optionViewModels.clear()
                        viewModel.pollAdapter?.clearModels()
                    }
                })
            }
        }

        /**
         * An opinion value of 1 shows the voted colour and recorded-response icon. Any other
         * value, including null content, shows the vote icon. The right-hand drawable is
         * ic_trans_drawable in both cases.
         */
        @BindingAdapter("poll_opinion_text_color")
        @JvmStatic
        fun bindPollOpinionText(textView: EmojiAppCompatTextView, opinion: ObservableField<Int>?) {
            if (opinion != null) {
                val context = textView.getContext()
                if (opinion.get() == 1) {
                    textView.setTextColor(ContextCompat.getColor(context, ColorIds.poll_opinion_voted_text_color))
                    textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, DrawableIds.ic_community_poll_response_recoreded), null, ContextCompat.getDrawable(context, DrawableIds.ic_trans_drawable), null)
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, ColorIds.community_poll_opinion_text))
                    textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, DrawableIds.ic_vote), null, ContextCompat.getDrawable(context, DrawableIds.ic_trans_drawable), null)
                }
            }
        }

        @BindingAdapter("poll_single_choice_radio_button")
        @JvmStatic
        fun bindPollRadioButton(radioButton: AppCompatRadioButton, viewModel: PollViewModel?) {
            if (viewModel != null) {
                // Type 4, named multi_choice by updatePollTypeName, gets the multichoice drawable;
                // every other type gets the single radio drawable.
                if (viewModel.pollType == 4) {
                    radioButton.setButtonDrawable(DrawableIds.ic_poll_multichoice_option)
                } else {
                    radioButton.setButtonDrawable(DrawableIds.ic_poll_single_radio_button)
                }
            }
        }

        @BindingAdapter("bind_poll_visibility")
        @JvmStatic
        fun bindPollVisibility(layout: ConstraintLayout, viewModel: PollViewModel?) {
            if (viewModel != null) {
                // Uses the same visibility rule as the submit button.
                if ((viewModel.pollType == 1 || viewModel.pollType == 2) && viewModel.withImage || viewModel.pollType == 4 || viewModel.pollType == 6 || viewModel.pollType == 5 || viewModel.pollType == 7) {
                    layout.visibility = View.VISIBLE
                } else {
                    layout.visibility = View.GONE
                }
            }
        }

        /**
         * Draws one option row. After voting, view1 and view2 split the progress width by the
         * option's percentage; for example, 35 gives weights 35 and 65. Before voting, both bars
         * are hidden and weighted 0 and 100.
         */
        @BindingAdapter(value = ["bind_poll_options_layout", "bind_poll_options_layout_index"])
        @JvmStatic
        fun bindPollOptionLayout(view: ConstraintLayout, viewModel: PollViewModel?, index: Int?) {
            if (viewModel != null && index != null) {
                val position = index
                val context = view.context
                if (!viewModel.rowViewIds.contains(view.id)) viewModel.rowViewIds.add(view.id)
                val parentView = view.findViewById<View>(ViewIds.lyt_progress) as ConstraintLayout
                val childView1 = parentView.findViewById<View>(ViewIds.view1)
                val childView2 = parentView.findViewById<View>(ViewIds.view2)
                if (viewModel.alreadyVoted.get() == 1) {
                    val thisSet = ConstraintSet()
                    thisSet.clone(parentView)
                    // The user's own choice gets the voted bar colour, and every other option gets
                    // the not-voted one.
                    if (viewModel.pollOptions[position].userChoice == 1) {
                        childView1.background = ContextCompat.getDrawable(context, DrawableIds.poll_voted_background_new)
                    } else {
                        childView1.background = ContextCompat.getDrawable(context, DrawableIds.poll_not_voted_background_new)
                    }
                    thisSet.setHorizontalWeight(childView1.id, viewModel.pollOptions[position].percentage.toFloat())
                    thisSet.setHorizontalWeight(childView2.id, (100 - viewModel.pollOptions[position].percentage).toFloat())
                    thisSet.applyTo(parentView)
                    childView1.visibility = View.VISIBLE
                    childView2.visibility = View.VISIBLE
                } else {
                    val thisSet = ConstraintSet()
                    thisSet.clone(view)
                    thisSet.setHorizontalWeight(childView1.id, 0f)
                    thisSet.setHorizontalWeight(childView2.id, 100f)
                    childView1.visibility = View.GONE
                    childView2.visibility = View.GONE
                    thisSet.applyTo(view)
                }
                bindOptionBackground(context, parentView, position, viewModel)
                // Redraws this row's background whenever its option is selected or deselected; the
                // captured position makes the callback always read the same index.
                viewModel.pollOptions[position].isSelected.addOnPropertyChangedCallback(object :
                    Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                        bindOptionBackground(context, parentView, position, viewModel)
                    }
                })
            }
        }

        // Each option row handles its own clicks, so the adapter's listener does nothing.
        fun onEmptyClick(v: View) {
        }

        /**
         * Clears the adapter and the model list before rebuilding, so repeated calls never
         * duplicate rows.
         */
        private fun bindPollOptions(pollOptions: ObservableList<ParentTownPoll>, viewModel: PollViewModel) {
            viewModel.pollAdapter?.clearModels()
            viewModel.optionViewModels.clear()
            // Each row's click goes to onOptionClicked on this model.
            pollOptions.forEach { poll: ParentTownPoll ->
                val clickListener = View.OnClickListener { v -> viewModel.onOptionClicked(v!!) }
                val model = ItemState(poll, viewModel, clickListener, viewModel.requestManager)
                viewModel.optionViewModels.add(model)
            }
            viewModel.pollAdapter?.addModels(viewModel.optionViewModels)
        }

        /**
         * Measures each option message at the title text size of row_single_option_image and
         * divides its pixel width by 160dp in pixels. When the ceiling exceeds the current count,
         * the count becomes that ceiling plus one. At density 2.0, a 500px message gives 1.56,
         * ceiling 2, so a count of 2 stays. A 700px message gives ceiling 3, which sets the count
         * to 4.
         */
        private fun calculateImageColumns(context: Context, viewModel: PollViewModel) {
            val inflater = ClipboardUtils.getInflater(context)
            val inflateImageView = inflater.inflate(LayoutIds.row_single_option_image, null, false)
            val textView = inflateImageView.findViewById<AppCompatTextView>(ViewIds.txt_title)
            val textSize = textView.getTextSize()
            // Requires pollVotes to be non-null, and the text bounds call below requires every
            // message to be non-null.
            val pollVotes = viewModel.pollFeed.pollVotes!!
            for (poll in pollVotes) {
                val textBounds = Rect()
                val textPaint = Paint()
                textPaint.setTextSize(textSize)
                textPaint.getTextBounds(poll.message, 0, poll.message?.length!!, textBounds)
                val displayWidth = 160F
                val width = textBounds.width() / (displayWidth * context.getResources().getDisplayMetrics().density)
                val cols = ceil(width).toInt()
                if (viewModel.imageColumnCount.get() < cols)
                    viewModel.imageColumnCount.set(cols + 1)
            }
        }

        /**
         * The button is enabled and activated exactly when at least one choice id is selected.
         */
        private fun updateSubmitButton(viewModel: PollViewModel, button: MaterialButton) {
            if (viewModel.selectedChoiceIds.isEmpty()) {
                button.isActivated = false
                button.isEnabled = false
            } else {
                button.isActivated = true
                button.isEnabled = true
            }
        }

        /**
         * Once voted, every row gets the default voted background, selected or not. Before voting,
         * a selected row gets poll_voted_background_new and the others get the default not-voted
         * background.
         */
        private fun bindOptionBackground(
            context: Context,
            layout: ConstraintLayout,
            index: Int,
            viewModel: PollViewModel,
        ) {
            if (viewModel.pollOptions[index].isSelected.get()) {
                if (viewModel.alreadyVoted.get() == 1) layout.background = ContextCompat.getDrawable(context, DrawableIds.poll_default_voted_background) else layout.background = ContextCompat.getDrawable(context, DrawableIds.poll_voted_background_new)
            } else if (viewModel.alreadyVoted.get() == 1) layout.background = ContextCompat.getDrawable(context, DrawableIds.poll_default_voted_background) else layout.background = ContextCompat.getDrawable(context, DrawableIds.poll_default_not_voted_background)
        }

        /**
         * Sizes the bar to one star per option. After voting, the rating is the 1-based position
         * of the option with userChoice 1, and the bar becomes an indicator. If no option has that
         * choice, the count runs to the number of options. Before voting, the bar stays editable.
         */
        fun bindStarRating(bar: AppCompatRatingBar, viewModel: PollViewModel) {
            bar.max = viewModel.pollOptions.size
            bar.numStars = viewModel.pollOptions.size
            if (viewModel.alreadyVoted.get() == 1) {
                var i = 0
                for (poll in viewModel.pollOptions) {
                    i++
                    if (poll.userChoice == 1) {
                        break
                    }
                }
                bar.rating = i.toFloat()
                bar.setFocusableInTouchMode(false)
                bar.setIsIndicator(true)
            } else {
                // The rating starts at the 1-based position of the first selected option, or 0
                // when none is selected; for example, 5 options with the third selected give 3.
                var i = 0
                for (poll in viewModel.pollOptions) {
                    i++
                    if (poll.isSelected.get()) {
                        break
                    } else if (viewModel.pollOptions.indexOf(poll) == viewModel.pollOptions.size - 1) i = 0
                    // Keeps the bar in step when an option is selected elsewhere by setting the
                    // rating to that option's 1-based position.
                    poll.isSelected.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
                            if (poll.isSelected.get()) {
                                bar.rating = (viewModel.pollOptions.indexOf(poll) + 1).toFloat()
                            }
                        }
                    })
                }
                bar.rating = i.toFloat()
                bar.setFocusableInTouchMode(true)
                bar.setIsIndicator(false)
            }
        }
    }

    /**
     * Replaced by each bindPollRecyclerView call.
     */
    var pollAdapter: PagedModelController? = null
    val pollFeed: PollFeed = parentTownFeed
    /**
     * Row layout ids in first-bind order; onPollVoteResponse looks up rows by option position in
     * this list.
     */
    val rowViewIds = ArrayList<Int>()

    /**
     * Starts at 2 and only grows, through calculateImageColumns.
     */
    val imageColumnCount: ObservableInt = ObservableInt(2)

    /**
     * -1 means no vote is pending; onOptionClicked ignores clicks while it holds any other value,
     * and onPollVoteResponse resets it to -1.
     */
    val selectedRowIndex: ObservableInt = ObservableInt(-1)
    val voteCountText: ObservableField<String> = ObservableField<String>()

    val placeholderText: ObservableField<String> = ObservableField<String>()
    val pollOptions: ObservableList<ParentTownPoll> = ObservableArrayList()
    /**
     * Selected choice ids as strings. The list drives the submit button's state and is joined into
     * the analytics map.
     */
    val selectedChoiceIds: ObservableList<String> = ObservableArrayList()
    /**
     * Taken from the feed; only this class can change it.
     */
    var pollType: Int = pollFeed.pollType
        private set
    val optionViewModels = ArrayList<BaseRowItem>()
    /**
     * Set by updatePollTypeName; an unmapped type leaves the previous name.
     */
    var pollTypeName: String = ""
        private set

    private var voteSubmitted: Boolean
    val totalVotes: ObservableField<Int>
    /**
     * A value of 1 means the user has voted; onPollVoteResponse adds one to the total only when
     * this is 0.
     */
    val alreadyVoted: ObservableField<Int>
    /**
     * The button currently bound and the two callbacks registered for it, kept so that
     * releaseSubmitButton can remove them.
     */
    private var submitButton: MaterialButton? = null
    private var submitVotedCallback: Observable.OnPropertyChangedCallback? = null
    private var submitChoicesCallback: ObservableList.OnListChangedCallback<ObservableList<String>>? = null

    /**
     * With a button argument, this releases only when that button is the one this model holds, so
     * a stale tag cannot strip another model's binding. With null, it always releases.
     */
    private fun releaseSubmitButton(button: MaterialButton?) {
        if (button != null && submitButton !== button) return
        submitVotedCallback?.let { alreadyVoted.removeOnPropertyChangedCallback(it) }
        submitChoicesCallback?.let { selectedChoiceIds.removeOnListChangedCallback(it) }
        submitVotedCallback = null
        submitChoicesCallback = null
        submitButton = null
    }

    /**
     * choiceExists true removes the option's id and false adds it. Both do nothing when the list
     * already matches, so ids never repeat. An add is tracked unless the type is 1, or 2 without
     * an image.
     */
    public fun toggleChoice(poll: ParentTownPoll, choiceExists: Boolean) {
        if (choiceExists) {
            if (selectedChoiceIds.contains(poll.choiceId.toString())) {
                selectedChoiceIds.remove(poll.choiceId.toString())
            }
        } else {
            if (!selectedChoiceIds.contains(poll.choiceId.toString())) {
                selectedChoiceIds.add(poll.choiceId.toString())
                if (pollType != 1 && (pollType != 2 || withImage)) {
                    CommunityAnalytics.trackPollChoice(pollFeed.topic?.id.toString(), pollType, poll.choiceId)
                }
            }
        }
    }

    /**
     * pollType and the observable fields are set before updateVoteCountText and restoreSelections,
     * which read them.
     */
    init {
        postState?.cardType = "poll"
        postType = "poll"
        setPosition(position)
        pollType = pollFeed.pollType
        voteSubmitted = false
        totalVotes = ObservableField<Int>(pollFeed.totalVotes)
        alreadyVoted = ObservableField<Int>(pollFeed.alreadyVoted)
        // Requires the feed's pollVotes to be non-null.
        pollOptions.addAll(pollFeed.pollVotes!!)
        selectedRowIndex.set(-1)
        placeholderText.set(pollFeed.pollTypePlaceholder)
        // Leaves voteCountText unset if the fragment has no context yet.
        updateVoteCountText()
        restoreSelections()
    }

    /**
     * For types 4, 6 and 7, every selected option's id is added. For types 1, 2 and 5, the list is
     * cleared before each add, so only the last selected option remains.
     */
    private fun restoreSelections() {
        for (poll in pollOptions) {
            if (pollType == 7 || pollType == 4 || pollType == 6) {
                if (poll.isSelected.get()) selectedChoiceIds.add(poll.choiceId.toString())
            } else if ((pollType == 1
                        || pollType == 2
                        || pollType == 5)
                && poll.isSelected.get()) {
                selectedChoiceIds.clear()
                selectedChoiceIds.add(poll.choiceId.toString())
            }
        }
    }

    /**
     * Does nothing if the hosting MainActivity2 is finishing, and a null response only clears the
     * pending flag. Otherwise, a response carrying data replaces the options, marks the poll voted
     * and draws the results in place.
     */
    public fun onPollVoteResponse(v: View, response: Response<PollFeed?>?) {
        val context = v.context
        if (context is MainActivity2 && context.isFinishing) {
            return
        }
        if (response == null) {
            selectedRowIndex.set(-1)
            return
        }
        // The vote is counted even when response.data is null; for example, 41 becomes 42.
        if (alreadyVoted.get() == 0) {
            totalVotes.set(totalVotes.get()!! + 1)
            updateVoteCountText()
        }
        val feed = response.data
        if (feed != null) {
            placeholderText.set(feed.pollTypePlaceholder)
            alreadyVoted.set(1)
            // pollFeed.pollVotes is refilled too, so later reads of the feed (rating listener,
            // column measuring) see the results.
            pollOptions.clear()
            (pollFeed.pollVotes as ArrayList<ParentTownPoll>).clear()
            (pollFeed.pollVotes as ArrayList<ParentTownPoll>).addAll(feed.pollVotes!!)
            pollOptions.addAll(feed.pollVotes)
            if (pollType == 1 || pollType == 4) {
                for (poll in pollOptions) {
                    // Finds the row container from the clicked view: its parent when the view is a
                    // ConstraintLayout, otherwise its grandparent. The row is then looked up by
                    // the id recorded at the same position in rowViewIds.
                    val rowContainer = (if (v is ConstraintLayout) v.getParent() as ConstraintLayout else v.getParent().getParent() as ConstraintLayout)
                        .findViewById<ConstraintLayout>(rowViewIds[pollOptions.indexOf(poll)])
                    val progressLayout = rowContainer.findViewById<View>(ViewIds.lyt_progress) as ConstraintLayout
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(progressLayout)
                    if (poll.userChoice == 1) rowContainer.findViewById<View>(ViewIds.view1)
                        .setBackground(ContextCompat.getDrawable(context, DrawableIds.poll_voted_background_new)) else rowContainer.findViewById<View>(ViewIds.view1)
                        .setBackground(ContextCompat.getDrawable(context, DrawableIds.poll_not_voted_background_new))
                    rowContainer.findViewById<View>(ViewIds.lyt_progress).setBackground(ContextCompat.getDrawable(context, DrawableIds.poll_default_voted_background))
                    // Splits the bar by percentage; for example, 60 gives weights 60 and 40.
                    constraintSet.setHorizontalWeight(progressLayout.findViewById<View>(ViewIds.view1).id, poll.percentage.toFloat())
                    constraintSet.setHorizontalWeight(progressLayout.findViewById<View>(ViewIds.view2).id, (100 - poll.percentage).toFloat())
                    constraintSet.applyTo(progressLayout)
                    rowContainer.findViewById<View>(ViewIds.view1).visibility = View.VISIBLE
                    rowContainer.findViewById<View>(ViewIds.view2).visibility = View.VISIBLE
                }
            } else if (pollType == 5) {
                // Counts up to the 1-based position of the user's choice to show as the final
                // rating.
                var position = 0
                for (poll in pollOptions) {
                    position++
                    if (poll.userChoice == 1) {
                        break
                    }
                }
                val thisBar: RatingBar = (v.getParent().getParent() as ConstraintLayout).findViewById<View>(ViewIds.rating_bar) as AppCompatRatingBar
                thisBar.rating = position.toFloat()
                thisBar.setIsIndicator(true)
                thisBar.setFocusableInTouchMode(false)
                // Removing the listener stops later star taps from changing the selection.
                thisBar.onRatingBarChangeListener = null
            }
            selectedRowIndex.set(-1)
            // Tells every registered listener that the voting interaction has ended.
            if (!listeners.isEmpty()) {
                for (listener in listeners) {
                    listener?.onDismissed()
                }
            }
        }
    }

    public fun onSubmitClicked(v: View) {
        // Returns when there is no listener to receive the vote.
        if (listeners.isEmpty() && !useDirectListener) return
        updatePollTypeName(pollType)
        // A star-rating poll must have a rating before it can be submitted.
        if (pollType == 5 && selectedChoiceIds.isEmpty()) {
            ToastHelper.showToast(v.context, "Please rate accordingly.", Toast.LENGTH_LONG)
            return
        }
        // Types 1 and 2 without an image, and any type outside 1, 2, 4, 6 and 7, submit even with
        // nothing selected; the rest need at least one selected id.
        if (pollType != 4 && pollType != 6 && pollType != 7 && (pollType != 1 && pollType != 2 || !withImage)
            || selectedChoiceIds.isNotEmpty()
        ) {
            if (useDirectListener) {
                clickListener?.onViewClicked(v, this)
            } else {
                // Only the most recently added listener receives the vote.
                listeners[listeners.size - 1]?.onPollVoted(v, this)
            }
        } else {
            ToastHelper.showToast(v.context, v.context.getString(StringIds.community_poll_select_an_option), Toast.LENGTH_LONG)
        }
    }

    fun onOptionClicked(view: View) {
        // Ignores clicks while a vote is pending.
        if (selectedRowIndex.get() != -1) return
        if (listeners.isEmpty() && !useDirectListener) return
        val context = view.context
        updatePollTypeName(pollType)
        // Without an image, a click on a type 1 or 2 option votes at once: that option is selected
        // and handed on, with no submit step.
        if (pollType != 7 && pollType != 4 && pollType != 6 && !withImage) {
            if (pollType == 1 || pollType == 2) {
                // Checks for a network first, so an offline click changes nothing and shows a
                // snackbar.
                if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
                    SnackbarHelper.createCustomSnackbar(view, context.getString(StringIds.recycler_internet_msg)).show()
                    return
                }
                selectedChoiceIds.clear()
                if (pollType == 1 || pollType == 2) {
                    // The option is found by the index stored on the row's PollOptionBinding.
                    val binding = androidx.databinding.DataBindingUtil.findBinding(view) as PollOptionBinding?
                    pollOptions.get(binding?.index!!).isSelected.set(true)
                    toggleChoice(pollOptions.get(binding?.index!!), false)
                }
                if (useDirectListener) {
                    clickListener?.onViewClicked(view, this)
                } else {
                    listeners[listeners.size - 1]?.onPollVoted(view, this)
                }
            }
        } else if (pollFeed.alreadyVoted != 1) {
            // Here, clicks only change the selection, and only while the feed is not yet voted;
            // the submit button sends the vote. For types 1 and 2, the clicked row is selected and
            // every other row is deselected.
            if (pollType == 1 || pollType == 2) {
                val options = pollFeed.pollVotes
                if (options != null) {
                    val row = androidx.databinding.DataBindingUtil.findBinding(view) as PollOptionBinding?
                    for (option in options) {
                        if (row != null && row.index == options.indexOf(option)) {
                            toggleChoice(option, false)
                            option.isSelected.set(true)
                        } else {
                            toggleChoice(option, true)
                            option.isSelected.set(false)
                        }
                    }
                }
            } else if (pollType == 7) {
                // Type 7 matches the clicked card by choiceId rather than by position, and selects
                // only that option.
                val options = pollFeed.pollVotes
                if (options != null) {
                    val radioCardBinding = androidx.databinding.DataBindingUtil.findBinding(view) as RadioCardBinding?
                    for (option in options) {
                        if (radioCardBinding?.item?.poll?.choiceId == option.choiceId) {
                            option.isSelected.set(true)
                            toggleChoice(option, false)
                        } else {
                            option.isSelected.set(false)
                            toggleChoice(option, true)
                        }
                    }
                }
            } else if (pollType == 4) {
                // Type 4 flips the clicked option, leaving the others as they are.
                val binding = androidx.databinding.DataBindingUtil.findBinding(view) as PollOptionBinding?
                if (binding != null && binding.index != null) {
                    val position: Int = binding.index!!
                    if (pollOptions.get(position).isSelected.get()) {
                        toggleChoice(pollOptions.get(position), true)
                        pollOptions.get(position).isSelected.set(false)
                    } else {
                        toggleChoice(pollOptions.get(position), false)
                        pollOptions.get(position).isSelected.set(true)
                    }
                }
            } else if (pollType == 6) {
                // Type 6 flips the option held by the row's DownloadItemBinding item state.
                val binding = androidx.databinding.DataBindingUtil.findBinding(view) as DownloadItemBinding?
                if (binding != null) {
                    if (binding.itemState?.poll?.isSelected?.get() == true) {
                        toggleChoice(binding.itemState?.poll!!, true)
                        binding.itemState?.poll?.isSelected?.set(false)
                    } else {
                        toggleChoice(binding.itemState?.poll!!, false)
                        binding.itemState?.poll?.isSelected?.set(true)
                    }
                }
            }
        }
        // Tracks every click that passes the early returns, including clicks that changed nothing.
        val map = CardEventMapper.buildAnalyticsMap(buildEventData())
        map["selected_choice_ids"] = selectedChoiceIds.joinToString(",")
        map["poll_type"] = pollTypeName
        CommunityAnalytics.trackChoice(map)
    }

    /**
     * Picks the plural form from the total, then for totals above 999 replaces the plain digits
     * with US-grouped ones; for example, 12345 becomes 12,345 inside the resource text.
     */
    private fun updateVoteCountText() {
        val fragment = this.fragment
        // Skips the update when the fragment cannot supply resources.
        if (fragment.isDetached || fragment.isRemoving || fragment.context == null) return
        val resources = fragment.resources
        voteCountText.set(resources.getQuantityString(PluralIds.community_no_of_poll_votes, totalVotes.get()!!, totalVotes.get()))
        if (totalVotes.get()!! > 999) {
            val countString = totalVotes.get()!!.toString()
            val formatter = NumberFormat.getNumberInstance(Locale.US)
            val output = formatter.format(totalVotes.get()!!)
            voteCountText.set(voteCountText.get()?.replace(countString, output))
        }
    }

    /**
     * Maps types 1, 2, 4, 5, 6 and 7 to analytics names; any other value keeps the current name.
     */
    fun updatePollTypeName(type: Int) {
        if (type == 1) pollTypeName = "single_choice" else if (type == 2) pollTypeName = "single_choice_with_featured_image" else if (type == 4) pollTypeName = "multi_choice" else if (type == 5) pollTypeName = "star_rating_poll" else if (type == 6) pollTypeName = "multi_choice_with_image_as_poll_option" else if (type == 7) pollTypeName = "single_choice_with_image_as_poll_option"
    }
}
