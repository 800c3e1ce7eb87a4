/*
 * A user profile in which every field, including the nested Counts, is nullable. Moshi matches the
 * snake_case JSON keys directly to properties of the same name.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Data(
    val bio: String?,
    val counts: Counts?,
    val full_name: String?,
    val id: String?,
    val is_business: Boolean?,
    val profile_picture: String?,
    val username: String?,
    val website: String?
)
