/*
 * Carries login credentials for Moshi JSON and Android parcels; method is the only non-null field,
 * and token and code default to null.
 */
package com.dallenia.loginsignupv2.data.request

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class EmailLoginRequest(
    val method: String,
    val email: String?,
    val phone: String?,
    val password: String?,
    val token: String? = null,
    val code: String? = null
) : Parcelable
