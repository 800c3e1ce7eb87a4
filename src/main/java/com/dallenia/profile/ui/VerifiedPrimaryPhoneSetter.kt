package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * A null p2 clears verifiedPrimaryPhone and leaves primaryPhone untouched.
 */
internal object VerifiedPrimaryPhoneSetter : Function2<ProfileDataResponse, String?, Unit> {
    override fun invoke(p1: ProfileDataResponse, p2: String?) {
        p1.verifiedPrimaryPhone = p2
    }
}
