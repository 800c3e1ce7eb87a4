/*
 * Data-binding row for the feedback entry; a tap logs an analytics event and then hands sourceType
 * to DeepLinkRouter as the destination.
 */
package app.community.rows

import android.view.View
import app.common2.DeepLinkRouter
import app.ids.CommunityAnalytics
import app.R
import base.BaseRowItem

class FeedbackRow(var sourceString : String, var sourceType : String) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return R.layout.row_profile_feedback
    }

    fun onFeedbackClick(view: View){
        CommunityAnalytics.trackProfileFeedbackClick()
        DeepLinkRouter.navigate(view.context,sourceType,null,false,"")
    }
}
