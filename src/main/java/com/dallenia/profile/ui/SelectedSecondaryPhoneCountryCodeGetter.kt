/*
 * Returns the whole selected secondary phone country option, or null if none, exposing its key and
 * ISO code together.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.dallenia.profile.v2.dtos.ProfileDataResponse

internal object SelectedSecondaryPhoneCountryCodeGetter : Function1<ProfileDataResponse, CountryOptionKeyValue?> {
    override fun invoke(response: ProfileDataResponse): CountryOptionKeyValue? {
        return response.selectedSecondaryPhoneCountryCode
    }
}
