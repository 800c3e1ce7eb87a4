/*
 * Carries signup data for Moshi JSON and Android parcels, with fullName stored under the JSON key
 * full_name; only method is non-null, and code defaults to null.
 */
package com.dallenia.loginsignupv2.data.request

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class SignupRequest(

    val method: String,

    val email: String?,

    val phone: String?,

    @Json(name = "full_name") val fullName: String?,

    val password: String?,

    val code: String? = null

) : Parcelable
