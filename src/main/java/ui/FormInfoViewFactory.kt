/*
 * Turns a field's HTML label into a read-only info view with tappable links. The label is
 * converted to spanned text and copied into a SpannableString so TextLinkifier can add URL spans.
 * The text is then shown with UrlLinkMovementMethod, which handles taps on those spans.
 */
package ui

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.common2.SpannableHelper
import app.common2.UrlLinkMovementMethod
import app.common2.TextLinkifier
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes
import com.dallenia.dynamicform.data.models.FormFields

object FormInfoViewFactory {

    fun createInfoView(context: Context, field: FormFields): View {
        val view = LayoutInflater.from(context).inflate(LayoutRes.layout_form_info, null)
        val txtInfo = view.findViewById<AppCompatTextView>(Ids.txt_info)
        val spanned = SpannableHelper.toSpannedHtml(field.label)
        val processedContent = SpannableString(spanned)
        TextLinkifier.linkifyUrls(context, processedContent)
        txtInfo.text = processedContent
        txtInfo.linksClickable = true
        txtInfo.movementMethod = UrlLinkMovementMethod.getMovementMethod()
        return view
    }
}
