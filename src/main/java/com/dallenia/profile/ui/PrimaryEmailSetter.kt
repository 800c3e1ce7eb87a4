/*
 * Function object that writes a non-null string into the profile response's primary email field.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

internal object PrimaryEmailSetter : Function2<ProfileDataResponse, String, Unit> {
    override fun invoke(response: ProfileDataResponse, value: String) {
        response.primaryEmail = value
    }

}
