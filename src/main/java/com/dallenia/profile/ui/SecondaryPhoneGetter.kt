/*
 * Reads the secondary phone from a profile response; it may be null.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

object SecondaryPhoneGetter : Function1<ProfileDataResponse, String?> {
    override fun invoke(response: ProfileDataResponse): String? {
        return response.secondaryPhone
    }
}
