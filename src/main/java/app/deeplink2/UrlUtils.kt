/*
 * Reads path segments and query parameters from deep-link Uris, and rewrites links to allowed
 * hosts into the form the web view loads. A trailing "amp" segment is treated as a suffix: the
 * segment readers skip it, and toWebViewUri strips it. Host checks accept an allowed host or any
 * subdomain of it, ignoring user info and port, while web-view eligibility needs an exact
 * authority match.
 */
package app.deeplink2

import android.content.Context
import android.net.Uri
import android.text.TextUtils

object UrlUtils {
        val instance = this

        /**
         * These are matched through matchesHost, so subdomains such as sg.familyhub.example also
         * pass.
         */
        val allowedHosts = listOf(
            "storefront.example",
            "financehub.example",
            "fashionhub.example",
            "familyhub.example"
        )

        /**
         * Compared to the raw authority exactly, so a link with a port or user info never gets the
         * web-view segment.
         */
        val webViewHosts = listOf(
            "kidsportal.example",
            "sg.familyhub.example",
            "ph.familyhub.example",
            "th.familyhub.example",
            "id.familyhub.example",
            "vn.familyhub.example",
            "my.familyhub.example",
            "lk.familyhub.example",
            "jp.familyhub.example",
            "homeportal.example",
            "careportal.example"
        )

        val schemes = listOf(
            "http",
            "https",
            "tap",
            "familyhub"
        )

    fun getFirstPathSegment(data: Uri): String? {
        return data.pathSegments.takeIf { it.size >= 1 && !it[0].equals("amp", ignoreCase = true) }?.first()?.trim()
    }

    /**
     * For "/deals/42/amp" this returns "42". For a lone "/amp", getOrNull gives null.
     */
    fun getLastNonAmpSegment(data: Uri): String? {
        val segments = data.pathSegments
        if (segments.size < 1) return null
        val lastSegment = segments.last().trim()
        if (lastSegment.equals("amp", ignoreCase = true)) {
            // handle amp
            return segments.getOrNull(segments.size - 2)?.trim()
        }
        return lastSegment
    }

    /**
     * Returns -1 when there are no segments, when the segment is not numeric, or when the digits
     * are too large for an Int. For example, "/items/123/amp" gives 123.
     */
    fun getNumericLastSegment(data: Uri): Int {
        val segments = data.pathSegments
        if (segments.size < 1) return -1

        var lastSegment = segments.last().trim()
        if (lastSegment.equals("amp", ignoreCase = true) || lastSegment.equals("ampxa", ignoreCase = true) ) {
            lastSegment = segments.getOrNull(segments.size - 2)?.trim() ?: return -1
        }
        return if (TextUtils.isDigitsOnly(lastSegment)) lastSegment.toIntOrNull() ?: -1 else -1

    }

    fun getQueryParams(data: Uri): HashMap<String, String> {
        return data.queryParameterNames.associateByTo(HashMap(), { it }, { data.getQueryParameter(it) }) as HashMap<String, String>
    }

    /**
     * Needs at least two segments. For "/a/amp/b" the "amp" parent is skipped and "a" is returned.
     */
    fun getParentSegment(data: Uri): String? {
        val segments = data.pathSegments
        if (segments.size <= 1) return null
        val parent = segments[segments.size - 2].trim()
        if (parent.equals("amp", ignoreCase = true)) {
            // handle amp
            return segments.getOrNull(segments.size - 3)?.trim()
        }
        return parent
    }

    fun getPathSegmentCount(data: Uri): Int {
        return data.pathSegments.size
    }

    fun toWebViewUri(context: Context?, uri: Uri): Uri {
        val uriString = uri.toString()
        if (!(uriString.startsWith("https") || uriString.startsWith("http"))) return uri

        val authority = uri.authority
        if (!isAllowedHost(authority)) return uri

        if (uriString.contains("/web-view")) {
            val builder = uri.buildUpon()

            if (uri.queryParameterNames?.contains("version") != true) {
                builder.appendQueryParameter("version", "715")
            }

            return builder.build()
        }

        val pathSegments = uri.pathSegments
        var path = uri.path
        if (pathSegments.size > 1) {
            // Links with more than one segment that do not end in "amp" are not rewritten. Paths
            // of zero or one segment always fall through to the rebuild below.
            if (!"amp".equals(uri.lastPathSegment, ignoreCase = true)) return uri

            if (path != null) {
                // Every "/amp" segment is removed, e.g. "/deals/42/amp" becomes "/deals/42".
                path = path.replace("\\/amp(?=/|$)".toRegex(), "")
            }
        }

        val isWebViewAllowed = webViewHosts.contains(authority)
        val builder = Uri.Builder()
            .scheme(uri.scheme)
            .authority(authority)
            .path(path)

        if (isWebViewAllowed)
            builder.appendPath("web-view")

        builder.encodedQuery(uri.encodedQuery)

        // The check uses the original Uri, so a version already present in the copied query is not
        // added twice.
        if (uri.queryParameterNames?.contains("version") != true) {
            builder.appendQueryParameter("version", "715")
        }

        return builder.build()
    }

    fun isAllowedUri(uri: Uri): Boolean {
        return uri.authority?.let { authority ->
            for (host in allowedHosts) {
               if (matchesHost(authority, host)) {
                   return true
               }
            }
            return false
        } ?: false
    }

    private fun matchesHost(authority: String, allowed: String): Boolean {
        val name = authority.substringAfterLast('@').substringBefore(':')
        return name.equals(allowed, ignoreCase = true) || name.endsWith(".$allowed", ignoreCase = true)
    }

    fun isAllowedHost(host: String?): Boolean {
        if (TextUtils.isEmpty(host)) return false

        allowedHosts.forEach {
            if (host != null && matchesHost(host, it))
                return true
        }

        return false
    }

    fun normalizeUrl(context: Context?, url: String?): String = toWebViewUri(context, Uri.parse(url)).toString()

    /**
     * This is also true for https URLs, since they share the prefix.
     */
    fun isHttp(url: String): Boolean = url.startsWith("http")

    fun isHttps(url: String): Boolean = url.startsWith("https")
}
