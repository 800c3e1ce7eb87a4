/*
 * Writes a nullable secondary-phone verified flag onto a profile response, storing null as given.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

object SecondaryPhoneVerifiedSetter : Function2<ProfileDataResponse, Boolean?, Unit> {
    override fun invoke(response: ProfileDataResponse, value: Boolean?) {
        response.isSecondaryPhoneVerified = value
    }
}
