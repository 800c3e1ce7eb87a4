/*
 * Reads the nullable verified primary email from a profile response, with no checks or conversion.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

object VerifiedPrimaryEmailGetter : Function1<ProfileDataResponse, String?> {
    override fun invoke(response: ProfileDataResponse): String? {
        return response.verifiedPrimaryEmail
    }
}
