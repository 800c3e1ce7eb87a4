/*
 * Checks ProfileFormValidator field by field on ProfileDataResponse forms, expecting either
 * FormResponse.Valid or an Error that holds a string resource. By default the check helper passes
 * a copy of the form as the original, so a field counts as unchanged unless a test passes a
 * different original. The tests cover the required basic fields and the adult birth date, phone
 * length and verification against the country, email rules by sign-up origin, and the completion,
 * country change and mandatory field helpers.
 */
package app.forms.validation

import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.dallenia.profile.v2.dtos.OptionKeyValue
import com.dallenia.profile.v2.dtos.ProfileDataResponse
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileFormValidatorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val india = CountryOptionKeyValue("+91", "India", "in", 10, 10)

    /**
     * The default argument is evaluated on each call, so the original always matches the form as
     * it is at that moment, and copy() is shallow, so the two share any nested objects.
     */
    private fun check(form: ProfileDataResponse, field: ProfileField, original: ProfileDataResponse = form.copy()) =
        ProfileFormValidator.validateField(form, field, original, context)

    @Test
    fun basicFieldsNeedAValueAndAnAdultBirthDate() {
        val form = ProfileDataResponse(fullName = "", dob = "2020-01-01", tnc = false)
        assertEquals(FormResponse.Error(R.string.profile_general_error_msg), check(form, ProfileField.FullName))
        assertEquals(FormResponse.Error(R.string.profile_date_error_msg), check(form, ProfileField.DoB))
        assertEquals(FormResponse.Error(R.string.onboarding_accept_tnc), check(form, ProfileField.TNC))
        assertEquals(FormResponse.Valid, check(form.copy(fullName = "Mia", dob = "1990-05-01", tnc = true), ProfileField.FullName))
        assertEquals(FormResponse.Valid, check(form.copy(dob = "1990-05-01"), ProfileField.DoB))
        // The year comes from today's date, so this stays a boundary case in whatever year the
        // test runs: December of the year eighteen years back is expected to count as adult.
        assertEquals(FormResponse.Valid, check(form.copy(dob = "${java.time.Year.now().value - 18}-12-16"), ProfileField.DoB))
        assertEquals(FormResponse.Valid, check(form, ProfileField.ShortBio))
    }

    @Test
    fun phoneMustHaveTheCountrysLengthAndBeVerified() {
        val form = ProfileDataResponse(origin = "email", primaryPhone = "98765", selectedPrimaryPhoneCountryCode = india)
        // Five digits give enter_valid_phone while ten give verify_phone, so ten digits meet the
        // length that the India option sets.
        assertEquals(FormResponse.Error(R.string.enter_valid_phone), check(form, ProfileField.PrimaryPhone))
        form.primaryPhone = "9876543210"
        assertEquals(FormResponse.Error(R.string.verify_phone), check(form, ProfileField.PrimaryPhone))
        assertTrue(ProfileFormValidator.needsVerification(form, ProfileField.PrimaryPhone, context))
        form.isPrimaryPhoneVerified = true
        assertEquals(FormResponse.Valid, check(form, ProfileField.PrimaryPhone))
        assertFalse(ProfileFormValidator.isFieldUnverified(form, ProfileField.PrimaryPhone))
        // An empty number gives enter_phone rather than the length error, so emptiness is checked
        // before length.
        form.primaryPhone = ""
        assertEquals(FormResponse.Error(R.string.enter_phone), check(form, ProfileField.PrimaryPhone))
    }

    @Test
    fun emailRulesFollowTheSignUpOrigin() {
        // A social sign-up may leave both emails empty; a phone sign-up must give one.
        assertEquals(FormResponse.Valid, check(ProfileDataResponse(origin = "google"), ProfileField.PrimaryEmail))
        // With origin phone the primary email is required; a well formed address still needs
        // verification, while a malformed one fails the format check instead.
        assertEquals(FormResponse.Error(R.string.enter_email), check(ProfileDataResponse(origin = "phone"), ProfileField.PrimaryEmail))
        assertEquals(FormResponse.Error(R.string.verify_email), check(ProfileDataResponse(origin = "phone", primaryEmail = "mia@example.com"), ProfileField.PrimaryEmail))
        assertEquals(FormResponse.Error(R.string.enter_valid_email), check(ProfileDataResponse(origin = "phone", primaryEmail = "mia"), ProfileField.PrimaryEmail))
        assertEquals(FormResponse.Error(R.string.verify_email), check(ProfileDataResponse(secondaryEmail = "mia@example.com"), ProfileField.SecondaryEmail))
    }

    @Test
    fun completionCountsNineteenFieldsAndCountryChangeIsByKey() {
        val form = ProfileDataResponse(fullName = "Mia", dob = "1990-05-01", tnc = true, selectedCountry = OptionKeyValue("sg", "Singapore"))
        // The expected 21 matches four of nineteen fields, one for each value set in the form: 4 ×
        // 100 / 19 is about 21.05, rounded down to 21.
        assertEquals(21, ProfileFormValidator.getCompletionPercentage(form))
        // Only the key is compared, so a different label under sg counts as no change, while a new
        // key does.
        assertFalse(ProfileFormValidator.hasCountryChanged(form, form.copy(selectedCountry = OptionKeyValue("sg", "SG"))))
        assertTrue(ProfileFormValidator.hasCountryChanged(form, form.copy(selectedCountry = OptionKeyValue("in", "India"))))
        assertTrue(ProfileFormValidator.isMandatoryField(ProfileField.PinCode))
        assertFalse(ProfileFormValidator.isMandatoryField(ProfileField.ShortBio))
    }
}
