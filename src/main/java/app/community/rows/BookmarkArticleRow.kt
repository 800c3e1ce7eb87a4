/*
 * Presents a bookmarked article as a list row. The read-time label is computed once at
 * construction. Clicks either report the bookmark's URLs to the event listener or share the link
 * through the system chooser. A binding adapter loads the cover image, and the message is exposed
 * as HTML-rendered text for the layout.
 */
package app.community.rows

import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import app.community.callback.ActionEventListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dallenia.community.data.dtos.article.BookMarkArticle
import app.ids.CommunityAnalytics
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import android.text.Html
import base.BaseRowItem
import app.prefs.TickledPrefs as AppPrefs

class BookmarkArticleRow(
    context: Context,
    val bookmark: BookMarkArticle,
    private val listener: ActionEventListener?
) : BaseRowItem() {

    /**
     * Stays empty unless the bookmark has a non-zero read time.
     */
    val label = ObservableField<String>("")

    @LayoutRes
    override fun getLayoutId(): Int {
        return LayoutIds.row_article_community
    }


    init {
        setReadTime(context)

    }

    fun onBookmarkClick(view: View) {

        // The listener is called only when both url and shareUrl are non-null.
        bookmark.url?.let { url ->
            bookmark.shareUrl?.let { shareUrl ->
                listener?.onEventTracked(url, shareUrl, bookmark.targetId)
            }
        }
    }

    private fun setReadTime(context: Context) {
        if (!TextUtils.isEmpty(bookmark.niceTime)) {
            val min = bookmark.niceTime!!.toInt()
            // A zero read time leaves the label empty; for example, niceTime "5" formats the
            // articles_min_read string with 5.
            if (min != 0) {
                val value =
                    String.format(context.getString(StringIds.articles_min_read), min)
                label.set(value)
            }
        }
    }

    fun shareBookmark(v: View) {
        val context = v.context
        var shareUrl: String? = bookmark.shareUrl
        // Falls back to the plain URL when no share URL is set; if both are empty, nothing is
        // shared or tracked.
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = bookmark.url
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            val sendIntent: Intent = Intent(Intent.ACTION_SEND)
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
            val footer: String? = AppPrefs.getFooterText(context)
            // The footer overwrites the text extra with the URL and footer joined by a space, so
            // URL "u" and footer "f" give "u f".
            if (!TextUtils.isEmpty(footer)) {
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "$shareUrl $footer"
                )
            }

            context.startActivity(
                Intent.createChooser(
                    sendIntent,
                    context.getString(StringIds.media_share)
                )
            )
            // Tracked right after the chooser is started, using whichever URL was actually shared.
            CommunityAnalytics.trackArticleShare(
                shareUrl,
                "listing"
            )
        }
    }

    fun getMessageText(): Spanned {
        return Html.fromHtml(bookmark.message)
    }


    companion object {

        @BindingAdapter("articleImage")
        @JvmStatic
        fun bindImage(imageView: ImageView, viewModel: BookmarkArticleRow) {
            // A null or empty image skips loading and clears any previously shown image.
            if (TextUtils.isEmpty(viewModel.bookmark.image)) {
                Glide.with(imageView).clear(imageView)
                return
            }
            // The same placeholder shows while loading and on error, and the loaded image then
            // fades in over 1000 ms.
            val requestOptions = RequestOptions()
                .placeholder(DrawableIds.placeholder_rect)
                .error(DrawableIds.placeholder_rect)
                .centerCrop()


            Glide
                .with(imageView)
                .load(viewModel.bookmark.image)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .apply(requestOptions)
                .into(imageView)
        }
    }
}
