package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * Stores p2 as given, so a null p2 clears the verified secondary email.
 */
internal object VerifiedSecondaryEmailSetter : Function2<ProfileDataResponse, String?, Unit> {
    override fun invoke(p1: ProfileDataResponse, p2: String?) {
        p1.verifiedSecondaryEmail = p2
    }
}
