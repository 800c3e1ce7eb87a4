/*
 * Builds share text and fires ACTION_SEND chooser intents with plain-text content, each adding
 * FLAG_ACTIVITY_NEW_DOCUMENT and reading the user's slug or full name from the prefs object.
 * isOwnApp is a separate package-name check.
 */
package app.common2

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.prefs.TickledPrefs as UserPrefs
import com.velvovan.app.R.string as ResString

object ShareHelper {

    @JvmStatic
    fun getInviteMessage(context: Context): String {
        val userSlug = UserPrefs.getUserSlug(context)
        // A missing or empty slug falls back to the fixed tag. For example, slug "abc" gives the
        // label followed directly by the URL format filled with "abc", with no separator.
        val slugOrTag = if (TextUtils.isEmpty(userSlug)) "android_app_share" else userSlug
        val inviteLabel = context.getString(ResString.tapcore_label_app_invite)
        val inviteUrlFormat = context.getString(ResString.community_invite_url)
        return inviteLabel + String.format(inviteUrlFormat, slugOrTag)
    }

    @JvmStatic
    fun shareText(context: Context, subject: String?, text: String?) {
        // The subject only titles the chooser; it is not put in the intent as EXTRA_SUBJECT.
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, subject))
    }

    fun isOwnApp(context: Context?): Boolean {
        // Returns true when the package name contains either substring; the nested ifs return
        // false only when both checks fail.
        if (context == null || context.packageName == null || !context.packageName.contains("com.example.studio")) if (context == null || context.packageName == null || !context.packageName.contains("com.example.guide")) return false
        return true
    }

    fun shareInvite(context: Context, message: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "Invitation from " + UserPrefs.getUserFullName(context))
        intent.putExtra(Intent.EXTRA_TEXT, message)
        context.startActivity(Intent.createChooser(intent, context.getString(ResString.community_invite_friends)))
    }

    fun shareMessage(context: Context, shareTitle: String, shareMessage: String?) {
        // trimIndent drops the blank first and last lines and the shared 15-space indent, leaving
        // the message, a newline, then the title.
        val message = ("\n               " + shareMessage + "\n               " + shareTitle + "\n               ").trimIndent()
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, message)
        context.startActivity(Intent.createChooser(intent, context.getString(ResString.community_invite_friends)))
    }
}
