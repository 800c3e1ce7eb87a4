/*
 * Row for a posting widget with two actions. Asking a question records two analytics events, then
 * starts the activity intent obtained from the core app, carrying the topic under
 * "selected_topic". The booth action records its own event and passes the tapped view to the
 * optional listener.
 */
package app.community.rows

import android.content.Context
import android.view.View
import app.community.callback.ViewShowListener
import com.velvovan.app.R.layout as LayoutIds
import com.dallenia.community.data.models.Topic
import community.post.PostComposeAnalytics
import base.BaseRowItem
import animation.getCoreApp
import app.ids.CommunityAnalytics

class AskQuestionWidgetRow(val showPostButton : Boolean, val topic: Topic?, private  val listener: ViewShowListener?) :
    BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_widget_post

    fun onAskClick(view: View) {
        val context: Context = view.context
        CommunityAnalytics.trackAddWidgetClick("post")
        PostComposeAnalytics.trackEntrance("Ask questions Widget")
        // The topic may be null and is still put into the extra.
        val intent = getCoreApp(context).getActivityIntent(9)
        intent.putExtra("selected_topic",topic)
        context.startActivity(intent)

    }

    fun onBoothClick(view  : View) {
        CommunityAnalytics.trackAddWidgetClick("booth")
        listener?.onViewShown(view)
    }
}
