/*
 * Turns a contest into a list row, keeping the action button's visibility, text and text color in
 * observable fields that data binding reads. The init block listens to participationState and
 * fills those fields from it and the contest's isExpired flag. It then seeds the state from
 * contest.isParticipated, so the listener has to be in place first. The static binding adapters
 * fill the date text, load a 16:9 image and set up the button, which also writes back into
 * buttonText and buttonVisibility. Both click handlers log analytics, then pass the item and
 * showParticipate to listener.
 */
package app.contest.ui

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.common2.ColorResources
import contest.Analytics
import com.velvovan.app.R.string as ArgumentStringIds
import com.velvovan.app.R.color as ContestColorRes
import com.velvovan.app.R.drawable as ContestDrawableRes
import com.velvovan.app.R.layout as ContestLayoutRes
import base.BaseRowItem
import app.selection.SelectionListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestManager
import com.dallenia.contest.data.ContestModel
import androidx.core.content.ContextCompat

open class ContestItem(
    val context: Context,
    val contest: ContestModel,
    val requestManager: RequestManager,
    val showParticipate: Boolean = true,
    val tracked: Boolean = false
): BaseRowItem() {

    /**
     * Both click handlers call this. While it is null, a click only logs analytics.
     */
    var listener: SelectionListener? = null

    // -1 until known, 0 = not participated, 1 = participated
    val participationState = ObservableInt(-1)
    /**
     * The participationState callback recalculates this field, buttonText and buttonTextColor. The
     * expired branch of bindButton also hides the button through this field.
     */
    val buttonVisibility = ObservableInt(View.VISIBLE)
    val buttonText = ObservableField<String>()
    val buttonTextColor = ObservableInt(Color.WHITE)
    val buttonBackgroundColor = ObservableInt(Color.TRANSPARENT)


    init {
        // ObservableInt only notifies when its value actually changes. Seeding with 0 or 1
        // therefore fires this callback once, but seeding with -1 does not.
        participationState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Any isExpired value other than 0 takes the expired branch, whatever the
                // participation state. For an active contest whose state is neither 0 nor 1, only
                // the visibility changes.
                if (contest.isExpired == 0) {
                    buttonVisibility.set(View.VISIBLE)
                    if (participationState.get() == 0) {
                        buttonText.set(context.getString(ArgumentStringIds.contest_participate))
                        buttonTextColor.set(ColorResources.getColor(ContestColorRes.contest_btn_participate_text))
                    } else if (participationState.get() == 1) {
                        buttonText.set(context.getString(ArgumentStringIds.contest_participated))
                        buttonTextColor.set(ColorResources.getColor(ContestColorRes.contest_btn_participated_expire_text))
                    }
                } else {
                    buttonVisibility.set(View.GONE)
                    buttonText.set(context.getString(ArgumentStringIds.contest_expired))
                    buttonTextColor.set(ColorResources.getColor(ContestColorRes.contest_btn_participated_expire_text))
                }
            }
        })

        // If isParticipated is null, the state stays -1 and the callback never runs. The button
        // then keeps its initial values: visible, no text and white text.
        contest.isParticipated?.toInt()?.also {
            participationState.set(it)
        }
    }

    override fun getLayoutId(): Int = ContestLayoutRes.row_contest_list

    companion object ContestBindings {
        @JvmStatic
        @BindingAdapter("bind:contest_dates")
        fun bindDates(textView: androidx.appcompat.widget.AppCompatTextView, item: ContestItem?) {
            if (item == null) return

            val startDate = item.contest.startDate
            val endDate = item.contest.endDate
            // Clearing the text first stops a reused view from showing the previous row's dates.
            textView.text = ""

            if (!TextUtils.isEmpty(startDate)) {
                // setText puts the start label in place of the empty text, and the date follows
                // it. If only the end date exists, the text starts with a newline.
                textView.setText(ArgumentStringIds.contest_start_date)
                textView.append(startDate)
            }

            if (!TextUtils.isEmpty(endDate)) {
                textView.append("\n")
                textView.append(textView.context.getString(ArgumentStringIds.contest_end_date))
                textView.append(endDate)
            }

            // The calendar icon is added only when some date text was written.
            if (!TextUtils.isEmpty(textView.text.toString().trim())) {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        textView.context.resources,
                        ContestDrawableRes.ic_calender_24dp,
                        textView.context.theme
                    ), null,null,null
                )
            }
        }

        @JvmStatic
        @BindingAdapter("bind:contest_image")
        fun bindImage(imageView: androidx.appcompat.widget.AppCompatImageView, item: ContestItem?) {
            // With no image URL, nothing is loaded, and the view keeps whatever it showed before.
            if (item == null || TextUtils.isEmpty(item.contest.image)) return

            // post runs after layout, so the parent already has its measured width. Before layout
            // that width would read 0.
            imageView.post {
                imageView.also {
                    val parentWidth = (it.parent as ViewGroup).width
                    // 16:9 image filling the parent's width
                    it.layoutParams.width = parentWidth
                    // A parent 1080 px wide gives 1080 × 9/16 = 607.5, which truncates to 607 px.
                    it.layoutParams.height = (parentWidth * (9.0 / 16)).toInt()

                    // placeholder_rect shows while the image loads and stays if loading fails.
                    item.requestManager
                        .load(item.contest.image)
                        .apply(RequestOptions()
                            .error(ContestDrawableRes.placeholder_rect)
                            .placeholder(ContestDrawableRes.placeholder_rect)
                        )
                        .into(it)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("bind:contest_button", "bind:contest_model")
        fun bindButton(button: com.google.android.material.button.MaterialButton, state: Int, contest: ContestItem?) {
            if (contest == null) return
            val buttonContext = button.context
            if (contest.showParticipate) {
                if (contest.contest.isExpired == 0) {
                    when (state) {
                        0 -> {
                            button.setText(buttonContext.getString(ArgumentStringIds.contest_participate))
                            contest.buttonText.set(buttonContext.getString(ArgumentStringIds.contest_participate))
                            // The button is marked activated only in the not-participated state.
                            button.isActivated = true
                        }
                        1 -> {
                            button.setText(buttonContext.getString(ArgumentStringIds.contest_participated))
                            contest.buttonText.set(buttonContext.getString(ArgumentStringIds.contest_participated))
                            button.isActivated = false
                        }
                    }
                } else {
                    button.setText(buttonContext.getString(ArgumentStringIds.contest_expired))
                    contest.buttonText.set(buttonContext.getString(ArgumentStringIds.contest_expired))
                    button.isActivated = false
                    contest.buttonVisibility.set(View.GONE)
                }
            } else {
                // When showParticipate is false, the button becomes a "see winners" link with its
                // own icon and colors.
                button.setText(buttonContext.getString(ArgumentStringIds.contest_cta_see_winners))
                button.setCompoundDrawablesWithIntrinsicBounds(null,null,
                    ContextCompat.getDrawable(button.context, ContestDrawableRes.ic_arrow_right_blue),null)
                button.setTextColor(ColorResources.getColor(ContestColorRes.contest_btn_winner_text))
                button.setBackgroundColor(ColorResources.getColor(ContestColorRes.contest_btn_winner_bg))
                // Both click handlers compare against this exact tag to log trackSeeAllWinners.
                button.tag = "see all winners"
            }
        }
    }


    /**
     * The steps run in order: the winners event if tagged, the participate action if tracked, then
     * the listener.
     */
    fun onParticipateClick(view: View?) {
        if (view?.tag == "see all winners") {
            Analytics.trackSeeAllWinners()
        }

        if (tracked) {
            Analytics.trackContestAction("Contest Participate")
        }

        listener?.onSelectionChanged(this, showParticipate)
    }

    /**
     * This follows the same sequence as onParticipateClick but logs "View Contest Details" as the
     * tracked action.
     */
    fun onDetailsClick(view: View?) {
        if (view?.tag == "see all winners") {
            Analytics.trackSeeAllWinners()
        }

        if (tracked) {
            Analytics.trackContestAction("View Contest Details")
        }

        listener?.onSelectionChanged(this, showParticipate)
    }
}
