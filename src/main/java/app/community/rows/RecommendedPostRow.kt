/*
 * Presents one recommended post as a search-result row, highlighting the search term in its title
 * and answer and opening the post details screen on tap. The binding adapters all read the same
 * item: one shows a badge only for expert Q&A posts, one fills titleText with a pluralized reply
 * count while loading the thumbnail, and two set the highlighted text. After starting the
 * activity, a click also reports an event to the optional listener.
 */
package app.community.rows

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import animation.loadImageWithTransitionName
import app.common2.SpannableHelper
import app.community.callback.ObjectEventListener
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.plurals as PluralIds
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.community.ui.PostDetailsActivity
import com.dallenia.trackerx.data.models.RecommendedPosts

class RecommendedPostRow(
    var mRecommendedPosts: RecommendedPosts,
    var paramToHighlight: String,
    var listener: ObjectEventListener?,
    var requestManager: RequestManager
) : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutIds.row_search_result_post
    var titleText: ObservableField<String> = ObservableField("")

    fun onItemClick(view: View) {
        val context = view.context

        // The extras mark the open as coming from search as a similar question, with no list
        // position (-1).
        val data = Bundle()
        data.putInt("position", -1)
        data.putInt("id", mRecommendedPosts.id)
        data.putBoolean("is_from_simillar_question", true)
        data.putBoolean("is_from_privario", false)
        data.putString("key_source", "search")
        context.startActivity(PostDetailsActivity.newIntent(context, data))
        listener?.onEvent("trending post", "post")
    }

    companion object {
        @JvmStatic
        @BindingAdapter("set_invisibility")
        fun setBadgeVisibility(badgeView: AppCompatTextView, item: RecommendedPostRow) {
            // The badge shows only when postType is exactly expert_qna; an empty or null type
            // hides it.
            if (!TextUtils.isEmpty(item.mRecommendedPosts.postType)
                && item.mRecommendedPosts.postType.equals("expert_qna")) {
                badgeView.visibility = View.VISIBLE
            } else {
                badgeView.visibility = View.GONE
            }
        }

        @JvmStatic
        @BindingAdapter("thumb_image")
        fun loadImage(
            imageView: AppCompatImageView,
            item: RecommendedPostRow
        ) {
            // titleText is filled as a side effect of the image adapter, so the reply-count label
            // is only set once this adapter runs; replyCount 3 selects the plural form and inserts
            // 3.
            item.titleText.set(imageView.context.resources.getQuantityString(
                PluralIds.community_answers_title, item.mRecommendedPosts.replyCount,
                item.mRecommendedPosts.replyCount
            ))
            imageView.loadImageWithTransitionName(item.requestManager, item.mRecommendedPosts.image, DrawableIds.placeholder_square)
        }

        @JvmStatic
        @BindingAdapter("answer_text")
        fun setAnswerText(titleView: AppCompatTextView, item: RecommendedPostRow) {
            // An empty answer leaves the view's existing text unchanged.
            if (!TextUtils.isEmpty(item.mRecommendedPosts.answer)) {
                titleView.text = SpannableHelper.highlightText(item.mRecommendedPosts.answer?:"", item.paramToHighlight)
            }
        }

        @JvmStatic
        @BindingAdapter("post_text")
        fun setTitleText(titleView: AppCompatTextView, item: RecommendedPostRow) {
            // An empty title likewise leaves the view's existing text unchanged.
            if (!TextUtils.isEmpty(item.mRecommendedPosts.title)) {
                titleView.text = SpannableHelper.highlightText(item.mRecommendedPosts.title?:"", item.paramToHighlight)
            }
        }
    }

}
