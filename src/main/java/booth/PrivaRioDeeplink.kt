/*
 * Handles deep links whose text contains the booth path prefix string and opens a community screen
 * for each through CommunityRouter. canHandle filters the links, and process then picks a route by
 * prefix in this order: hashtag, add, my booths, exact booth path, and otherwise a numeric photo
 * entry. The Context given at construction is also captured as a DeepLinkCallback when it
 * implements one. Each branch fills in or reuses the base class's targetMetaData before
 * navigating.
 */
package booth

import android.content.Context
import android.net.Uri
import app.deeplink2.BaseDeepLinkProcessor
import app.deeplink2.DeepLinkHelper
import app.deeplink2.UrlUtils
import app.log.Logger
import app.navigation.CommunityRouter
import app.prefs.FirebaseManager
import app.resources.R

class PrivaRioDeeplink(private val context: Context) : BaseDeepLinkProcessor() {

    /**
     * This is set only when the context implements DeepLinkCallback, and it is read only in the
     * exact booth path branch.
     */
    private var listener: DeepLinkHelper.DeepLinkCallback? = null

    init {
        if (context is DeepLinkHelper.DeepLinkCallback) {
            this.listener = (context as DeepLinkHelper.DeepLinkCallback)
        }
    }

    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.log(
            "PrivaRioDeeplink",
            "Executing PrivaRio deeplink :: $deeplink"
        )
        // The base class runs first, before any branch reads or writes targetMetaData.
        super.process(deeplink, uriFromIntent)
        // Branches are tested from top to bottom and the first match wins. The prefix checks
        // ignore case, so a link that matches two prefixes goes to the earlier branch.
        when {
            deeplink.startsWith(context.getString(R.string.cm_booth_hash_tag_prefix), true) -> {
                // The tag is taken from the intent URI, not from the deeplink string, and is
                // stored as the target before the hashtag posts open.
                val tag = UrlUtils.getLastNonAmpSegment(uriFromIntent)
                targetMetaData.target = tag
                CommunityRouter.openHashtagPosts(context, targetMetaData)
            }
            deeplink.startsWith(
                context.getString(R.string.cm_booth_add_prefix),
                true
            ) -> CommunityRouter.openStickerEditor(context, targetMetaData)
            deeplink.startsWith(
                context.getString(R.string.my_booths_path),
                true
            ) -> CommunityRouter.openMyPhotos(context, targetMetaData, false)
            // This branch needs an exact match, ignoring case, unlike the startsWith checks above
            // it.
            deeplink.equals(
                context.getString(R.string.cm_booth_path_prefix),
                true
            ) -> {
                val firebaseManager = FirebaseManager(context.applicationContext)
                // With articles disabled and a listener present, the callback receives the link
                // instead of navigating. Every other combination opens booth photos.
                if (firebaseManager.isArticleDisabled()) {
                    if ((listener != null)) {
                        listener!!.onDeepLinkResolved(
                            context.getString(R.string.cm_booth_path_prefix),
                            targetMetaData
                        )
                    } else {
                        CommunityRouter.openBoothPhotos(
                            context,
                            targetMetaData,
                            false
                        )
                    }
                } else {
                    CommunityRouter.openBoothPhotos(
                        context,
                        targetMetaData,
                        false
                    )
                }
            }
            else -> {
                // In the fallback, the link is treated as a single photo entry: the id comes from
                // the URI's numeric last segment and the source is tagged url_deep_link.
                val id = UrlUtils.getNumericLastSegment(uriFromIntent)
                targetMetaData.targetId = id
                targetMetaData.source = "url_deep_link"
                CommunityRouter.openPhotoEntry(
                    context,
                    targetMetaData,
                    false
                )
            }
        }

        // Returns true whichever branch ran.
        return true
    }

    override fun canHandle(deeplink: String): Boolean {
        Logger.log(
            "PrivaRioDeeplink",
            "Matching PrivaRio deeplink :: $deeplink"
        )
        // The contains check is case-sensitive, while process compares ignoring case, so a
        // differently cased prefix is not accepted here.
        return if (deeplink.contains(context.getString(R.string.cm_booth_path_prefix))) {
            true
        } else false
    }

    companion object

}
