/*
 * Routes a verification result to the fragment: true calls onVerified, false calls onNotVerified.
 */
package com.dallenia.profile.ui

class PhoneVerificationStateHandler(private val fragment: EditProfileContactsDetailsFragment) {
  suspend operator fun invoke(isVerified: Boolean) {
    if (isVerified) {
      fragment.onVerified()
    } else {
      fragment.onNotVerified()
    }
  }
}
