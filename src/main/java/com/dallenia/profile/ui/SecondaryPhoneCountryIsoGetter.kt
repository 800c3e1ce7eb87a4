/*
 * Returns the secondary phone country's ISO code, or null when no secondary country option is
 * selected.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

internal object SecondaryPhoneCountryIsoGetter : Function1<ProfileDataResponse, String?> {
    override fun invoke(response: ProfileDataResponse): String? {
        return response.selectedSecondaryPhoneCountryCode?.optionIsoCode
    }
}
