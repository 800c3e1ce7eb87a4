/*
 * Function object that returns the profile response's primary email, which may be null.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

internal object PrimaryEmailGetter : Function1<ProfileDataResponse, String?> {
    override fun invoke(response: ProfileDataResponse): String? {
        return response.primaryEmail
    }
}
