/*
 * Returns the secondary phone country's option key, or null when no secondary country option is
 * set.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

internal object SecondaryPhoneCountryKeyGetter : Function1<ProfileDataResponse, String?> {
    override fun invoke(response: ProfileDataResponse): String? {
        return response.selectedSecondaryPhoneCountryCode?.optionKey
    }
}
