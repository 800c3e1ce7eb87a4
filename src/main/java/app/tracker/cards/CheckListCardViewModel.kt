/*
 * Backs a checklist card that shows its items either as a short list with a view-more button or as
 * a paged carousel. setupRecycler splits the items once into the first three shown and a queue of
 * the rest, and each checked item pulls the next queued item into the list. The view-more click
 * flushes the whole queue into the list and then hides the button. The needsSetup flag marks the
 * first setup, so the split and the button setup happen only until a setup method clears it.
 */
package app.tracker.cards

import android.os.Handler
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.checklist3.CheckListAdapter
import app.checklist3.ChecklistPagerAdapter
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds2
import checklist.anim.ChecklistItemAnimator
import checklist2.CheckListItemListener
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.checklist.data.models.CheckListItem
import base.BaseRowItem

class CheckListCardViewModel(
    var items: ArrayList<CheckListItem>?,
    var listener: CheckListItemListener?,
    var fragment: Fragment?
) : BaseRowItem() {
    var adapter: CheckListAdapter? = null
    var pagerAdapter: ChecklistPagerAdapter? = null

    /**
     * Queue of items not yet shown in the list; its head is the next item moved in when one is
     * checked.
     */
    val selectedItems = ArrayList<CheckListItem>()
    val topItems = ArrayList<CheckListItem>()

    /**
     * Stays true until setupRecycler or setupPager finishes, which keeps a re-bind from splitting
     * the items again and adding duplicates to both lists.
     */
    val needsSetup = ObservableBoolean(true)

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    companion object {
        @JvmStatic
        fun updateViewMore(cardViewMore: MaterialButton, viewModel: CheckListCardViewModel) {
            // The button is shown only when there are more items than the three placed in the top
            // list; a null list leaves its visibility as it is.
            if (viewModel.needsSetup.get()) {
                viewModel.items?.let { items ->
                    if (items.size > 3) {
                        cardViewMore.visibility = View.VISIBLE
                    } else {
                        cardViewMore.visibility = View.GONE
                    }
                }

                cardViewMore.also {
                    it.isActivated = true
                    it.text = it.context.resources.getString(StringIds2.tracker_checklisk_view_more)
                    it.setTextColor(it.context.resources.getColor(ColorRes.tracker_white_txt))
                }
            }
        }

        @JvmStatic
        fun setupRecycler(carousel: RecyclerView, viewModel: CheckListCardViewModel) {
            if (viewModel.needsSetup.get()) {
                viewModel.adapter = null
            }

            if (viewModel.needsSetup.get()) viewModel.items?.let { items ->
                for (i in 0 until items.size) {
                    if (viewModel.topItems.size < 3){
                        viewModel.topItems.add(items[i])
                    }else{
                        viewModel.selectedItems.add(items[i])
                    }
                }
            }

            // Checking an item appends it to the queue tail and then moves the queue head into the
            // list, so with an empty queue the checked item itself is added. Every change, checked
            // or not, is reported to the listener as multiple.
            viewModel.adapter = CheckListAdapter(viewModel.topItems) { it, isChecked ->
                if (isChecked) {
                    viewModel.selectedItems.add(it)
                    viewModel.adapter?.addItem(viewModel.selectedItems[0])
                    viewModel.selectedItems.removeAt(0)
                }
                viewModel.listener?.onItemAction(it, null, "multiple")
            }

            carousel.itemAnimator = ChecklistItemAnimator()
            carousel.adapter = viewModel.adapter
            viewModel.needsSetup.set(false)
        }

        @JvmStatic
        fun setupPager(viewPager: ViewPager2, model: CheckListCardViewModel) {
            val context = viewPager.context
            val padding = viewPager.context.resources.getDimension(DimenRes.card_padding).toInt()

            if (model.needsSetup.get()) {
                model.pagerAdapter = null
            }

            // setup layout
            viewPager.clipChildren = false
            viewPager.clipToPadding = false
            // Page width leaves room to peek at the neighbouring pages: on a 1080 px screen with
            // 16 px padding the pager is 1080 − 64 = 1016 px wide.
            viewPager.layoutParams.width = context.resources.displayMetrics.widthPixels - padding * 4
            viewPager.setPageTransformer(MarginPageTransformer(padding))
            viewPager.setPadding(padding, 0, padding, 0)
            viewPager.offscreenPageLimit = 2

            model.items?.let { items ->
                model.fragment?.let {
                    // The pager adapter is built only when both items and fragment are present;
                    // otherwise the pager gets null. Its callback advances to the next page unless
                    // the position is already the last one.
                    model.pagerAdapter = ChecklistPagerAdapter(it, items) { position ->
                        if (position < items.size - 1) viewPager.currentItem = position + 1
                    }
                }
            }

            viewPager.adapter = model.pagerAdapter
            model.needsSetup.set(false)
        }

        @JvmStatic
        @BindingAdapter("cardViewModel")
        fun bindClickListener(view: MaterialButton, viewModel: CheckListCardViewModel) {
            view.setOnClickListener {
                onViewMoreClick(viewModel, view, it)
            }
        }

        @JvmStatic
        private fun onViewMoreClick(viewModel: CheckListCardViewModel, view: MaterialButton, clickView : View) {
            viewModel.selectedItems.forEach {
                viewModel.adapter?.addItem(it, false)
            }
            viewModel.selectedItems.clear()
            // The refresh and the hiding run 700 ms after the items are added, on the looper of
            // the thread that handled the click.
            Handler().postDelayed({ notifyAndHide(viewModel, view) }, 700)
        }

        @JvmStatic
        private fun notifyAndHide(viewModel: CheckListCardViewModel, view: MaterialButton) {
            viewModel.adapter?.notifyDataSetChanged()

            view.visibility = View.GONE
        }
    }

    fun interface PageSelectionListener {
        fun onPageSelected(position: Int)
    }

    override fun getLayoutId(): Int {

        // The remote config flag is read on each call, so the layout can differ between calls once
        // new config values are active.
        if (remoteConfig.getBoolean("is_checklist_carousel_vertical")){
            return LayoutIds.row_tracker_card_checklist_new
        }
        return LayoutIds.row_tracker_card_checklist
    }

    init {
        needsSetup.set(true)
    }
}
