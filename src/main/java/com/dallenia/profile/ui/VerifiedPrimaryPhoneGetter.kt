/*
 * Function object that returns the profile response's verified primary phone, which may be null.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

internal object VerifiedPrimaryPhoneGetter : Function1<ProfileDataResponse, String?> {
    override fun invoke(response: ProfileDataResponse): String? {
        return response.verifiedPrimaryPhone
    }
}
