/*
 * Data-binding row for a horizontally scrolling stories strip. It holds an observable title,
 * colour and visibility for the layout, plus the list adapter and a ParentTownListener. The
 * companion's binding adapters size the list from the screen width. On the first bind only, they
 * create the PagedModelController and later notify the listener. Later binds reattach that same
 * adapter with a fresh horizontal layout manager.
 */
package app.community.rows

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PagedModelController
import app.community.callback.ParentTownListener
import app.R
import app.log.Logger
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import base.BaseRowItem

class BoothStoriesRow(title: String?, subtitle: String?) : BaseRowItem() {

    var title : String? = title
    val titleObservable : ObservableField<String?> = ObservableField(title)
    var adapter: PagedModelController? = null
    /**
     * Set to true on the first setupStories call. It decides whether a new adapter is built or the
     * stored one is reattached, so one adapter lasts across view recycling.
     */
    var isViewInitialized = false

    /**
     * Runs the primary constructor, then replaces the default colour with the given value, which
     * may be null.
     */
    constructor(color: Int?, title: String?, subtitle: String?) : this(title = title, subtitle = subtitle) {
        colorObservable.set(color)
    }

    override fun getLayoutId(): Int {
        return R.layout.row_booth_stories
    }

    var listener : ParentTownListener? = null
    val visibilityObservable : ObservableInt = ObservableInt(View.VISIBLE)
    var subtitle: String? = subtitle
        private set

    val colorObservable: ObservableField<Int> = ObservableField(R.color.tracker_pregnancy_status_bar_color)



    companion object BoothStoriesBinder {

        @JvmStatic
        fun setRecyclerHeight(view: CustomRecyclerview, model: BoothStoriesRow){
            // a third of the screen width plus 18% of the screen width
            val width = view.context.resources.displayMetrics.widthPixels
            // Worked example: on a 1080-pixel-wide screen, 1080/3 = 360 plus 1080*0.18 = 194.4
            // gives 554.4, which is truncated to 554 pixels. The first term uses integer division,
            // so any remainder is dropped.
            val height = width/3+(width*0.18)
            view.layoutParams.height = (height.toInt())

        }

        @JvmStatic
        fun setupStories(recyclerView: CustomRecyclerview, viewModel: BoothStoriesRow){

            Logger.e("BoothStoriesViewModel","viewModel.isViewInitialized "+viewModel.isViewInitialized)
            if(!viewModel.isViewInitialized){
                recyclerView.applyItemSpacing()
                viewModel!!.adapter = PagedModelController(View.OnClickListener { onClick(it) })
                recyclerView.bindListApi(viewModel!!.adapter)
                recyclerView.layoutManager = LinearLayoutManager(
                    recyclerView.context,
                    RecyclerView.HORIZONTAL, false
                )

                // Set before the delayed post, so a re-bind within the 300 ms takes the else
                // branch and reuses this adapter instead of building a second one.
                viewModel!!.isViewInitialized = true
                // give the list time to lay out before telling the listener
                android.os.Handler().postDelayed({
                    notifyViewInitialized(viewModel!!)
                },300)

            }
            else{

                // Reattaches the adapter from the first bind with the items it already holds; a
                // new horizontal LinearLayoutManager is assigned on every bind.
                recyclerView.bindListApi(viewModel!!.adapter)
                recyclerView.layoutManager = LinearLayoutManager(
                    recyclerView!!.context,
                    RecyclerView.HORIZONTAL, false
                )
            }
        }

        // Runs 300 ms after the first bind and does nothing when no listener is set.
        fun notifyViewInitialized(viewModel : BoothStoriesRow){
            viewModel!!.listener?.onItemChanged(viewModel)
        }

        private fun onClick(view: View) {

        }
    }

}
