/*
 * Converts dp to pixels by screen density, reads whether a package is enabled, and forwards
 * clipboard copies to ClipboardUtils.
 */
package animation

import android.content.Context
import android.content.pm.PackageManager

fun dpToPx(context: Context, dp: Float): Float {
    return dp * context.resources.displayMetrics.density
}

/**
 * The result is truncated: for example, 3 dp at density 1.5 gives 4.5, which is returned as 4.
 */
fun Context.dpToPx(dp: Int): Int = dpToPx(this, dp.toFloat()).toInt()

fun Context.copyToClipboard(text: String) = ClipboardUtils.copyText(this, text)

fun isPackageEnabled(packageName: String, packageManager: PackageManager): Boolean {
    return try {
        packageManager.getApplicationInfo(packageName, 0).enabled
    } catch (ignore: PackageManager.NameNotFoundException) {
        // An uninstalled package counts as not enabled.
        false
    }
}
