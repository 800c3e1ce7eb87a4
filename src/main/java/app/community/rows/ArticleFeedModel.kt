/*
 * Builds the feed row for an article card on top of PostStateModel, tagging both the post and its
 * state as article cards. A null source is passed to the parent as an empty string. The thumbnail
 * binding adapter loads the article image with Glide. The article action records a feed article
 * click for the current topic, then passes the article URL to TextLinkifier.
 */
package app.community.rows

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import app.common2.TextLinkifier
import app.ids.CommunityAnalytics
import com.velvovan.app.R.drawable as DrawableIds
import com.bumptech.glide.Glide
import com.dallenia.community.data.models.ParentTownTopic
import com.dallenia.community.data.models.ParentTownArticle
import com.dallenia.community.data.models.feed.ArticleFeed

class ArticleFeedModel(
    mFragment: Fragment,
    position: Int,
    val articleFeed: ArticleFeed,
    source: String?
) :
    PostStateModel(mFragment, position, articleFeed, source ?: "") {

    init {
        // postState is nullable, so its cardType is set only when the parent has created a state
        // object.
        postType = "article"
        postState?.cardType = "article"
    }


   /**
    * Nothing happens when the feed has no article. Otherwise the current topic, which may be null,
    * and the article go to the companion overload.
    */
   internal fun shareArticle(view: View) {
        articleFeed.article?.let { article->
            shareArticle(view, getCurrentTopic(), article)
        }
    }

    companion object {
        @BindingAdapter("binding:article_thumbnail")
        @JvmStatic
        fun bindThumbnail(
            imageView: AppCompatImageView,
            model: ArticleFeedModel
        ) {
            model.apply {
                articleFeed.article?.apply {
                    articleThumbnail?.let {
                        // A null thumbnail skips loading and leaves the view as it was. Otherwise
                        // placeholder_rect shows while loading and also replaces a failed load.
                        Glide.with(imageView).load(it).apply(
                            com.bumptech.glide.request.RequestOptions.fitCenterTransform().error(DrawableIds.placeholder_rect)
                                .placeholder(
                                    DrawableIds.placeholder_rect
                                )
                        ).into(imageView)
                    }
                }
            }
        }

        /**
         * The click is tracked only when a topic exists. The URL is opened whether or not tracking
         * ran, and only when articleUrl is non-null.
         */
        private fun shareArticle(view: View, parentTownTopic: ParentTownTopic?, article: ParentTownArticle) {
            if (parentTownTopic != null) {
                CommunityAnalytics.trackFeedArticleClick(parentTownTopic)
            }

            article.articleUrl?.let {
                TextLinkifier.onUrlSpanClicked(view, it)
            }
        }
    }
}
