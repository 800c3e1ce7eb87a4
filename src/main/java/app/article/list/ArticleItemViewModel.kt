/*
 * Wraps one article as a list row and chooses which of three row layouts it uses. At construction
 * it works out a label from the article's featured flags and categories. It also gives the layout
 * a title parsed from HTML, a click handler that forwards to an optional listener, and an image
 * adapter that loads one of the article's content images through Glide.
 */
package app.article.list

import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import app.article.listeners.ArticleSelectListener
import base.BaseRowItem
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import app.engine.database.article.ArticleEntity
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import com.bumptech.glide.Glide
import androidx.core.text.HtmlCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ArticleItemViewModel(val article: ArticleEntity, val listener: ArticleSelectListener?) :
    BaseRowItem() {


    override fun getLayoutId(): Int {
        // For example, design "small" gives row_articles_list_two; null or any value not matched
        // below falls back to row_articles_list_one.
        return when (article.design) {
            "multiple" -> {
                LayoutIds.row_articles_list_three
            }
            "small" -> {
                LayoutIds.row_articles_list_two
            }
            else -> {
                LayoutIds.row_articles_list_one
            }
        }
    }

    var featuredLabel: ObservableField<String?> = ObservableField("")


    init {
        // A featured article (flag 1) prefers its own label and uses the first category's name
        // only when that label is empty; otherwise the label stays "".
        if (article.featured == 1) {
            if (!TextUtils.isEmpty(article.featuredLabel)) {
                featuredLabel.set(article?.featuredLabel)
            } else {
                if (article?.categories != null && !article?.categories!!.isEmpty()
                    && !TextUtils.isEmpty(article?.categories?.get(0)?.name)
                ) {

                    featuredLabel.set(article?.categories?.get(0)?.name)

                }
            }
        } else {
            // A non-featured article always uses the first category's name, if it is not empty.
            if (article?.categories != null && !article?.categories!!.isEmpty()
                && !TextUtils.isEmpty(article?.categories?.get(0)?.name)
            ) {

                featuredLabel.set(article?.categories?.get(0)?.name)
            }
        }
    }

    fun getSpannedTitle(): Spanned? {
        // Legacy mode treats block elements as separate paragraphs; a null title gives null.
        return article?.title?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    fun onItemClick(view: View) {
        // With no listener, the click does nothing.
        listener?.onArticleSelected(article)
    }

    companion object BindingAdapters {

        @JvmStatic
        @BindingAdapter("imageUrl")
        fun loadImage(view: ImageView, item: ArticleItemViewModel) {

            val options: GlideRequestOptions = GlideRequestOptions()
                .placeholder(DrawableIds.placeholder_rect)
                .error(DrawableIds.placeholder_rect)
                .centerCrop()
            var imagePos = 0

            // The view's tag selects which content image to show
            if (view.tag != null) {
                // The tag's text must be an integer, or toInt throws NumberFormatException.
                imagePos = view.tag.toString().toInt()
            }
            if (item.article.contentImages == null) {
                // With no image list, Glide is never called, so the view keeps whatever it showed
                // before.
                return
            }
            // An index past the end of the list loads an empty string instead of an image; the
            // error drawable set above is applied to the request.
            Glide.with(view.context)
                .load(
                    if (item.article.contentImages!!.size > imagePos)
                        item.article.contentImages?.get(imagePos)
                    else ""
                )
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .apply(options)
                .into(view)
        }
    }
}
