package app.text

import androidx.core.text.HtmlCompat

/** Text pieces shared by the recipe rows and the form labels. */
object HtmlText {

    /** What goes between two tags of a recipe: a bullet and a space. */
    fun tagSeparator(): String = "\u2022 "

    /** A form field's label followed by a red asterisk: the field must be filled. */
    fun requiredLabel(label: String?): CharSequence =
        HtmlCompat.fromHtml("${label ?: ""} <font color='#E53935'>*</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** A form field's label as it is: the field may stay empty. */
    fun optionalLabel(label: String?): CharSequence = label ?: ""
}
