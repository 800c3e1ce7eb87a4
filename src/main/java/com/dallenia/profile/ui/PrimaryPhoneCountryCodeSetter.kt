/*
 * Stores a country option as the selected primary phone country code on a profile response.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.dallenia.profile.v2.dtos.ProfileDataResponse

object PrimaryPhoneCountryCodeSetter : Function2<ProfileDataResponse, CountryOptionKeyValue?, Unit> {
    override fun invoke(response: ProfileDataResponse, value: CountryOptionKeyValue?) {
        // Null is accepted and stored as given.
        response.selectedPrimaryPhoneCountryCode = value
    }
}
