/*
 * Fills a horizontal list of recommended posts: the binder creates a PagedModelController,
 * attaches it to the recycler view and appends one model per post. The compact flag picks the card
 * model, and a null post list leaves the list empty.
 */
package app.community.rows

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PagedModelController
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.dallenia.trackerx.data.models.RecommendedPosts

class RecommendedPostsItem(val posts:List<RecommendedPosts>?,
                           var compact:Boolean):BaseRowItem() {
    private var adapter:PagedModelController? = null

    override fun getLayoutId(): Int {
        return LayoutIds.row_recommended_posts
    }

    companion object{

        @JvmStatic
        fun bindRecyclerView(recyclerView:CustomRecyclerview, viewModel: RecommendedPostsItem){
            val context = recyclerView.context
            // The adapter's click listener is empty; each bind replaces the adapter, which drops
            // models appended by an earlier bind.
            viewModel.adapter = PagedModelController(View.OnClickListener {
            })
            recyclerView.bindListApi(viewModel.adapter)
            viewModel.posts?.forEach {
                if(!viewModel.compact){
                    // A full post card per post; compact mode uses the smaller tracker card.
                    viewModel.adapter?.appendModel(RecommendedPostRowModel(context, it, com.bumptech.glide.Glide.with(context)))
                }else{
                    viewModel.adapter?.appendModel(app.tracker.cards.RecommendedPostCardModel(it))
                }

            }
            recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            recyclerView.applyItemSpacing()
        }
    }


}
