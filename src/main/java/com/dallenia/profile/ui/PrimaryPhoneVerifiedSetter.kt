package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * Stores p2 as given, so a null p2 resets the flag to unset.
 */
internal object PrimaryPhoneVerifiedSetter : Function2<ProfileDataResponse, Boolean?, Unit> {
    override fun invoke(p1: ProfileDataResponse, p2: Boolean?) {
        p1.isPrimaryPhoneVerified = p2
    }
}
