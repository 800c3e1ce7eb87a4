/*
 * A search-result row for one recommended article. Its data-binding adapters fill the thumbnail,
 * title and description, and highlight the search term in both text fields. The thumbnail binder
 * also sets readTimeText, so the read time is only filled once that binding runs. A click opens
 * the article detail screen with the article's URLs, title and id, then reports an event to the
 * listener.
 */
package app.community.rows

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import base.BaseRowItem
import com.bumptech.glide.request.RequestOptions
import app.community.callback.ObjectEventListener
import com.bumptech.glide.RequestManager
import com.dallenia.articles.ui.activities.SingleArticleDetailActivity
import com.dallenia.community.data.models.RecommendedArticle
import app.common2.SpannableHelper
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class SearchResultArticleModel(
    val article: RecommendedArticle?,
    val paramToHighlight: String,
    private val articleListener: ObjectEventListener?,
    val requestManager: RequestManager
) : BaseRowItem() {

    override fun getLayoutId() = LayoutIds.row_search_result_article

    val readTimeText: ObservableField<String> = ObservableField("")

    companion object {
        @JvmStatic
        fun bindThumbnail(imageView: ImageView, model: SearchResultArticleModel) {
            val context = imageView.context
            // Runs before the empty-image check, so the read time is set even when no thumbnail is
            // loaded.
            model.bindReadTime(context)
            // With no image URL nothing is loaded and any previously shown image is cleared.
            if (TextUtils.isEmpty(model.article?.image)) {
                model.requestManager.clear(imageView)
                return
            }
            val defaultImage = DrawableIds.placeholder_square
            // One square placeholder is shown both while loading and on failure. centerCrop fills
            // the view.
            val options =
                RequestOptions().placeholder(defaultImage).error(defaultImage).centerCrop() as RequestOptions
            model.requestManager
                .load(model.article?.image)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .apply(options)
                .into(imageView)
        }

        @JvmStatic
        fun bindDescription(
            titleView: AppCompatTextView,
            model: SearchResultArticleModel
        ) {
            // An empty or null description leaves the view's existing text untouched. Otherwise
            // the matches of paramToHighlight are marked through SpannableHelper.
            if (!TextUtils.isEmpty(model.article?.desc)) {
                titleView.text = SpannableHelper.highlightText(model.article?.desc, model.paramToHighlight)
            }
        }

        @JvmStatic
        fun bindTitle(
            titleView: AppCompatTextView,
            model: SearchResultArticleModel
        ) {
            // Same rule as the description: an empty or null title leaves the view's text as it
            // was.
            if (!TextUtils.isEmpty(model.article?.title)) {
                titleView.text = SpannableHelper.highlightText(model.article?.title, model.paramToHighlight)
            }
        }
    }

    private fun bindReadTime(context: Context) {
        // read time
        if(article?.readTime != null && article.readTime!!.toInt() > 0) {
            readTimeText.set(
                String.format(
                    context.getString(StringIds.articles_min_read),
                    article.readTime
                )
            )
        }
    }

    fun onClick(view: View) {
        // Keys for the detail screen. Fields missing on a null article are stored as null values,
        // and key_source always marks the search results as the origin.
        val args = Bundle().apply {
            putString("web_url", article?.webUrl)
            putString("share_url", article?.shareUrl)
            putString("title", article?.title)
            putString("key_source", "search_results")
            putString("article_id", article?.id)
        }
        view.context.startActivity(
            SingleArticleDetailActivity.createIntent(
                view.context,
                args
            )
        )
        // Reported after the activity is started, with an empty first argument and "article" as
        // the second.
        articleListener?.onEvent("", "article")
    }
}
