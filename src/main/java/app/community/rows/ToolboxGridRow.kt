/*
 * Data-binding grid cell for one toolbox entry. The binder sets its drawable resource, and a tap
 * logs the title to analytics and routes by type through DeepLinkRouter.
 */
package app.community.rows

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ids.CommunityAnalytics
import app.R
import app.common2.DeepLinkRouter
import base.BaseRowItem

class ToolboxGridRow(var title: String, var type: String, var iconResId: Int) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return R.layout.row_toolbox_drawable_grid_element
    }

    companion object ToolboxGridBinder{
        @JvmStatic
        fun setIcon(imageView : AppCompatImageView, viewModel : ToolboxGridRow){
            imageView.setImageResource(viewModel.iconResId)
        }
    }

    /**
     * Logs the title first, then navigates, using the type string as the route.
     */
    fun onClick(view: View){
        val context = view.context

        CommunityAnalytics.trackProfileActivitiesClick(title)
        DeepLinkRouter.navigate(context,type,null,false,"")
    }
}
