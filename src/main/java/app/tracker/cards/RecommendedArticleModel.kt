/*
 * Models a recommended-article card. A tap opens the article's web route through DeepLinkRouter.
 * The image binder also formats the views and read-time labels into observable fields that the
 * layout reads. When the article is null, the labels keep their earlier text, no image is loaded
 * and a tap does nothing. bindVisibility shows or hides a container based on a numeric string.
 */
package app.tracker.cards

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.ObservableField
import animation.setGone
import animation.setVisible
import app.common2.DeepLinkRouter
import app.deeplink2.UrlUtils
import app.resources2.R
import base.BaseRowItem
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.dallenia.data.TargetMetaData
import com.dallenia.trackerx.data.models.TrackerRecommendedArticle
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class RecommendedArticleModel(article: TrackerRecommendedArticle?) : BaseRowItem() {
    var article: TrackerRecommendedArticle?
    val viewsText = ObservableField("")
    val readTimeText = ObservableField("")

    init {
        this.article = article
    }

    override fun getLayoutId(): Int {
        return R.layout.row_tracker_card_recommended_article
    }

    /**
     * Builds TargetMetaData with the normalized webView URL as the target, the share URL, and the
     * source "tracker_article", then routes it under "tap_article".
     */
    fun openArticle(view: View) {
        if (article != null) {
            val context = view.context
            val route = UrlUtils.normalizeUrl(context, article?.webView)
            val data = TargetMetaData()
            data.targetUrl = route
            data.shareUrl = article?.shareUrl
            data.source = "tracker_article"
            DeepLinkRouter.navigate(context, "tap_article", data, false, "")
        }
    }

    companion object {
        private fun bindViews(context: Context, model: RecommendedArticleModel) {
            // A missing or empty views value leaves viewsText as it was, which starts as an empty
            // string.
            if (!TextUtils.isEmpty(model.article?.views)) {
                model.viewsText.set(
                    String.format(context.getString(R.string.tracker_lbl_views), model.article?.views)
                )
            }
        }

        private fun bindReadTime(context: Context, model: RecommendedArticleModel) {
            // Only a positive minute count is written: 5 fills the read-time string with 5, while
            // 0 or null leaves readTimeText unchanged.
            val timeInMins = model.article?.readTime?.toInt()
            timeInMins?.let {
                if (it > 0) {
                    model.readTimeText.set(
                        String.format(
                            context.getString(R.string.articles_min_read),
                            it
                        )
                    )
                }
            }
        }

        @JvmStatic
        fun bindVisibility(view: LinearLayoutCompat, s: String?) {
            // isDigitsOnly rejects signs, so "12" shows the view and "0" hides it. Null, empty or
            // "-3" leave its visibility as it was.
            if (!s.isNullOrEmpty() && TextUtils.isDigitsOnly(s)) {
                if (s.toInt() > 0) {
                    view.setVisible()
                } else {
                    view.setGone()
                }
            }
        }

        @JvmStatic
        fun bindArticleImage(imageView: AppCompatImageView, model: RecommendedArticleModel) {
            // The text fields are filled before the image check, so they are set even when the
            // article has no image.
            bindViews(imageView.context, model)
            bindReadTime(imageView.context, model)
            if (TextUtils.isEmpty(model.article?.image)) return

            val options = RequestOptions().placeholder(R.drawable.placeholder_square)
                .error(R.drawable.placeholder_square).centerCrop()

            Glide.with(imageView)
                .load(model.article?.image)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .apply(options)
                .into(imageView)
        }
    }
}
