/*
 * Returns only the option key of the selected primary phone country.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

object PrimaryPhoneCountryCodeKeyGetter : Function1<ProfileDataResponse, String?> {
    override fun invoke(response: ProfileDataResponse): String? {
        // The safe call gives null when no country option is set, instead of throwing.
        return response.selectedPrimaryPhoneCountryCode?.optionKey
    }
}
