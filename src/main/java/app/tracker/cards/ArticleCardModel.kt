/*
 * Backs one editor-article row in the tracker list: the model holds the article and three
 * observable strings, and the companion's binding adapters fill them. Binding the image view is
 * what fills the read-time, views and bookmarks text, each formatted from a string resource. Each
 * text is left unchanged when the article value is absent or not positive, and only then does
 * Glide load the picture. A separate adapter shows or hides the views label from a numeric string,
 * and openArticle routes a tap through DeepLinkRouter.
 */
package app.tracker.cards

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dallenia.data.TargetMetaData
import com.dallenia.trackerx.models.TrackerEditorArticle
import animation.setGone
import animation.setVisible
import base.BaseRowItem
import app.common2.DeepLinkRouter
import app.deeplink2.UrlUtils
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds2

class ArticleCardModel(var article: TrackerEditorArticle?) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutIds.row_tracker_card_editor_article
    }

    /**
     * These start empty and stay empty unless the matching setter below finds a usable value, so a
     * layout bound to them shows blank text by default.
     */
    var readTimeText = ObservableField<String>("")
    var viewsText = ObservableField<String>("")
    var bookmarksText = ObservableField<String>("")


    fun openArticle(view: View) {
        val context = view.getContext()
        val url: String = UrlUtils.normalizeUrl(context, article?.webViewURL)
        // Packs the normalized web-view URL, the share URL and a fixed source tag into
        // TargetMetaData for the router.
        val metaData = TargetMetaData()
        metaData.targetUrl = url
        metaData.shareUrl = article?.shareUrl
        metaData.source = "tracker_article"

        DeepLinkRouter.navigate(context, "tap_article", metaData, false, "")
    }
    
    companion object ArticleBindings {

        fun setBookmarksText (context: Context, model: ArticleCardModel) {
            model.article?.let { 
                // A zero or negative count is skipped, keeping whatever text the field already
                // held.
                if (it.bookmarks > 0) {
                    model.bookmarksText.set(String.format(context.getString(StringIds2.tracker_lbl_bookmarks), it.bookmarks))
                }
            }
        }

        fun setReadTimeText (context: Context, model: ArticleCardModel) {
            model.article?.let {
                if (it.readTime > 0) {
                    model.readTimeText.set(String.format(context.getString(StringIds2.articles_min_read), it.readTime))
                }
            }
        }

        fun setViewsText (context: Context, model: ArticleCardModel) {
            // views is a character sequence, so emptiness rather than a numeric check decides; a
            // value such as "1.2k" is formatted as given.
            if (!TextUtils.isEmpty(model.article?.views)) {
                model.viewsText.set(String.format(context.getString(StringIds2.tracker_lbl_views), model.article?.views))
            }
        }


        private fun applyViewsVisibility(view: AppCompatTextView, value: String?) {
            value?.let {
                // an empty string passes isDigitsOnly but cannot be parsed
                if (value.isNotEmpty() && TextUtils.isDigitsOnly(value)) {
                    // Example: "0" hides the view and "35" shows it, while a non-numeric string
                    // such as "1.2k", or null, leaves visibility untouched.
                    if (value.toInt() > 0) view.setVisible()
                    else view.setGone()
                }
            }
        }


        private fun loadArticleImage(view: AppCompatImageView, model: ArticleCardModel) {
            val context = view.context
            // The three text setters run here, so the labels are filled whenever the image adapter
            // is bound, even when there is no image to load.
            setReadTimeText (context, model)
            setViewsText (context, model)
            setBookmarksText (context, model)
            // With no image URL the view keeps whatever drawable it already has.
            if (TextUtils.isEmpty(model.article?.image)){
                return
            }
            val placeholderId = DrawableIds.placeholder_rect
            val options: RequestOptions = RequestOptions()
                .placeholder(placeholderId)
                .error(placeholderId)
                .centerCrop()

            // Cross-fades over 1000 ms, cropped to fill the view; the rect placeholder shows while
            // loading and again if loading fails.
            Glide.with(view)
                .load(model.article?.image)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .apply(options)
                .into(view)
        }
        
        @JvmStatic
        fun bindViewsVisibility(view: AppCompatTextView, value: String?) {
            applyViewsVisibility(view, value)
        }

        @JvmStatic
        fun bindArticleImage(view: AppCompatImageView, model: ArticleCardModel) {
            loadArticleImage(view, model)
        }
    }
}
