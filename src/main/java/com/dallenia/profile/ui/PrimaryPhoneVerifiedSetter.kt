package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * Stores value as given, so a null value resets the flag to unset.
 */
internal object PrimaryPhoneVerifiedSetter : Function2<ProfileDataResponse, Boolean?, Unit> {
    override fun invoke(response: ProfileDataResponse, value: Boolean?) {
        response.isPrimaryPhoneVerified = value
    }
}
