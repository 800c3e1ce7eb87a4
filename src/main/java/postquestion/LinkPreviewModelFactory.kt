/*
 * Builds the ask form's link preview model from the values captured at construction.
 */
package postquestion

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.community.callback.SybeZaListener
import app.landing.LinkPreviewModel
import com.bumptech.glide.RequestManager
import com.dallenia.community.data.models.feed.ParentFeed

/** Makes the ask form's LinkPreviewModel for a new post (feed null) or for editing feed. */
class LinkPreviewModelFactory(
    private val feed: ParentFeed?,
    private val context: Context,
    private val postType: String?,
    private val glide: RequestManager,
    @Suppress("unused") private val listener: SybeZaListener?
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked: every call returns a new LinkPreviewModel built from the feed,
     * context, post type and Glide manager, and the listener is not passed on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        LinkPreviewModel(feed, context, postType, glide) as T
}
