/*
 * Declares the response model for a VIP status check, mapping each snake_case JSON key through
 * @Json and giving every property a default so absent keys still yield an object; @Keep preserves
 * it for reflection.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VIPStatusCheck(
    @Json(name = "status") val status: String = "",
    @Json(name = "is_approved_first_visit") val is_approved_first_visit: Boolean = false,
    @Json(name = "label") val label: String = "",
    @Json(name = "social_accounts") val social_accounts: List<SocialAccounts> = listOf(),
    @Json(name = "web_view_urls") val web_view_urls: WebViewUrl? = null,
    @Json(name = "data") val data: OnBoardingSocialResponse.OnBoardingSocialResponseData? = null
)
