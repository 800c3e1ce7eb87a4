/*
 * Contract for deep link handlers: canHandle selects a handler, and process acts on the link.
 */
package app.deeplink2

import android.net.Uri

interface DeepLinkProcessor {
    fun process(deeplink: String, uriFromIntent: Uri): Boolean
    fun canHandle(deeplink: String): Boolean

}
