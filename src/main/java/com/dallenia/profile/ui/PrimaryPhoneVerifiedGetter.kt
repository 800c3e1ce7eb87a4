/*
 * Function object that returns the response's primary phone verification flag as a nullable
 * Boolean.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

internal object PrimaryPhoneVerifiedGetter : Function1<ProfileDataResponse, Boolean?> {
    override fun invoke(response: ProfileDataResponse): Boolean? {
        return response.isPrimaryPhoneVerified
    }
}
