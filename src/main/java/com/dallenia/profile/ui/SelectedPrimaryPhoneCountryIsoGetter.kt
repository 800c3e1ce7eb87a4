/*
 * Returns the primary phone country's ISO code, or null when no primary country option is set.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

internal object SelectedPrimaryPhoneCountryIsoGetter : Function1<ProfileDataResponse, String?> {
    override fun invoke(response: ProfileDataResponse): String? {
        return response.selectedPrimaryPhoneCountryCode?.optionIsoCode
    }
}
