/*
 * Writes a secondary phone onto a profile response; the parameter type admits no null.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

object SecondaryPhoneSetter : Function2<ProfileDataResponse, String, Unit> {
    override fun invoke(response: ProfileDataResponse, value: String) {
        response.secondaryPhone = value
    }
}
