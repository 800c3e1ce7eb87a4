/*
 * Function object that returns the profile response's verified secondary email, which may be null.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

internal object VerifiedSecondaryEmailGetter : Function1<ProfileDataResponse, String?> {
    override fun invoke(response: ProfileDataResponse): String? {
        return response.verifiedSecondaryEmail
    }
}
