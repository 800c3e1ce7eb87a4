package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * Replaces the whole option, and a null value removes the secondary country selection.
 */
internal object SelectedSecondaryPhoneCountryCodeSetter : Function2<ProfileDataResponse, CountryOptionKeyValue?, Unit> {
    override fun invoke(response: ProfileDataResponse, value: CountryOptionKeyValue?) {
        response.selectedSecondaryPhoneCountryCode = value
    }
}
