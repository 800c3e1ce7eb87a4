/*
 * Shows a list of recommended posts as a horizontal carousel. The binder creates a model
 * controller for this row and attaches it to the recycler view. It then appends one child model
 * per post and sets a horizontal layout manager and item spacing.
 */
package app.tracker.cards

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PagedModelController
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.dallenia.trackerx.data.models.RecommendedPosts

class RelatedQuestionsRow(
    val posts: List<RecommendedPosts>?,
    var compact: Boolean,
    var expanded : Boolean
) : BaseRowItem() {

    /**
     * Set by bind, so it stays null until the row has been bound once.
     */
    private var listener: PagedModelController? = null
    override fun getLayoutId(): Int = LayoutIds.row_related_questions

    companion object RelatedQuestionsBinder {
        @JvmStatic
        fun bind(recyclerView: CustomRecyclerview, viewModel: RelatedQuestionsRow) {

            val context = recyclerView.context
            // Each bind makes and attaches a new controller, which is filled from posts from
            // scratch.
            viewModel.listener = PagedModelController { }
            recyclerView.bindListApi(viewModel.listener)

            // A null list leaves the controller empty; compact picks RecommendedPostCardModel over
            // RecommendedPostRow for every post.
            viewModel.posts?.let { originalList ->
                originalList.forEach { related ->
                    if (!viewModel.compact) {
                        // indexOf returns the first match, so equal posts all get the index of the
                        // first one, and only that index 0 gets the leading margin.
                        viewModel.listener?.appendModel(
                            RecommendedPostRow(
                                related,
                                originalList.indexOf(related),
                                originalList.size
                            )
                        )
                    } else {
                        viewModel.listener?.appendModel(RecommendedPostCardModel(related))
                    }
                }
            }
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.applyItemSpacing()
        }
    }

}
