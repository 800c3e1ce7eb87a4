/*
 * Reads the nullable secondary-email verified flag from a profile response as a function object.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

object SecondaryEmailVerifiedGetter : Function1<ProfileDataResponse, Boolean?> {
    override fun invoke(response: ProfileDataResponse): Boolean? {
        return response.isSecondaryEmailVerified
    }
}
