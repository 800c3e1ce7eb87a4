/*
 * Decides whether a URI should leave the app for an external browser, using per-host rules stored
 * as JSON under the remote config key excluded_path_prefix. Each host key maps to an object whose
 * path array lists exact decoded paths and whose path_prefixes array lists case-insensitive
 * prefixes of the encoded path. A match in either list returns true.
 */
package app.deeplink2

import android.net.Uri
import app.log.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

class BrowserHandler {
    private val excludedPathPrefix =
        FirebaseRemoteConfig.getInstance().getString("excluded_path_prefix")
    /**
     * The JSON is parsed in the constructor, so malformed config throws when the handler is
     * created, outside the try in shouldOpenInBrowser.
     */
    private val excludedPaths = JSONObject(excludedPathPrefix)

    fun shouldOpenInBrowser(uri: Uri): Boolean {
        try {
            val host = uri.host
            val encodedPath = uri.encodedPath
            val decodedPath = uri.path
            if (encodedPath != null && excludedPaths.has(host)) {
                val rules = excludedPaths.getJSONObject(host)
                return (matchesExactPath(rules, decodedPath) || matchesPathPrefix(
                    rules,
                    encodedPath
                ))
            }
            return false
        } catch (e: Exception) {
            Logger.error(
                LOG_TAG,
                "BrowserHandler DeepLink Exception: " + e.localizedMessage,
                e
            )
            return false
        }
    }

    private fun matchesExactPath(rules: JSONObject, decodedPath: String?): Boolean {
        if (rules.has("path")) {
            val pathArray = rules.getJSONArray("path")
            for (i in 0 until pathArray.length()) {
                if (pathArray.getString(i) == decodedPath) {
                    return true
                }
            }
        }
        return false
    }

    private fun matchesPathPrefix(rules: JSONObject, encodedPath: String): Boolean {
        if (rules.has("path_prefixes")) {
            val pathPrefixArray = rules.getJSONArray("path_prefixes")
            for (i in 0 until pathPrefixArray.length()) {
                val pathPrefix = pathPrefixArray.getString(i)
                // For example, the prefix /help matches the encoded path /HELP/faq, because case
                // is ignored.
                if (encodedPath.startsWith(pathPrefix, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        private const val LOG_TAG = "BrowserHandler"
    }
}
