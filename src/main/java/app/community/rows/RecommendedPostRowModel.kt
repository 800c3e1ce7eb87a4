/*
 * Wraps one recommended post as a list row. At construction it fills answersTitle with a
 * pluralized reply-count label. A static binding adapter loads the post image through the
 * RequestManager the row holds, reached via the model bound to the view. Click handlers either
 * open the post's detail screen, also reporting that click to analytics, or show a system share
 * sheet for the post's link.
 */
package app.community.rows

import base.BaseRowItem
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dallenia.community.ui.PostDetailsActivity
import com.dallenia.trackerx.data.models.RecommendedPosts
import app.ids.CommunityAnalytics
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.plurals as PluralIds
import com.velvovan.app.R.string as StringIds

class RecommendedPostRowModel(
    context: Context,
    val post: RecommendedPosts,
    val requestManager: RequestManager
) : BaseRowItem() {
    val answersTitle = ObservableField("")

    init {
        // The reply count is passed twice, once to pick the plural form and once as the format
        // argument, so a count of 1 selects the singular text and shows "1".
        answersTitle.set(context.resources.getQuantityString(PluralIds.community_answers_title, post.replyCount, post.replyCount))
    }

    companion object {
        /**
         * Loads the post's image from the row model the view is given.
         */
        @BindingAdapter("bind:imageRowModel")
        @JvmStatic
        fun bindImage(
            imageView: AppCompatImageView,
            model: RecommendedPostRowModel
        ) {
            val imageUrl = model.post.image
            // A null or empty URL returns before Glide is called, so nothing is loaded into or
            // cleared from the view.
            if(imageUrl != null){
                if (TextUtils.isEmpty(imageUrl)) {
                    return
                }
                val options = RequestOptions()
                    .placeholder(DrawableIds.placeholder_square)
                    .error(DrawableIds.placeholder_square)
                    .centerCrop()
                // The placeholder shows while loading and on error, then the image cross-fades in
                // over 1000 ms.
                model.requestManager.load(imageUrl).transition(DrawableTransitionOptions.withCrossFade(1000)).apply(options).into(imageView)
            }
        }
    }

    fun openPost(view: View) {
        val context = view.context
        val bundle = Bundle()
        // The detail screen gets position -1, the post id, and flags and a source key marking a
        // recommendation.
        bundle.putInt("position", -1)
        bundle.putInt("id", post.id)
        bundle.putBoolean("is_from_simillar_question", true)
        bundle.putBoolean("is_from_privario", false)
        bundle.putString("key_source", "cmnty_post_recmnd")
        val intent = PostDetailsActivity.newIntent(context!!, bundle)
        context.startActivity(intent)
        // Tracking runs only after startActivity returns normally.
        CommunityAnalytics.trackRelatedQuestionClick(post.id)
    }

    override fun getLayoutId(): Int {
        return  LayoutIds.row_recommended_post
    }

    fun sharePost(view: View) {
        val context = view.context
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, post.shareUrl)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, context.resources.getText(StringIds.community_send_to))
        context.startActivity(shareIntent)
    }
}
