package com.dallenia.loginsignupv2.data.request

import android.os.Parcelable
import androidx.annotation.Keep
import kg.e_2
import kg.g_2
import kotlinx.parcelize.Parcelize

/**
 * The JSON key full_name maps to fullName, and only code defaults to null.
 */
@Keep
@g_2(generateAdapter = true)
@Parcelize
data class SignupRequest(

    val method: String,

    val email: String?,

    val phone: String?,

    @e_2(name = "full_name") val fullName: String?,

    val password: String?,

    val code: String? = null

) : Parcelable
