/*
 * Row for a poll in the community feed. Its layout is chosen from the poll's type and option
 * count, and it asks the listener to redraw it whenever the model's animation flag changes. The
 * callback is registered in init, so each new row adds its own observer to the model.
 */
package app.community.rows

import androidx.annotation.LayoutRes
import androidx.databinding.Observable
import app.community.callback.ParentTownListener
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class PollRow(val model: PollViewModel, listener: ParentTownListener) : BaseRowItem() {

    /**
     *  Hands this row to the listener whenever the model's row observable changes.
     */
    class PollChangeCallback(
        private val listener: ParentTownListener,
        private val row: PollRow,
    ) : Observable.OnPropertyChangedCallback() {
        /**
         * Fires on every change of isAnimating, true or false, without reading its value.
         */
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            listener.onItemChanged(row)
        }
    }

    init {
        model.isAnimating.addOnPropertyChangedCallback(PollChangeCallback(listener, this))
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return getPollLayoutId()
    }

    /**
     *  Picks the row layout from the poll type and the number of poll options.
     */
    fun getPollLayoutId(): Int {
        // Null when the poll has no vote list, which matches none of the counts below.
        val index = model.pollFeed.pollVotes?.size

        val type = model.pollFeed.pollType
        // Types 1, 2 and 4 map option counts 1 to 10 to numbered layouts; for example, type 2 with
        // 3 votes gives the three-option layout, and other counts fall through to the checks
        // below.
        if (type == 1 || type == 2 || type == 4) {

            if (index == 1) {

                return LayoutIds.row_community_opinions_1_poll_details_v2
            }
            if (index == 2) {

                return LayoutIds.row_community_opinions_2_poll_details_v2
            }
            if (index == 3) {

                return LayoutIds.row_community_opinions_3_poll_details_v2
            }
            if (index == 4) {

                return LayoutIds.row_community_opinions_4_poll_details_v2
            }
            if (index== 5) {

                return LayoutIds.row_community_opinions_5_poll_details_v2
            }
            if (index == 6) {

                return LayoutIds.row_community_opinions_6_poll_details_v2
            }
            if (index== 7) {

                return LayoutIds.row_community_opinions_7_poll_details_v2
            }
            if (index == 8) {

                return LayoutIds.row_community_opinions_8_poll_details_v2
            }
            if (index== 9) {
                return LayoutIds.row_community_opinions_9_poll_details_v2
            }
            if (index == 10) {
                return LayoutIds.row_community_opinions_10_poll_details_v2
            }
        }
        if (type == 5) {
            return LayoutIds.row_community_star_opinion_poll_details
        }

        if (type == 6
            || type == 7
        ) {

            return LayoutIds.row_community_opinion_poll_old
        }

        // Reached for unknown types, and for types 1, 2 and 4 with a count outside 1 to 10, such
        // as type 1 with 11 votes.
        return 0
    }


}
