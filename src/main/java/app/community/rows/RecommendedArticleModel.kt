/*
 * Shows a recommended article row in a search landing list. The caller must assign readTimeText,
 * article and requestManager before binding or tapping. Binding the image also fills the read-time
 * text. A tap opens the article detail screen and then notifies the optional listener.
 */
package app.community.rows

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import animation.loadImageWithTransitionName
import app.community.callback.ObjectEventListener
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.bumptech.glide.RequestManager
import com.dallenia.articles.ui.activities.SingleArticleDetailActivity
import com.dallenia.community.data.models.RecommendedArticle
import base.BaseRowItem

class RecommendedArticleModel() : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.layout_article
    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var readTimeText: ObservableField<String>
    lateinit var article: RecommendedArticle
    lateinit var requestManager: RequestManager
    var listener: ObjectEventListener? = null

    fun openArticle(view: View) {
        val context: Context = view.context
        val mBundle = Bundle()
        // The detail activity receives the web URL, share URL, title, id and a fixed
        // search_landing source, all as strings.
        mBundle.putString("web_url", article.webUrl)
        mBundle.putString("share_url", article.shareUrl)
        mBundle.putString("title", article.title)
        mBundle.putString("key_source", "search_landing")
        mBundle.putString("article_id", article.id)
        context.startActivity(SingleArticleDetailActivity.newIntent(context, mBundle))
        // The listener is notified after the activity starts, with an empty id and the tag
        // trending article.
        listener?.onEvent("", "trending article")
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["binding:recommended_article_image"], requireAll = false)
        fun bindImage(view: AppCompatImageView, model: RecommendedArticleModel) {
            // The read time is only computed when this image adapter runs. It is done before the
            // image load starts.
            model.setReadTimeText(view.context)
            view.loadImageWithTransitionName(model.requestManager, model.article.image)
        }

    }

    private fun setReadTimeText(context: Context) {
        val readTime = article.readTime
        // Only a read time that converts to a positive Int is shown. For 5, the articles_min_read
        // format receives 5. A null or zero value leaves readTimeText untouched.
        if (readTime != null && readTime.toInt() > 0) {
            val text = context.getString(StringIds.articles_min_read)
            readTimeText.set(String.format(text, article.readTime))
        }
    }
}
