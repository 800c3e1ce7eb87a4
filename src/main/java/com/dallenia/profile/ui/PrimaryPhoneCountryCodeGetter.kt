/*
 * Reads the selected primary phone country option from a profile response; as a Function1 it can
 * be passed wherever a matching lambda is expected.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.dallenia.profile.v2.dtos.ProfileDataResponse

object PrimaryPhoneCountryCodeGetter : Function1<ProfileDataResponse, CountryOptionKeyValue?> {
    override fun invoke(response: ProfileDataResponse): CountryOptionKeyValue? {
        return response.selectedPrimaryPhoneCountryCode
    }
}
