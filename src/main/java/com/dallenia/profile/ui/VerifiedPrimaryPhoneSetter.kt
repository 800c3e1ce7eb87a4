package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * A null value clears verifiedPrimaryPhone and leaves primaryPhone untouched.
 */
internal object VerifiedPrimaryPhoneSetter : Function2<ProfileDataResponse, String?, Unit> {
    override fun invoke(response: ProfileDataResponse, value: String?) {
        response.verifiedPrimaryPhone = value
    }
}
