/*
 * Writes a nullable verified primary email onto a profile response; null is stored as given.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

object VerifiedPrimaryEmailSetter : Function2<ProfileDataResponse, String?, Unit> {
    override fun invoke(response: ProfileDataResponse, value: String?) {
        response.verifiedPrimaryEmail = value
    }
}
