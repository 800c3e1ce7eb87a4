/*
 * Writes a nullable secondary-email verified flag onto a profile response; null is stored as
 * given.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

object SecondaryEmailVerifiedSetter : Function2<ProfileDataResponse, Boolean?, Unit> {
    override fun invoke(response: ProfileDataResponse, value: Boolean?) {
        response.isSecondaryEmailVerified = value
    }
}
