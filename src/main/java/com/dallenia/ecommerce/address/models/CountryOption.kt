package com.dallenia.ecommerce.address.models

import com.dallenia.profile.v2.dtos.CountryOptionKeyValue

/** A phone country of the address form: the profile's country option (code, ISO code, number lengths). */
typealias CountryOption = CountryOptionKeyValue
