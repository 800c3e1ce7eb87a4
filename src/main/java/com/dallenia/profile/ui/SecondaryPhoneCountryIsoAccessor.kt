/*
 * Two-argument function that reads the secondary phone country's ISO code through a null-safe
 * call.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

internal object SecondaryPhoneCountryIsoAccessor : Function2<ProfileDataResponse, String?, Unit> {
    override fun invoke(response: ProfileDataResponse, value: String?) {
        response.selectedSecondaryPhoneCountryCode?.optionIsoCode
    }
}
