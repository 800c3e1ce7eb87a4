/*
 * Writes a nullable verified flag for the primary email onto a profile response, as a two-argument
 * function object.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

object PrimaryEmailVerifiedSetter : Function2<ProfileDataResponse, Boolean?, Unit> {
    override fun invoke(response: ProfileDataResponse, value: Boolean?) {
        response.isPrimaryEmailVerified = value
    }
}
