/*
 * Dispatches a deep link path to the first processor in the set whose canHandle accepts it, and
 * returns that processor's result.
 */
package app.deeplink2

import android.net.Uri
import app.log.Logger

class DefaultDeepLinkHandler(private val processors: Set<DeepLinkProcessor>) {

    fun handleDeepLink(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.debug(LOG_TAG, "Process deeplink :: $deeplink")
        for (processor in processors) {
            // Only the first match runs; the set's iteration order decides between overlapping
            // processors.
            if (processor.canHandle(deeplink)) {
                return processor.process(deeplink, uriFromIntent)
            }
        }
        return false
    }

    companion object {
        private const val LOG_TAG = "DefaultDeeplinkHandler"
    }
}
