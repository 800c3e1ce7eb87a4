/*
 * Wraps the list under the JSON key "socialAccounts", which defaults to an empty list when the key
 * is absent.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SocialAccountResponse(@Json(name = "socialAccounts") val social_accounts:
                                 List<SocialAccounts> = emptyList())
