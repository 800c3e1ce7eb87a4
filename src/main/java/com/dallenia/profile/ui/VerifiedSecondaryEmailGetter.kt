package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * Returns the stored verified secondary email, which may be null.
 */
internal object VerifiedSecondaryEmailGetter : Function1<ProfileDataResponse, String?> {
    override fun invoke(p1: ProfileDataResponse): String? {
        return p1.verifiedSecondaryEmail
    }
}
