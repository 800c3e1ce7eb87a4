/*
 * Backs a poll card row and sends its taps to a PollListView. Taps are dropped when the card is
 * read-only or the poll is blurred. The companion's static methods fill the card's views from the
 * poll. The image and action button are left as they were when no item is given. Blur, progress
 * and count fall back to hidden, zero or empty.
 */
package app.interactions

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.utils.blurview.RealtimeBlurView
import com.dallenia.vip.members.data.models.VipPolls
import com.google.android.material.button.MaterialButton
import com.velvovan.app.R
import app.listeners.PollListView

/**
 * A VIP poll card (abstract_poll_item, PollItemBinding): its picture, title, responses, points and
 * progress. A blurred poll, or any poll when [readOnly], takes no taps.
 */
class PollItem(
    private val requestManager: RequestManager,
    val polls: VipPolls,
    private val readOnly: Boolean,
    private val listener: PollListView
) : BaseRowItem() {

    override fun getLayoutId() = R.layout.abstract_poll_item

    fun onPollClick(view: View) {
        // A read-only card or a blurred poll takes no tap, so the listener is never called for
        // either.
        if (readOnly || polls.isBlur) return
        listener.onPollClicked(polls)
    }

    companion object {
        @JvmStatic
        fun bindActionButton(button: MaterialButton, item: PollItem?) {
            item ?: return
            button.text = item.polls.ctaLabel
            // The label text is set first, but the button only shows on an editable card with a
            // non-empty label.
            button.visibility = if (item.readOnly || item.polls.ctaLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
            button.isActivated = true
        }

        @JvmStatic
        fun bindPollImage(view: AppCompatImageView, item: PollItem?) {
            item ?: return
            item.requestManager.load(item.polls.pollImage).placeholder(R.drawable.placeholder_rect).into(view)
        }

        @JvmStatic
        fun bindBlur(view: RealtimeBlurView, item: PollItem?) {
            // The blur overlay shows only when isBlur is true; a null item or poll hides it.
            view.visibility = if (item?.polls?.isBlur == true) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun bindProgress(bar: ProgressBar, item: PollItem?) {
            // max is set before progress because ProgressBar clamps progress to max. With
            // totalPolls 5 and completedPolls 3 the bar shows 3 of 5; with no item both are 0.
            bar.max = item?.polls?.totalPolls ?: 0
            bar.progress = item?.polls?.completedPolls ?: 0
        }

        /** The points the poll pays. */
        @JvmStatic
        fun bindCount(view: AppCompatTextView, item: PollItem?) {
            view.text = item?.polls?.points
            // A poll with null or empty points hides the count.
            view.visibility = if (view.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
