package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The text's HTML markup as styled text. */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
