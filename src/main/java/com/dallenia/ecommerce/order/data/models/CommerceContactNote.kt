package com.dallenia.ecommerce.order.data.models

import com.squareup.moshi.Json

/**
 * The shop's contact note (remote config "commerce_contact_note"): its text in each language and
 * the contact options of each country.
 */
data class CommerceContactNote(
    @Json(name = "note_text") val noteText: NoteText,
    @Json(name = "id") val id: Options,
    @Json(name = "th") val th: Options,
    @Json(name = "default") val default: Options
) {
    data class NoteText(val en: String, val id: String, val vi: String, val ph: String, val ms: String, val th: String)

    data class Options(val options: List<Option>)

    data class Option(
        @Json(name = "name") val name: String,
        @Json(name = "label") val label: String? = null,
        @Json(name = "account_link") val accountLink: String
    )
}
