/*
 * Builds ACTION_SEND intents for sharing images and text. Image files are exposed through
 * FileProvider under the <package>.provider authority, with read permission granted to the
 * receiver. Most builders return the intent for the caller to start; only shareImage targets a
 * given package and launches a chooser itself.
 */
package app.common2

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.log.Logger
import app.prefs.TickledPrefs as AppPrefs
import com.velvovan.app.R.string as ResString
import java.io.File

object ShareUtils {
    @JvmStatic
    fun toShareUrl(shareUrl: String): String = shareUrl

    fun buildShareIntentWithText(context: Context, imageFile: File, shareMessage: String): Intent {
        val intent = buildImageIntent(context, imageFile)
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        return intent
    }

    /**
     * Does nothing for a null file. The footer from preferences is added only when it is
     * non-empty. Any failure to start the chooser, such as the target package not being installed,
     * is logged instead of thrown.
     */
    @JvmStatic
    fun shareImage(context: Context, file: File?, packageName: String) {
        if (file == null) {
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.setPackage(packageName)
        var footerText: String? = AppPrefs.getFooterText(context)
        if (!TextUtils.isEmpty(footerText)) {
            intent.putExtra(Intent.EXTRA_TEXT, footerText)
        }
        intent.setType("image/*")
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        attachImageUri(intent, context, file)
        try {
            val chooser = Intent.createChooser(intent, context.getString(ResString.community_share))
            context.startActivity(chooser)
        } catch (e: Exception) {
            Logger.logError("ShareUtils", "Exception while sharing Image on 3rd Party App ", e)
        }
    }

    fun buildShareIntent(context: Context, imageFile: File): Intent = buildImageIntent(context, imageFile)

    /**
     * Unlike shareImage, puts the footer into EXTRA_TEXT even when it is null or empty.
     */
    fun buildImageShareIntent(context: Context, imageFile: File): Intent {
        val footer = AppPrefs.getFooterText(context)
        val intent = buildImageIntent(context, imageFile)
        intent.putExtra(Intent.EXTRA_TEXT, footer)
        return intent
    }

    fun buildTextShareIntent(shareMessage: String): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        intent.setType("text/*")
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    fun buildImageIntent(context: Context, imageFile: File): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.setType("image/*")
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        attachImageUri(intent, context, imageFile)
        return intent
    }

    /**
     * Uses the application context's package name, so the authority is the same whichever context
     * is passed. getUriForFile throws IllegalArgumentException for files outside the provider's
     * configured paths.
     */
    fun attachImageUri(intent: Intent, context: Context, imageFile: File) {
        val uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            imageFile
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
    }
}
