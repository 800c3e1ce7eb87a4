/*
 * Row for a recommended article whose article, Glide request manager and label are set after
 * construction. The binding adapter loads the image with that request manager, and the click
 * handlers either share the share URL or open the article detail screen with a bundle of its
 * fields. A second adapter shows or hides a layout based on a numeric string.
 */
package app.community.rows

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import animation.setGone
import animation.setVisible
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dallenia.articles.ui.activities.SingleArticleDetailActivity
import com.dallenia.community.data.models.RecommendedArticle
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import base.BaseRowItem

class RecommendedArticleRow : BaseRowItem() {

    /**
     * These lateinit fields must be assigned before the row is bound or clicked, or reading them
     * throws.
     */
    lateinit var article: RecommendedArticle

    lateinit var glide: RequestManager

    lateinit var label: ObservableField<String>

    @LayoutRes
    override fun getLayoutId(): Int {
        return LayoutIds.row_recommended_articles
    }

    fun shareArticle(view: View) {
        val context = view.context
        // Shares the share URL as plain text through a chooser titled with community_send_to.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, article.shareUrl)
            type = "text/plain"
        }

        val shareIntent = Intent
            .createChooser(sendIntent, context.resources.getText(StringIds.community_send_to))

        context.startActivity(shareIntent)
    }

    fun openArticle(view: View) {
        val context = view.context

        with(Bundle()){
            putString("web_url", article.webUrl)
            putString("share_url", article.shareUrl)
            putString("title", article.title)
            putString("key_source", "cmnty_article_recmnd")
            putString("article_id", article.id)
            // Inside with, this is the bundle being filled, so createIntent receives all five
            // values.
            context.startActivity(
                SingleArticleDetailActivity.createIntent(context, this)
            )
        }
    }

    companion object {

        @BindingAdapter("articleImage")
        @JvmStatic
        fun bindImage(imageView: AppCompatImageView, model: RecommendedArticleRow) {
            val image = model.article.image
            // A null image leaves the view as it is, with no placeholder set.
            if (image != null) {

                val options = RequestOptions()
                    .placeholder(DrawableIds.placeholder_square)
                    .error(DrawableIds.placeholder_square)
                    .centerCrop()

                model
                    .glide
                    .load(image)
                    .transition(DrawableTransitionOptions.withCrossFade(1000))
                    .apply(
                        options
                    )
                    .into(imageView)
            }
        }

        @JvmStatic
        @BindingAdapter("visibility")
        fun bindVisibility(view: LinearLayoutCompat, value: String?) {
            // Only non-empty, all-digit strings change visibility: "0" hides the layout, "12"
            // shows it, and null, empty or text such as "-1" leaves it unchanged.
            if (value != null && value.isNotEmpty() && TextUtils.isDigitsOnly(value)) {
                if (Integer.parseInt(value) > 0) view.setVisible()
                else {
                    view.setGone()
                }
            }
        }
    }
}
