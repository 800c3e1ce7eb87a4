package html

import android.text.Editable
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import org.xml.sax.XMLReader

/** HTML text as styled text, with an optional handler for the tags the platform's parser skips. */
object HtmlText {
    fun fromHtml(html: String): Spanned = html.fromHtml()

    fun fromHtml(html: String, imageGetter: Html.ImageGetter?, tagHandler: Html.TagHandler?): Spanned =
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler)
}

/** List items on platforms whose parser skips <li>: each starts a line with a bullet. */
class HtmlTagHandler : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!opening || !tag.equals("li", true)) return
        if (output.isNotEmpty() && output.last() != '\n') output.append('\n')
        output.append("\u2022 ")
    }
}
