/*
 * Reads the nullable verified secondary phone from a profile response, with no checks or
 * conversion.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

object VerifiedSecondaryPhoneGetter : Function1<ProfileDataResponse, String?> {
    override fun invoke(response: ProfileDataResponse): String? {
        return response.verifiedSecondaryPhone
    }
}
