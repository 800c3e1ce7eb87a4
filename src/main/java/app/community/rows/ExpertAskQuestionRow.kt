/*
 * A row for an expert ask-question widget. Its static helpers load the widget's left and right
 * images and apply its optional colours, and a click records the widget's target with analytics
 * before routing targetUrl as a deep link. Every value is read from widget, which is a var, so
 * replacing it changes what later bindings and clicks use.
 */
package app.community.rows

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.loadImageWithTransitionName
import app.deeplink2.DeepLinkHelper
import app.ids.CommunityAnalytics
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.dallenia.community.data.dtos.WidgetResponse

class ExpertAskQuestionRow(var widget: WidgetResponse) : BaseRowItem() {

    /**
     * The intent carries only a data URI parsed from targetUrl, with no action or component, so
     * DeepLinkHelper works from that URI alone; tracking runs first, so it is recorded even if
     * handling then fails.
     */
    fun onOpenTargetUrl(view: View) {
        CommunityAnalytics.trackTargetView(widget.target)
        val uriIntent = Intent().apply {
            data = Uri.parse(widget.targetUrl)
        }
        DeepLinkHelper.handleIntent(view.context, uriIntent)
    }

    companion object ExpertAskQuestionBindings {
        /**
         * Both image helpers load through a Glide request tied to the view and pass
         * placeholder_rect as the placeholder drawable.
         */
        @JvmStatic
        fun bindLeftImage(view: AppCompatImageView, model: ExpertAskQuestionRow) {
            view.loadImageWithTransitionName(
                Glide.with(view),
                model.widget.leftImage,
                DrawableIds.placeholder_rect
            )
        }

        @JvmStatic
        fun bindRightImage(view: AppCompatImageView, model: ExpertAskQuestionRow) {
            view.loadImageWithTransitionName(
                Glide.with(view),
                model.widget.rightImage,
                DrawableIds.placeholder_rect
            )
        }

        /**
         * A null or empty colorStr, as a widget without the colour gives, leaves the colour as it
         * is. Otherwise colorStr must be a value Color.parseColor accepts, such as "#RRGGBB" or
         * "#AARRGGBB"; anything else throws instead of falling back.
         */
        @JvmStatic
        fun bindBackgroundColor(view: ConstraintLayout, colorStr: String?) {
            if (!TextUtils.isEmpty(colorStr)) view.setBackgroundColor(Color.parseColor(colorStr))
        }

        /**
         * Same rule as bindBackgroundColor, applied to the text colour.
         */
        @JvmStatic
        fun bindTextColor(view: AppCompatTextView, colorStr: String?) {
            if (!TextUtils.isEmpty(colorStr)) view.setTextColor(Color.parseColor(colorStr))
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_expert_ask_question
    }
}
