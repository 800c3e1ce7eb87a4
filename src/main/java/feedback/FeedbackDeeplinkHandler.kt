/*
 * Matches deep links that start with the feedback prefix string resource and opens the feedback
 * screen for them, returning whether the link was consumed.
 */
package feedback

import android.content.Context
import android.net.Uri
import app.deeplink2.BaseDeepLinkProcessor
import app.log.Logger
import app.navigation.TargetRouter
import com.velvovan.app.R.string as ResString

class FeedbackDeeplinkHandler(private val context: Context) : BaseDeepLinkProcessor() {

    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.debug(
                TAG,
                "Executing Feedback deeplink :: $deeplink"
        )
        // The base processor runs first on every link, whether it matches or not, and
        // targetMetaData is passed to openFeedback only after that call.
        super.process(deeplink, uriFromIntent)
        if (deeplink.startsWith(context.getString(ResString.cm_feedback_prefix))) {
            TargetRouter.openFeedback(context, targetMetaData)
            return true
        }
        return false
    }

    /**
     * Matching is a plain prefix test against the string resource, with no other parsing of the
     * link.
     */
    override fun canHandle(deeplink: String): Boolean {
        Logger.debug(
                TAG,
                "Matching Feedback deeplink :: $deeplink"
        )
        if (deeplink.startsWith(context.getString(ResString.cm_feedback_prefix))) {
            return true
        }
        return false
    }

    companion object {
        private const val TAG = "FeedbackDeeplink"
    }
}
