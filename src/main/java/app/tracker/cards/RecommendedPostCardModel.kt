/*
 * Backs a recommended community post row: openPost starts the post screen from CoreApp with extras
 * identifying the post, and sharePost sends its share URL through the system chooser. Binding
 * adapters load the author avatar and the post image with Glide. Both image loaders return early
 * on a null or empty URL, leaving the view's current drawable.
 */
package app.tracker.cards

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import core.CoreApp
import com.dallenia.trackerx.data.models.RecommendedPosts
import base.BaseRowItem
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds2

class RecommendedPostCardModel(val recommendedPost: RecommendedPosts) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutIds.row_recommended_poll
    }


    fun openPost(view: View) {
        val context = view.context
        val coreApp = context.applicationContext as CoreApp

        coreApp.openScreen(17)

        // Extras for the post screen: the post id and a position of -1, together with fixed flags
        // and the key_source tag.
        val extras = Bundle().apply {
            putInt("position", -1)
            putInt("id", recommendedPost.id)
            putBoolean("is_from_simillar_question", true)
            putString("key_source", "cmnty_post_recmnd")
            putBoolean("is_from_privario", false)
        }
        // CoreApp.openScreen(17) supplies the Intent here, and putExtras copies the bundle's
        // entries into it before the activity starts.
        context.startActivity(
            coreApp
                .openScreen(17)
                .putExtras(extras)
        )

    }

    fun sharePost(view: View) {
        val context = view.context
        // An implicit ACTION_SEND intent of type text/plain lets any app that accepts text receive
        // the share URL; the chooser titles the picker with community_send_to.
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, recommendedPost.shareUrl)
        shareIntent.type = "text/plain"
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                context.resources.getText(StringIds2.community_send_to)
            )
        )
    }

    companion object RecommendedPostBindings {
        private fun loadUserImage(view: AppCompatImageView, model: RecommendedPostCardModel) {
            // The elvis return and the isEmpty check together skip both null and empty URLs.
            val url = model.recommendedPost.userImage ?: return
            if (TextUtils.isEmpty(url)) {
                return
            }
            // Circle-cropped, with the circle placeholder shown while loading and on failure.
            Glide.with(view)
                .load(url)
                .apply(
                    RequestOptions.circleCropTransform()
                        .error(DrawableIds.ic_placeholder_circle)
                        .placeholder(DrawableIds.ic_placeholder_circle)
                )
                .into(view)
        }

        @JvmStatic
        fun bindUserImage(view: AppCompatImageView, model: RecommendedPostCardModel) {
            loadUserImage(view, model)
        }



        private fun loadImage(view: AppCompatImageView, model: RecommendedPostCardModel) {
            val url = model.recommendedPost.image ?: return
            if (TextUtils.isEmpty(url)) {
                return
            }
            val placeholderId = DrawableIds.placeholder_square
            val options: RequestOptions = RequestOptions()
                .placeholder(placeholderId)
                .error(placeholderId)
                .centerCrop()
            // Uses the same centre crop and 1000 ms cross-fade as the article card, with a square
            // placeholder.
            Glide.with(view)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .apply(options)
                .into(view)
        }

        @JvmStatic
        fun bindImage(view: AppCompatImageView, model: RecommendedPostCardModel) {
            loadImage(view, model)
        }
        



    }
}
