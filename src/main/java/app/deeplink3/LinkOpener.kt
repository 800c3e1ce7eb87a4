package app.deeplink3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import app.common2.ToastHelper
import com.velvovan.app.R.string as StringResources
import app.deeplink2.DeepLinkLauncher
import app.deeplink2.UrlUtils

class LinkOpener {

    companion object {
        fun openLink(
            context: Context,
            uri: Uri,
            intentForValidAuthority: Intent
        ): Boolean {
            val url = uri.toString()

            // False is returned both for an empty URL and when openDeepLink reports true; only the
            // fallbacks below return true.
            if (!TextUtils.isEmpty(url) && !DeepLinkLauncher.openDeepLink(url, context)) {
                // isAllowedUri is checked before the scheme, so an allowed http or https URI opens
                // intentForValidAuthority rather than a Custom Tab.
                if (UrlUtils.isAllowedUri(uri)) {
                    context.startActivity(intentForValidAuthority)
                } else if (UrlUtils.isHttp(url) || UrlUtils.isHttps(url)) {
                    val builder = CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    customTabsIntent.launchUrl(context, uri)
                } else if (url.startsWith("intent://")) {
                    try {
                        // After parsing, the next steps add CATEGORY_BROWSABLE, clear the explicit
                        // component and selector, and remove all four URI grant flags, so the
                        // link's text cannot pick a target class or carry those grants.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.setComponent(null)
                        intent.setSelector(null)
                        intent.removeFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                        )
                        val packageName = intent.getPackage()
                        // A parsed intent with no package is dropped without feedback; one with a
                        // package is started only when that package has a launch intent.
                        if (packageName != null) {
                            if (context.packageManager.getLaunchIntentForPackage(packageName) != null) {
                                context.startActivity(intent)
                            } else {
                                ToastHelper.showToast(
                                    context,
                                    context.getString(StringResources.tapcore_err_something_went_wrong),
                                    2,
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Parse or launch exceptions are printed and swallowed, and the method
                        // still returns true.
                        e.printStackTrace()
                    }
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(uri)
                    // resolveActivity runs first so a scheme nothing can open shows a toast
                    // instead of throwing from startActivity.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    } else {
                        ToastHelper.showToast(
                            context,
                            context.getString(StringResources.tapcore_err_something_went_wrong),
                            2,
                        )
                    }
                }
                return true
            }
            return false
        }
    }
}
