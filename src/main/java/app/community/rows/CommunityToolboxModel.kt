/*
 * Builds a grid of profile shortcut tiles inside a recycler view. Icons, titles and keys live in
 * three parallel lists read by index, and the first bind turns them into ToolboxGridRow models in
 * a PagedModelController; later binds only reattach that same controller, so tiles are created
 * once per model.
 */
package app.community.rows

import android.view.View
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.cart.CartPrefs
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import app.adapter.PagedModelController
import base.BaseRowItem

class CommunityToolboxModel(private val fragment: Fragment) : BaseRowItem() {
    /**
     * Guards the one-time creation of tiles across repeated binds of a recycled view.
     */
    private var bound: Boolean = false
    private var iconIds = mutableListOf<Int>(DrawableIds.ic_my_post, DrawableIds.ic_my_answers, DrawableIds.ic_my_photo, DrawableIds.ic_my_bookmark, DrawableIds.ic_my_point, DrawableIds.ic_points_history, DrawableIds.ic_my_redeem)
    /**
     * Titles are resolved through the fragment when the model is built, so the fragment must
     * already be attached at that point.
     */
    private var titles = mutableListOf<String>(
        fragment.getString(StringIds.community_profile_my_posts),
        fragment.getString(StringIds.community_profile_my_answers),
        fragment.getString(StringIds.community_profile_my_photos),
        fragment.getString(StringIds.community_profile_my_bookmarks),
        fragment.getString(StringIds.rewards_points),
        fragment.getString(StringIds.community_profile_points_history),
        fragment.getString(StringIds.community_profile_redeem_history))
    private var keys = mutableListOf<String>("my_post", "my_answers", "my_photos", "bookmark", "points", "my_points_history", "my_rewards_history")
    var label = ObservableField<String>("")

    private var adapter: PagedModelController? = null

    override fun getLayoutId(): Int {

        return LayoutIds.row_community_toolbox
    }

    companion object CommunityToolboxBinder {
        @JvmStatic
        fun bind(recyclerView: CustomRecyclerview, viewModel: CommunityToolboxModel) {
            val ctx = recyclerView.getContext()
            if (!viewModel.bound) {

                // Clicks on toolbox items are ignored
                viewModel.adapter = PagedModelController(View.OnClickListener { })

                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.applyItemSpacing()
                recyclerView.layoutManager = recyclerView.applyLayoutManager(GridLayoutManager(ctx, 4))
                viewModel.bound = true

                // The cart entry is added before the loop and only on the first bind, so all three
                // lists grow together: seven tiles without a cart, eight with one, laid out four
                // per row as two rows.
                if (CartPrefs.isCartAvailable(ctx)) {
                    viewModel.titles.add(ctx.getString(StringIds.my_orders))
                    viewModel.keys.add("my_orders")
                    viewModel.iconIds.add(DrawableIds.ic_my_orders)
                }
                for (i in viewModel.iconIds.indices) {
                    val observable = ToolboxGridRow(viewModel.titles[i], viewModel.keys[i], viewModel.iconIds[i])
                    viewModel.adapter?.appendModel(observable)
                }
            } else {
                // A recycled view gets the existing controller and grid layout again without
                // appending duplicate tiles.
                recyclerView.bindListApi(viewModel.adapter)
                recyclerView.applyItemSpacing()
                recyclerView.layoutManager = recyclerView.applyLayoutManager(GridLayoutManager(ctx, 4))
            }

        }
    }

}
