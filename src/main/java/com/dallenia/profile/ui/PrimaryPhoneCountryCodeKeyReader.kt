package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * Same shape as the setters, so it fits where a Function2 is expected.
 */
object PrimaryPhoneCountryCodeKeyReader : Function2<ProfileDataResponse, String?, Unit> {
    // The key is derived from the selected country code, so the given value is not stored.
    override fun invoke(response: ProfileDataResponse, key: String?) {
        response.selectedPrimaryPhoneCountryCode?.optionKey
    }
}
