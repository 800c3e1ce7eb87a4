/*
 * Passes a fetched list of country options straight to the fragment's onCountriesLoaded as a
 * suspending call.
 */
package com.dallenia.profile.ui

import com.dallenia.profile.v2.dtos.CountryOptionKeyValue

class PhoneCountriesFetchedHandler(private val fragment: EditProfileContactsDetailsFragment) {
  suspend operator fun invoke(countries: List<CountryOptionKeyValue>) {
    fragment.onCountriesLoaded(countries)
  }
}
