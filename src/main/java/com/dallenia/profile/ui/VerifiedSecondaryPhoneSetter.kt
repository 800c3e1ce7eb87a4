package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * Stores value as given, so a null value clears the verified secondary phone.
 */
internal object VerifiedSecondaryPhoneSetter : Function2<ProfileDataResponse, String?, Unit> {
    override fun invoke(response: ProfileDataResponse, value: String?) {
        response.verifiedSecondaryPhone = value
    }
}
