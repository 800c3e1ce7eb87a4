/*
 * Turns one related-article entry into a list row whose layout binds to it. The constructor copies
 * a non-empty title and subtitle into observable fields. A click handler starts an activity with
 * the article's identifiers and URLs. A static binding adapter loads the article image through the
 * row's own Glide RequestManager.
 */
package app.product.ui2

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
import core.CoreApp
import deeplink.R
import base.BaseRowItem

class RelatedArticleViewModel(
        val relatedArticle: ProductSubCategoryDetailEntityV2.ProductArticleDetails,
        val requestManager: RequestManager
) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return R.layout.row_layout_related_product_articles
    }

    val title: ObservableField<String> = ObservableField()
    val subTitle: ObservableField<String> = ObservableField()

    /**
     * A null or empty title or subtitle leaves its field holding null, because ObservableField()
     * starts with no value.
     */
    init {
        if (!relatedArticle.productArticleTitle.isNullOrEmpty()) {
            title.set(relatedArticle.productArticleTitle.toString())
        }
        if (!relatedArticle.productArticleSubTitle.isNullOrEmpty()) {
            subTitle.set(relatedArticle.productArticleSubTitle.toString())
        }
    }

    /**
     * Puts the article id, web URL, share URL and title into extras under fixed keys, then starts
     * the intent that the application builds from its integer code; a null source value becomes a
     * null extra.
     */
    fun openArticle(view: View) {
        val app = view.context.applicationContext as CoreApp
        val bundle = Bundle()
        bundle.putString("article_id", relatedArticle.articleId)
        bundle.putString("web_url", relatedArticle.productArticleUrl)
        bundle.putString("share_url", relatedArticle.shareUrl)
        bundle.putString("title", relatedArticle.productArticleTitle)

        val intent = app.createIntent(42)
        intent.putExtras(bundle)
        view.context.startActivity(intent)
    }

    companion object RelatedArticleBinder {

        @JvmStatic
        @BindingAdapter("product-related-article")
        fun bindImage(imageView: AppCompatImageView, item: RelatedArticleViewModel?) {
            loadImage(imageView, item)
        }

        /**
         * One placeholder drawable serves for both the loading and the error state. If the row or
         * its image is null, no request is made and the view keeps whatever it last showed.
         * Otherwise the image fades in over 1000 ms with a center crop.
         */
        private fun loadImage(imageView: AppCompatImageView, item: RelatedArticleViewModel?) {

            val placeholderColor = R.drawable.placeholder_rect

            val options = RequestOptions()
                    .placeholder(placeholderColor)
                    .error(placeholderColor)
                    .centerCrop()

            if (item != null) {
                val image = item.relatedArticle.productArticleImage
                if (image != null) {
                    item.requestManager.load(image)
                            .transition(DrawableTransitionOptions.withCrossFade(1000))
                            .apply(options)
                            .into(imageView)
                }
            }
        }
    }
}
