package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * Reads verifiedPrimaryPhone, which is a separate field from primaryPhone.
 */
internal object VerifiedPrimaryPhoneGetter : Function1<ProfileDataResponse, String?> {
    override fun invoke(p1: ProfileDataResponse): String? {
        return p1.verifiedPrimaryPhone
    }
}
