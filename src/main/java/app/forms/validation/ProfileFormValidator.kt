/*
 * Decides, for a profile form held as a ProfileDataResponse, whether each ProfileField passes,
 * which error string resource to show, whether a contact value still needs verification, and how
 * complete the profile is. validateField is the main path: it branches on the field and, for
 * emails and phones, combines small private predicates on emptiness, format, length bounds,
 * verified flags and signup origin, with an original form supplying the country to detect a
 * change. isFieldUnverified feeds the private "Incomplete" helpers, and isSocialSignup feeds both
 * isEmailSignup and isEmailConfirmed, so a change to origin handling shifts several results at
 * once. The ProfileFormValidator object exposes the same functions with the form passed as an
 * argument, and every call reads the current field values afresh.
 */
package app.forms.validation

import android.content.Context
import com.velvovan.app.R.string as StringRes
import app.common2.TrackerHelper
import app.utils.EmailValidator
import app.utils.PhoneUtils
import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * Answers whether a contact field is filled in enough to show its verification status;
 * ProfileFormValidator.isVerificationStatusVisible calls it. A phone needs a non-blank number plus
 * a selected country code whose ISO code PhoneUtils reports as verification-capable, while an
 * email only needs to be non-blank, with no format check. Any non-contact field yields false.
 */
fun ProfileDataResponse.isFieldValid(
    field: ProfileField,
    context: Context
): Boolean {
    return when (field) {
        // The `== true` turns the nullable let result into a Boolean, so a missing country code
        // counts as not valid instead of failing.
        ProfileField.PrimaryPhone -> !primaryPhone.isNullOrEmpty() && selectedPrimaryPhoneCountryCode?.let {
            isPhoneIsoSupported(
                isoCode = it.optionIsoCode,
                context = context
            )
        } == true
        ProfileField.PrimaryEmail -> primaryEmail.isNullOrEmpty().not()
        ProfileField.SecondaryPhone -> !secondaryPhone.isNullOrEmpty() && selectedSecondaryPhoneCountryCode?.let {
            isPhoneIsoSupported(
                isoCode = it.optionIsoCode,
                context = context
            )
        } == true
        ProfileField.SecondaryEmail -> secondaryEmail.isNullOrEmpty().not()
        else -> false
    }
}

/**
 * Returns FormResponse.Valid, or FormResponse.Error carrying a string resource, for one field of
 * the edited form. originalForm is read only by hasCountryChanged, so it should hold the form as
 * loaded; passing the edited form itself sends every phone check down the unchanged-country
 * branch. Contact results depend on signup origin because isFieldUnverified lets email and social
 * origins settle the primary email and the phone origin settle the primary phone. That is why
 * several branches below accept unverified values. Fields not listed fall to the final else and
 * are always Valid.
 */
fun ProfileDataResponse.validateField(
    field: ProfileField,
    originalForm: ProfileDataResponse,
    context: Context
): FormResponse {
    return when (field) {
        ProfileField.PrimaryEmail -> when {
            // Primary email is empty
            isPrimaryEmailEmpty(this) -> {
                // For email and social origins every sub-case returns Valid, so a blank primary
                // email never blocks them here; the SecondaryEmail branch is where such a signup
                // with both emails blank is rejected.
                return if (isEmailSignup()) {
                    // Email and social signups may leave the primary email blank
                    when {
                        isSecondaryEmailValid(this) -> {
                            if (isSecondaryEmailVerified(this)) {
                                FormResponse.Valid
                            } else {
                                FormResponse.Valid
                            }
                        }
                        isSecondaryEmailEmpty(this) -> FormResponse.Valid

                        else -> FormResponse.Valid
                    }
                } else {
                    // Example: phone origin with primary and secondary both blank gives
                    // enter_email, while any non-blank secondary gives Valid whatever its format,
                    // since the secondary field reports its own format problems.
                    when {
                        // Without any email the user must enter one
                        isSecondaryEmailEmpty(this) -> FormResponse.Error(StringRes.enter_email)

                        isSecondaryEmailValid(this) -> {
                            if (isSecondaryEmailVerified(this)) {
                                FormResponse.Valid
                            } else {
                                FormResponse.Valid
                            }
                        }

                        else -> FormResponse.Valid
                    }
                }
            }

            // Primary email is filled in but still unverified
            isPrimaryEmailIncomplete(this) -> {
                // Reaching here means the email is non-blank, its verified flag is not true and
                // origin is neither email nor social, so isEmailConfirmed is false. A well-formed
                // address therefore yields verify_email and a malformed one yields
                // enter_valid_email.
                if (isPrimaryEmailValid(this)) {
                    if (isEmailConfirmed(this)) {
                        FormResponse.Valid
                    } else {
                        FormResponse.Error(StringRes.verify_email)
                    }
                } else {
                    // Show error for invalid email
                    FormResponse.Error(StringRes.enter_valid_email)
                }
            }

            else -> {
                // Here the primary email is non-blank and either flagged verified or from an email
                // or social signup; every sub-case is Valid and the format is not rechecked.
                if (isPrimaryEmailValid(this)) {
                    if (isEmailConfirmed(this)) {
                        FormResponse.Valid
                    } else {
                        FormResponse.Valid
                    }
                } else {
                    FormResponse.Valid
                }
            }
        }
        // The secondary email is still checked when filled in: a well-formed but unverified
        // address returns verify_email and a malformed one returns enter_valid_email.
        ProfileField.SecondaryEmail -> when {
            // With the secondary blank, the primary email decides. Example: email origin with both
            // blank gives enter_email, while phone origin with both blank gives Valid because the
            // PrimaryEmail branch reports that case instead.
            isSecondaryEmailEmpty(this) -> {
                when {
                    isPrimaryEmailEmpty(this) -> {
                        when {
                            isEmailSignup() -> {
                                FormResponse.Error(StringRes.enter_email)
                            }

                            else -> FormResponse.Valid
                        }
                    }

                    // An unverified primary from an origin other than email or social leaves the
                    // blank secondary Valid in every sub-case.
                    isPrimaryEmailIncomplete(this) -> {
                        when {
                            isPrimaryEmailValid(this) -> when {
                                isEmailConfirmed(this) -> FormResponse.Valid
                                else -> FormResponse.Valid
                            }

                            else -> FormResponse.Valid
                        }
                    }

                    // Example: origin "email", primary well-formed but not flagged verified,
                    // secondary blank; isEmailConfirmed is false because "email" is not a social
                    // origin, so the result is enter_email. A non-blank but malformed primary
                    // falls to the else and also gives enter_email.
                    isPrimaryEmailValid(this) -> when {
                        isEmailConfirmed(this) -> FormResponse.Valid
                        else -> FormResponse.Error(StringRes.enter_email)
                    }

                    else -> FormResponse.Error(StringRes.enter_email)
                }
            }

            isSecondaryEmailValid(this) -> when {
                isSecondaryEmailVerified(this) -> FormResponse.Valid
                else -> FormResponse.Error(StringRes.verify_email)
            }
            // Secondary email is invalid, ask for a valid email
            else -> FormResponse.Error(StringRes.enter_valid_email)
        }
        // In both country branches only an incomplete number (blank, or unverified outside a phone
        // signup) can produce an error. After a country change, a number that is not incomplete is
        // accepted straight away.
        ProfileField.PrimaryPhone -> when {
            // The user has changed the country
            hasCountryChanged(originalForm) -> {
                if (isPrimaryPhoneIncomplete(this)) {
                    when {
                        isPrimaryPhoneEmpty(this) -> FormResponse.Error(StringRes.enter_phone)
                        // Length is the string length of primaryPhone checked against the selected
                        // code's minLength and maxLength, both inclusive. Example: bounds 10..10
                        // and "98765" fails, so the user sees enter_valid_phone; "9876543210"
                        // passes and, with an ISO code PhoneUtils supports, yields verify_phone.
                        isPrimaryPhoneLengthValid(this) -> {
                            when {
                                isPrimaryPhoneVerified(this) -> FormResponse.Valid
                                // Verification is supported for this country code, so ask for it
                                hasSupportedPrimaryPhoneCode(
                                    this,
                                    context
                                ) -> FormResponse.Error(StringRes.verify_phone)
                                else -> FormResponse.Valid
                            }
                        }
                        else -> FormResponse.Error(StringRes.enter_valid_phone)
                    }
                } else {
                    FormResponse.Valid
                }
            }
            // The user has not changed the country
            else -> {
                when {
                    isPrimaryPhoneEmpty(this) -> FormResponse.Error(StringRes.enter_phone)
                    isPrimaryPhoneIncomplete(this) -> {
                        when {
                            isPrimaryPhoneLengthValid(this) -> {
                                when {
                                    isPrimaryPhoneVerified(this) -> FormResponse.Valid
                                    // Verification is supported for this country code, so ask for it
                                    hasSupportedPrimaryPhoneCode(
                                        this,
                                        context
                                    ) -> FormResponse.Error(StringRes.verify_phone)
                                    else -> FormResponse.Valid
                                }
                            }
                            else -> FormResponse.Error(StringRes.enter_valid_phone)
                        }
                    }

                    else -> {
                        // Reached when the number is non-blank and either flagged verified or from
                        // a phone signup, and every sub-case returns Valid.
                        when {
                            isPrimaryPhoneLengthValid(this) -> {
                                when {
                                    isPrimaryPhoneVerified(this) -> FormResponse.Valid
                                    hasSupportedSecondaryPhoneCode(
                                        this,
                                        context
                                    ) -> FormResponse.Valid
                                    else -> FormResponse.Valid
                                }
                            }
                            else -> FormResponse.Valid
                        }
                    }
                }
            }
        }
        // When the secondary phone is filled in, both country branches apply the same rule: out of
        // range or no code gives enter_valid_phone, and in range but unverified with a supported
        // ISO code gives verify_phone. When it is blank, the primary phone and the selected
        // country decide.
        ProfileField.SecondaryPhone -> when {
            // The user has changed the country
            hasCountryChanged(originalForm) -> {
                when {
                    // Secondary phone is empty, so the primary phone decides
                    isSecondaryPhoneEmpty(this) -> {
                        when {
                            isPrimaryPhoneEmpty(this) -> FormResponse.Valid

                            // isPhoneCodeMatchingCountry compares the primary number's ISO code
                            // with the newly selected country, so after a switch the primary must
                            // carry a matching code and be flagged verified or still incomplete.
                            // Example: a phone signup whose non-blank number was never flagged
                            // verified matches neither inner case and gets enter_phone.
                            isPhoneCodeMatchingCountry() -> when {
                                isPrimaryPhoneVerified(this) -> FormResponse.Valid
                                isPrimaryPhoneIncomplete(this) -> FormResponse.Valid
                                else -> FormResponse.Error(StringRes.enter_phone)
                            }

                            else -> FormResponse.Error(StringRes.enter_phone)
                        }
                    }
                    isSecondaryPhoneLengthValid(this) -> {
                        when {
                            isSecondaryPhoneVerified(this) -> FormResponse.Valid
                            // Verification is supported for this country code, so ask for it
                            hasSupportedSecondaryPhoneCode(
                                this, context
                            ) -> FormResponse.Error(StringRes.verify_phone)
                            else -> FormResponse.Valid
                        }
                    }
                    else -> FormResponse.Error(StringRes.enter_valid_phone)
                }
            }
            // The user has not changed the country
            else -> {
                when {
                    // Country unchanged and secondary blank. Example: phone origin with both
                    // phones blank gives enter_phone, while any other origin gives Valid.
                    isSecondaryPhoneEmpty(this) -> {
                        when {
                            isPrimaryPhoneEmpty(this) -> when {
                                isPhoneSignup() -> FormResponse.Error(StringRes.enter_phone)
                                else -> FormResponse.Valid
                            }
                            // An incomplete primary leaves the blank secondary Valid unless its
                            // verified flag is true and its code does not match the selected
                            // country.
                            isPrimaryPhoneIncomplete(this) -> {
                                when {
                                    isPrimaryPhoneLengthValid(this) -> {
                                        when {
                                            isPrimaryPhoneVerified(this) -> when {
                                                isPhoneCodeMatchingCountry() -> FormResponse.Valid
                                                else -> FormResponse.Error(StringRes.enter_phone)
                                            }
                                            hasSupportedPrimaryPhoneCode(
                                                this, context
                                            ) -> FormResponse.Valid
                                            else -> FormResponse.Valid
                                        }
                                    }
                                    else -> FormResponse.Valid
                                }
                            }

                            // A settled primary must be in range, flagged verified and match the
                            // country unless the country key is "others"; a phone signup whose
                            // number was never flagged verified gets enter_phone here.
                            isPrimaryPhoneLengthValid(this) -> when {
                                isPrimaryPhoneVerified(this) -> when {
                                    isPhoneCodeMatchingCountry() -> FormResponse.Valid
                                    else -> FormResponse.Error(StringRes.enter_phone)
                                }
                                else -> FormResponse.Error(StringRes.enter_phone)
                            }

                            else -> FormResponse.Error(StringRes.enter_phone)
                        }
                    }

                    else -> {
                        when {
                            isSecondaryPhoneLengthValid(this) -> {
                                when {
                                    isSecondaryPhoneVerified(this) -> FormResponse.Valid
                                    // Verification is supported for this country code, so ask for it
                                    hasSupportedSecondaryPhoneCode(
                                        this, context
                                    ) -> FormResponse.Error(StringRes.verify_phone)
                                    else -> FormResponse.Valid
                                }
                            }
                            else -> FormResponse.Error(StringRes.enter_valid_phone)
                        }
                    }
                }
            }
        }
        // Remaining listed fields are presence checks only, and each missing value maps to
        // profile_general_error_msg.
        ProfileField.FullName -> when {
            fullName.isNullOrEmpty() -> FormResponse.Error(StringRes.profile_general_error_msg)
            else -> FormResponse.Valid
        }
        ProfileField.Gender -> when {
            selectedGender?.optionKey == null -> FormResponse.Error(StringRes.profile_general_error_msg)
            else -> FormResponse.Valid
        }
        ProfileField.DoB -> {
            when {
                dob.isNullOrEmpty() -> FormResponse.Error(StringRes.profile_general_error_msg)
                // The !! cannot throw because the previous case already returned for a null or
                // empty dob. The result of TrackerHelper.getYearDifference on the dob string is
                // compared with 18, and anything below gives profile_date_error_msg.
                TrackerHelper.getYearDifference(dob!!) < 18 -> FormResponse.Error(
                    StringRes.profile_date_error_msg
                )
                else -> FormResponse.Valid
            }
        }
        ProfileField.Country -> when {
            selectedCountry?.optionKey == null -> FormResponse.Error(StringRes.profile_general_error_msg)
            else -> FormResponse.Valid
        }
        ProfileField.Language -> when {
            selectedLanguage?.optionKey == null -> FormResponse.Error(StringRes.profile_general_error_msg)
            else -> FormResponse.Valid
        }
        // tnc is a nullable Boolean: null and false both fail and only true passes.
        ProfileField.TNC -> when {
            tnc == null || tnc == false -> FormResponse.Error(StringRes.onboarding_accept_tnc)
            else -> FormResponse.Valid
        }
        ProfileField.HouseFlat -> when {
            houseFlat.isNullOrEmpty() -> FormResponse.Error(StringRes.profile_general_error_msg)
            else -> FormResponse.Valid
        }
        ProfileField.BuildingArea -> when {
            apartmentRoadArea.isNullOrEmpty() -> FormResponse.Error(StringRes.profile_general_error_msg)
            else -> FormResponse.Valid
        }
        ProfileField.PinCode -> when {
            selectedAreaCode.isNullOrEmpty() -> FormResponse.Error(StringRes.profile_general_error_msg)
            else -> FormResponse.Valid
        }
        ProfileField.CityState -> when {
            selectedCityStateCountry.isNullOrEmpty() -> FormResponse.Error(
                StringRes.profile_general_error_msg
            )
            else -> FormResponse.Valid
        }
        // MaritalStatus uses isNullOrEmpty on the key, so an empty key fails too, unlike Gender,
        // Country and Language, which only reject null.
        ProfileField.MaritalStatus -> when {
            selectedMaritalStatus?.optionKey.isNullOrEmpty() -> FormResponse.Error(
                StringRes.profile_general_error_msg
            )
            else -> FormResponse.Valid
        }
        else -> FormResponse.Valid
    }
}

/**
 * Counts how many of 19 profile values are present and returns that share as a whole percentage.
 * The divisor 19.0 equals the number of checks below, so adding or removing a check needs it
 * changed too. The Double counter keeps the division fractional and toInt truncates: 10 of 19
 * gives 52.63, returned as 52, and all 19 give 100. Only presence counts, not format, verification
 * or age.
 */
fun ProfileDataResponse.getCompletionPercentage(): Int {
    var completedFields = 0.0

    // Mandatory fields
    if (!fullName.isNullOrEmpty()) completedFields++
    if (selectedGender?.optionKey != null) completedFields++
    if (!dob.isNullOrEmpty()) completedFields++
    if (selectedCountry?.optionKey != null) completedFields++
    if (selectedLanguage?.optionKey != null) completedFields++
    if (tnc == true) completedFields++

    // Contact fields
    if (!primaryEmail.isNullOrEmpty()) completedFields++
    if (!secondaryEmail.isNullOrEmpty()) completedFields++
    if (!primaryPhone.isNullOrEmpty()) completedFields++
    if (!secondaryPhone.isNullOrEmpty()) completedFields++

    // Address fields
    if (!houseFlat.isNullOrEmpty()) completedFields++
    if (!apartmentRoadArea.isNullOrEmpty()) completedFields++
    if (!selectedAreaCode.isNullOrEmpty()) completedFields++
    if (!selectedCityStateCountry.isNullOrEmpty()) completedFields++

    // Optional fields
    if (!profilePicture.isNullOrEmpty()) completedFields++
    if (!shortBio.isNullOrEmpty()) completedFields++
    if (selectedMaritalStatus?.optionKey != null) completedFields++
    if (selectedHighestEducation?.optionKey != null) completedFields++
    if (selectedWorkingStatus?.optionKey != null) completedFields++

    return ((completedFields / 19.0) * 100).toInt()
}

/**
 * Returns true only when a contact value differs from its last verified value and is ready to
 * verify; cases are tried in order and the first match returns false. Example: a primary phone
 * differing from verifiedPrimaryPhone, flag not true, within its code's bounds and with an ISO
 * code PhoneUtils supports returns true. A malformed email returns false, leaving validateField to
 * report it. Non-contact fields return false.
 */
fun ProfileDataResponse.needsVerification(field: ProfileField, context: Context): Boolean {
    return when (field) {
        ProfileField.PrimaryEmail -> when {
            // Comparing with the stored verified value first means an equal value, including both
            // being null, needs no verification even when the flag is unset.
            primaryEmail == verifiedPrimaryEmail -> false
            isPrimaryEmailVerified == true -> false
            primaryEmail.isNullOrEmpty() -> false
            !EmailValidator.isValid(primaryEmail) -> false
            else -> true
        }
        ProfileField.PrimaryPhone -> when {
            primaryPhone == verifiedPrimaryPhone -> false
            isPrimaryPhoneVerified == true -> false
            primaryPhone.isNullOrEmpty() -> false
            // The null check here is what lets the !! below run only with a code present.
            selectedPrimaryPhoneCountryCode == null -> false
            isPrimaryPhoneLengthValid(this).not() -> false
            isPhoneIsoSupported(
                isoCode = selectedPrimaryPhoneCountryCode!!.optionIsoCode,
                context = context
            ).not() -> false
            else -> true
        }
        ProfileField.SecondaryEmail -> when {
            secondaryEmail == verifiedSecondaryEmail -> false
            isSecondaryEmailVerified == true -> false
            secondaryEmail.isNullOrEmpty() -> false
            !EmailValidator.isValid(secondaryEmail) -> false
            else -> true
        }
        ProfileField.SecondaryPhone -> when {
            secondaryPhone == verifiedSecondaryPhone -> false
            isSecondaryPhoneVerified == true -> false
            secondaryPhone.isNullOrEmpty() -> false
            selectedSecondaryPhoneCountryCode == null -> false
            isSecondaryPhoneLengthValid(this).not() -> false
            isPhoneIsoSupported(
                isoCode = selectedSecondaryPhoneCountryCode!!.optionIsoCode,
                context = context
            ).not() -> false
            else -> true
        }
        else -> false
    }
}

/**
 * The when is an expression without else, so adding a ProfileField value fails compilation until
 * it joins one of the two lists.
 */
fun isMandatoryField(field: ProfileField) = when (field) {
    ProfileField.FullName,
    ProfileField.Gender,
    ProfileField.DoB,
    ProfileField.Country,
    ProfileField.Language,
    ProfileField.TNC,
    ProfileField.PrimaryEmail,
    ProfileField.PrimaryPhone,
    ProfileField.HouseFlat,
    ProfileField.BuildingArea,
    ProfileField.PinCode,
    ProfileField.CityState -> true
    ProfileField.SecondaryEmail,
    ProfileField.SecondaryPhone,
    ProfileField.ProfilePicture,
    ProfileField.ShortBio,
    ProfileField.MaritalStatus,
    ProfileField.HighestEducation,
    ProfileField.WorkingStatus,
    ProfileField.Other -> false
}

/**
 * True when a field still counts as unconfirmed. For the primary contacts a blank value is always
 * unverified, a true flag settles it, and otherwise the matching origin settles it: email and
 * social origins for the email, phone origin for the phone. CityState is always false; every other
 * field, secondary contacts included, is true. The private "Incomplete" helpers read this, so
 * changing it shifts validateField results.
 */
fun ProfileDataResponse.isFieldUnverified(field: ProfileField) = when (field) {
    ProfileField.PrimaryEmail -> {
        when {
            primaryEmail.isNullOrEmpty() -> true
            isPrimaryEmailVerified == true -> false
            else -> isEmailSignup().not()
        }
    }
    ProfileField.PrimaryPhone -> {
        when {
            primaryPhone.isNullOrEmpty() -> true
            isPrimaryPhoneVerified == true -> false
            else -> isPhoneSignup().not()
        }
    }
    ProfileField.CityState -> {
        false
    }
    else -> true
}

/**
 * The comparison is exact; when neither a country nor a primary code is selected, both sides are
 * null and the check passes.
 */
fun ProfileDataResponse.isPhoneCodeMatchingCountry(): Boolean {
    // "others" accepts any phone country code
    return if (selectedCountry?.optionKey != "others") {
        selectedPrimaryPhoneCountryCode?.optionIsoCode == selectedCountry?.optionKey
    } else {
        true
    }
}

/**
 * Every phone-support check in this file (isFieldValid, needsVerification and both hasSupported
 * helpers) goes through here to PhoneUtils.
 */
fun isPhoneIsoSupported(isoCode: String?, context: Context): Boolean {
    return PhoneUtils.isVerificationSupported(context, isoCode)
}

/**
 * Only the selected country keys are compared; null on both sides counts as unchanged.
 */
fun ProfileDataResponse.hasCountryChanged(originalForm: ProfileDataResponse): Boolean {
    return selectedCountry?.optionKey != originalForm.selectedCountry?.optionKey
}

/**
 * Social origins and a null origin count too, through isSocialSignup, so checks asking for an
 * email signup also accept those.
 */
fun ProfileDataResponse.isEmailSignup(): Boolean {
    return origin == "email" || isSocialSignup()
}

/**
 * Only the exact string "phone" matches; a null origin is claimed by isSocialSignup instead.
 */
fun ProfileDataResponse.isPhoneSignup(): Boolean {
    return origin == "phone"
}

// Social logins; a missing origin is treated the same way
fun ProfileDataResponse.isSocialSignup(): Boolean {
    // Origins are compared as exact strings, so a differently cased value matches none of these.
    return origin == "google" || origin == "googleplus" ||
        origin == "facebook" || origin == "apple" ||
        origin == null
}

/**
 * True for a blank primary email, or a non-blank one not flagged verified from an origin other
 * than email or social.
 */
private fun isPrimaryEmailIncomplete(response: ProfileDataResponse): Boolean {
    return response.isFieldUnverified(ProfileField.PrimaryEmail)
}

private fun isPrimaryEmailEmpty(response: ProfileDataResponse): Boolean {
    return response.primaryEmail.isNullOrEmpty()
}

/**
 * Emptiness is tested first, so EmailValidator never receives a null or empty value from here.
 */
private fun isPrimaryEmailValid(response: ProfileDataResponse): Boolean {
    return !isPrimaryEmailEmpty(response) && EmailValidator.isValid(response.primaryEmail)
}

// Social signups count as a confirmed email
private fun isEmailConfirmed(response: ProfileDataResponse): Boolean {
    // A null origin counts as social, so it also counts as a confirmed email.
    return response.isSocialSignup() || response.isPrimaryEmailVerified == true
}

private fun isPrimaryPhoneIncomplete(response: ProfileDataResponse): Boolean {
    return response.isFieldUnverified(ProfileField.PrimaryPhone)
}

private fun isPrimaryPhoneEmpty(response: ProfileDataResponse): Boolean {
    return response.primaryPhone.isNullOrEmpty()
}

/**
 * The null test before !! keeps the ISO lookup from running without a selected code; with none
 * chosen the result is false.
 */
private fun hasSupportedPrimaryPhoneCode(response: ProfileDataResponse, context: Context): Boolean {
    return response.selectedPrimaryPhoneCountryCode != null &&
        isPhoneIsoSupported(response.selectedPrimaryPhoneCountryCode!!.optionIsoCode, context)
}

/**
 * False when the number is blank or no code is selected; otherwise both bounds are inclusive.
 */
private fun isPrimaryPhoneLengthValid(response: ProfileDataResponse): Boolean {
    if (!isPrimaryPhoneEmpty(response) && response.selectedPrimaryPhoneCountryCode != null) {
        return response.primaryPhone!!.length >= response.selectedPrimaryPhoneCountryCode!!.minLength &&
            response.primaryPhone!!.length <= response.selectedPrimaryPhoneCountryCode!!.maxLength
    }
    return false
}

private fun isPrimaryPhoneVerified(response: ProfileDataResponse): Boolean {
    return response.isPrimaryPhoneVerified == true
}

private fun isSecondaryEmailEmpty(response: ProfileDataResponse): Boolean {
    return response.secondaryEmail.isNullOrEmpty()
}

private fun isSecondaryEmailValid(response: ProfileDataResponse): Boolean {
    return !isSecondaryEmailEmpty(response) && EmailValidator.isValid(response.secondaryEmail)
}

private fun isSecondaryEmailVerified(response: ProfileDataResponse): Boolean {
    return response.isSecondaryEmailVerified == true
}

private fun isSecondaryPhoneEmpty(response: ProfileDataResponse): Boolean {
    return response.secondaryPhone.isNullOrEmpty()
}

private fun hasSupportedSecondaryPhoneCode(response: ProfileDataResponse, context: Context): Boolean {
    return response.selectedSecondaryPhoneCountryCode != null &&
        isPhoneIsoSupported(response.selectedSecondaryPhoneCountryCode!!.optionIsoCode, context)
}

private fun isSecondaryPhoneLengthValid(response: ProfileDataResponse): Boolean {
    if (!isSecondaryPhoneEmpty(response) && response.selectedSecondaryPhoneCountryCode != null) {
        return response.secondaryPhone!!.length >= response.selectedSecondaryPhoneCountryCode!!.minLength &&
            response.secondaryPhone!!.length <= response.selectedSecondaryPhoneCountryCode!!.maxLength
    }
    return false
}

private fun isSecondaryPhoneVerified(response: ProfileDataResponse): Boolean {
    return response.isSecondaryPhoneVerified == true
}

/** The form rules above under the name the widgets and screens call them by. */
object ProfileFormValidator {
    fun validateField(form: ProfileDataResponse, field: ProfileField, originalForm: ProfileDataResponse, context: Context) =
        form.validateField(field, originalForm, context)

    fun isFieldUnverified(form: ProfileDataResponse, field: ProfileField) = form.isFieldUnverified(field)

    /**
     * Qualified with the package name because inside the object an unqualified call would resolve
     * to this member and call itself.
     */
    fun isMandatoryField(field: ProfileField) = app.forms.validation.isMandatoryField(field)

    fun getCompletionPercentage(form: ProfileDataResponse) = form.getCompletionPercentage()

    fun hasCountryChanged(form: ProfileDataResponse, originalForm: ProfileDataResponse) = form.hasCountryChanged(originalForm)

    fun needsVerification(form: ProfileDataResponse, field: ProfileField, context: Context) =
        form.needsVerification(field, context)

    /**
     * Delegates to isFieldValid, so the status shows for phones with a supported ISO code and for
     * any non-blank email.
     */
    fun isVerificationStatusVisible(form: ProfileDataResponse, field: ProfileField, context: Context) =
        form.isFieldValid(field, context)
}
