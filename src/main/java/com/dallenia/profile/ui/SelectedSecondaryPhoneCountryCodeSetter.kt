package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * Replaces the whole option, and a null p2 removes the secondary country selection.
 */
internal object SelectedSecondaryPhoneCountryCodeSetter : Function2<ProfileDataResponse, CountryOptionKeyValue?, Unit> {
    override fun invoke(p1: ProfileDataResponse, p2: CountryOptionKeyValue?) {
        p1.selectedSecondaryPhoneCountryCode = p2
    }
}
