/*
 * Formats an integer using the number format of the user's saved language and treats null as 0;
 * format is a plain alias of formatNumber.
 */
package app.cart

import android.content.Context
import app.common.LocaleManager
import app.prefs.TickledPrefs
import java.text.NumberFormat
import java.util.Locale

object NumberFormatter {
  fun formatNumber(context: Context, integer: Int?): String {
    val lang = LocaleManager.toDeviceLocale(TickledPrefs.getUserLanguage(context))
    return NumberFormat.getInstance(Locale(lang)).format(integer ?: 0)
  }

  fun format(context: Context, integer: Int?): String = formatNumber(context, integer)
}
