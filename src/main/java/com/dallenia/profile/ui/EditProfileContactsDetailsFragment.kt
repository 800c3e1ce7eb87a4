/*
 * Builds the contact and address step of a profile edit form and sends the server only the fields
 * that differ from the stored profile. onCreateView inflates the layout and adds the section views
 * to its container. It then starts watching the view model's country list, loading state and
 * zip-code lookup results, and requests the phone country list. Every input view edits
 * viewModel.profileDataCopy, while viewModel.profileData holds the values to compare against;
 * collectChangedFields diffs the two only after validateFields passes. Email and phone checks run
 * in a separate activity, and each pending result handler is kept until onActivityResult matches
 * its request code and clears it.
 */
package com.dallenia.profile.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import app.common.DeviceInfo
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.analytics.profile.ProfileAnalytics
import app.calderix.MobileAuthListener
import app.forms.EditProfileBaseFragment
import app.forms.validation.ProfileField
import app.forms.validation.ProfileFormValidator
import app.resources.DrawableResources
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import binding.SaveScrollWidgetBinding
import com.dallenia.dynamicform.data.models.FieldChangeResponse
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.dallenia.profile.v2.ui.widget.EditProfileView
import com.dallenia.profile.v2.ui.widget.EmailInputView
import com.dallenia.profile.v2.ui.widget.InputView
import com.dallenia.profile.v2.ui.widget.PhoneNumberView
import com.dallenia.profile.v2.ui.widget.ProfileCompletionMeter
import com.dallenia.profile.v2.ui.widget.SectionHeaderView
import com.dallenia.profile.v2.ui.widget.ZipCodeView
import com.dallenia.userverification.dtos.MobileAuthData
import com.dallenia.utils.network.Response
import analytics.AnalyticsTracker
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import sn.Callback2
import resource.Error
import resource.Failure
import resource.Success
import ui.OptionsBottomSheet

/**
 * Overrides the phone and email verification entry points used by its input rows, and receives the
 * option picked in the bottom sheet that showOptionsSheet opens for zip-code matches.
 */
class EditProfileContactsDetailsFragment : EditProfileBaseFragment(),
    MobileAuthListener, OptionsBottomSheet.OptionSelectionListener {
    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through a safe call, so
     * work arriving after the view is gone touches nothing.
     */
    private var binding: SaveScrollWidgetBinding? = null
    /**
     * These rows are created in initViews and stay null when the profile data is missing, which is
     * why every later use of them is null-safe.
     */
    private var completionMeter: ProfileCompletionMeter? = null
    private var contactHeader: SectionHeaderView? = null
    private var primaryEmailView: EmailInputView? = null
    private var secondaryEmailView: EmailInputView? = null
    private var primaryPhoneView: PhoneNumberView? = null
    private var secondaryPhoneView: PhoneNumberView? = null
    private var addressHeader: SectionHeaderView? = null
    private var houseFlatView: InputView? = null
    private var areaView: InputView? = null
    private var zipCodeView: ZipCodeView? = null
    private var cityStateView: InputView? = null
    /**
     * Holds the handler given to sendOtp until onActivityResult sees request code 88, calls it
     * once and clears it. A second sendOtp before a result replaces the earlier handler.
     */
    private var emailResultCallback: ((Int, String?) -> Unit)? = null
    /**
     * Same pattern as the email handler, but tied to request code 89 and verifyMobile.
     */
    private var mobileResultCallback: ((Int, MobileAuthData?) -> Unit)? = null

    companion object {
        /**
         * Function is used to launch fragment.
         */
        fun newInstance(): Fragment {
            return EditProfileContactsDetailsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the root is returned to the framework, which attaches it
        // itself.
        binding = DataBindingUtil.inflate<SaveScrollWidgetBinding>(
            inflater, LayoutRes.fragment_edit_profile_contacts_details, container,
            false
        )
        // The rows are built first so that the country and loading handlers registered next find
        // them in place.
        initViews()
        observeFieldChanges()
        // Both collections run in the scope handed in by launchSubscribeObservers. A new country
        // list goes to onCountriesLoaded, and any loading-state emission only redraws the
        // completion meter.
        launchSubscribeObservers {
            viewModel.countriesStateFlow
                .onEach { onCountriesLoaded(it) }
                .launchIn(this)
            viewModel.loadingState
                .onEach { completionMeter?.refreshProgress() }
                .launchIn(this)
        }
        // Starts the request whose result arrives through countriesStateFlow above.
        viewModel.fetchPhoneCountries()
        // The save button is enabled regardless of form state, because checking happens only on
        // click in submitForm.
        binding?.btnSaveNext?.apply {
            isActivated = true
            isEnabled = true
            setOnClickListener { submitForm() }
        }
        return binding?.root
    }

    /**
     * Function collects all the input fields modification.
     */
    fun collectChangedFields(): HashMap<String, String> {
        // Keys are the field names the server expects, and values come from profileDataCopy. An
        // email or phone is sent when its text changed, or when it went from unverified to
        // verified. Example: original phone "98" unverified and current "98" verified still sends
        // primary_phone together with its country code.
        val fields = HashMap<String, String>()
        val original = viewModel.profileData
        val current = viewModel.profileDataCopy
        // Countries are compared as whole option objects; when they differ, only the new option's
        // key is sent.
        if (original?.selectedCountry != current?.selectedCountry) {
            fields["country"] = current?.selectedCountry?.optionKey!!
        }
        if (original?.primaryEmail != current?.primaryEmail || (original?.isPrimaryEmailVerified != current?.isPrimaryEmailVerified && current?.isPrimaryEmailVerified == true)) {
            fields["primary_email"] = current?.primaryEmail!!
        }
        if (original?.secondaryEmail != current?.secondaryEmail || (original?.isSecondaryEmailVerified != current?.isSecondaryEmailVerified && current?.isSecondaryEmailVerified == true)) {
            fields["secondary_email"] = current?.secondaryEmail!!
        }
        if (original?.primaryPhone != current?.primaryPhone || (original?.isPrimaryPhoneVerified != current?.isPrimaryPhoneVerified && current?.isPrimaryPhoneVerified == true)) {
            // Drops the phone when both old and new numbers are null or empty. Example: original
            // null and current "" pass the outer test, because null differs from "", but nothing
            // is sent.
            if (!(original?.primaryPhone.isNullOrEmpty() && current?.primaryPhone.isNullOrEmpty())) {
                // The phone number is always sent together with its country code, which is taken
                // from the selected option's key.
                fields["primary_phone"] = current?.primaryPhone!!
                fields["primary_phone_country_code"] =
                    current?.selectedPrimaryPhoneCountryCode?.optionKey!!
            }
        }
        if (original?.secondaryPhone != current?.secondaryPhone || (original?.isSecondaryPhoneVerified != current?.isSecondaryPhoneVerified && current?.isSecondaryPhoneVerified == true)) {
            if (!(original?.secondaryPhone.isNullOrEmpty() && current?.secondaryPhone.isNullOrEmpty())) {
                fields["secondary_phone"] = current?.secondaryPhone!!
                fields["secondary_phone_country_code"] =
                    current?.selectedSecondaryPhoneCountryCode?.optionKey!!
            }
        }
        // The address is sent as a group: a change to any one of the four parts sends all four.
        // A part that is still unset is sent as an empty string.
        if ((original?.houseFlat != current?.houseFlat
            || original?.apartmentRoadArea != current?.apartmentRoadArea
            || original?.selectedAreaCode != current?.selectedAreaCode
            || original?.selectedCityStateCountry != current?.selectedCityStateCountry)
            && current != null
        ) {
            fields["house_flat"] = current.houseFlat ?: ""
            fields["appartment_road_area"] = current.apartmentRoadArea ?: ""
            fields["areacode"] = current.selectedAreaCode ?: ""
            fields["city_state_country"] = current.selectedCityStateCountry ?: ""
        }
        // An empty map means nothing differs, and submitChanges then just moves to the next step
        // without posting.
        return fields
    }

    /**
     * Function validates All views of the screen on click of the submit button.
     */
    fun validateFields(): Boolean {
        // Rows that were never built are null, so their validate() call yields null rather than
        // false and they are passed over instead of failing.
        val views = listOf<EditProfileView?>(
            primaryEmailView, secondaryEmailView, primaryPhoneView, secondaryPhoneView,
            houseFlatView, areaView, zipCodeView, cityStateView
        )
        for (view in views) {
            // A view whose validate() returns false stops the loop: the form scrolls to it and
            // submission is blocked. Only the first such view in this list order is reported, so
            // the list order decides which problem the user sees first.
            if (view?.validate() == false) {
                scrollToView(binding?.scroll, view)
                return false
            }
        }
        // Reached only when no row reported false.
        return true
    }

    /**
     * Function triggers when the country list is loaded in the view model.
     */
    fun onCountriesLoaded(countries: List<CountryOptionKeyValue>) {
        // Returning on an empty list guarantees that every countries.first() below has an element.
        if (countries.isEmpty()) {
            return
        }
        // Without a working copy there is nothing to update, and the meter is not refreshed
        // either.
        val current = viewModel.profileDataCopy ?: return
        // The profile's country key picks a phone country option cc by matching each option's
        // optionIsoCode. Example: key "FR" picks the option whose ISO code is "FR", and a key that
        // matches nothing falls back to the first option.
        val key = current.selectedCountry?.optionKey
        val cc: CountryOptionKeyValue = when (key) {
            "others" -> {
                // For the key others, the device's country is matched against the options instead
                // of the profile's country.
                val countryCode = DeviceInfo.getDeviceCountry(requireContext())
                if (countryCode == null) {
                    countries.first()
                }
                // A device country with no matching option falls back to the first option in the
                // list.
                countries.find { item ->
                    item.optionIsoCode == countryCode
                } ?: countries.first()
            }
            else -> {
                countries.find { item ->
                    item.optionIsoCode == key
                } ?: countries.first()
            }
        }
        // With no country key set, cc is worked out but no phone value changes; only the meter is
        // refreshed.
        if (key != null) {
            // A phone with no country code yet is given cc, and its row reloads to show it.
            if (current.selectedPrimaryPhoneCountryCode == null) {
                current.selectedPrimaryPhoneCountryCode = cc
                primaryPhoneView?.reloadValues()
            }
            if (current.selectedSecondaryPhoneCountryCode == null) {
                current.selectedSecondaryPhoneCountryCode = cc
                secondaryPhoneView?.reloadValues()
            }
            // An unverified primary phone always ends up on cc. Example: with profile key "FR" and
            // a phone ISO of "DE", the number is cleared and the code becomes the "FR" option;
            // with key others, the number is kept.
            if (ProfileFormValidator.isFieldUnverified(current, ProfileField.PrimaryPhone)) {
                // reset the number when the selected country is not 'others' and differs from the phone's country
                if (!current.selectedCountry?.optionKey.equals(
                        "others",
                        ignoreCase = true
                    ) && current.selectedPrimaryPhoneCountryCode?.optionIsoCode
                    != current.selectedCountry?.optionKey) {
                    current.primaryPhone = null
                }
                current.selectedPrimaryPhoneCountryCode = cc
                primaryPhoneView?.reloadValues()
            }
            // An unverified secondary phone is moved to the resolved country in the same way. Its
            // country code is non-null here because the step above filled it in when it was unset.
            if (ProfileFormValidator.isFieldUnverified(current, ProfileField.SecondaryPhone)) {
                if (!current.selectedCountry?.optionKey.equals(
                        "others",
                        ignoreCase = true
                    ) && current.selectedSecondaryPhoneCountryCode!!.optionIsoCode
                    != current.selectedCountry!!.optionKey) {
                    current.secondaryPhone = null
                }
                current.selectedSecondaryPhoneCountryCode = cc
                secondaryPhoneView?.reloadValues()
            }
        }
        // Runs even when no phone value changed, so the meter reflects the latest copy.
        completionMeter?.refreshProgress()
    }

    /**
     * Function is invoked when the Submit Button is  clicked it validate and update all the changed field value.
     */
    private fun submitForm() {
        // Changes are gathered and sent only after every built row validates.
        if (validateFields()) {
            submitChanges(collectChangedFields())
        }
    }

    /**
     * Function invoke on submit changes. if no fields' data changed then move to other profile fragment.
     * otherwise clicking on submit dispatches and update the changes to the backend server.
     */
    private fun submitChanges(changedFields: HashMap<String, String>) {
        // With no changes, nothing is posted and the host moves to the other-details step; the
        // host must be an EditProfileActivity for this cast.
        if (changedFields.isEmpty()) {
            (activity as EditProfileActivity).openOtherDetails()
        } else {
            // When offline, a toast is shown and nothing is posted. The edits stay in
            // profileDataCopy, so a later tap can send them.
            if (!NetworkUtils.isConnected(requireContext())) {
                ToastHelper.showToast(
                    requireContext(),
                    getString(StringRes.recycler_internet_msg),
                    1
                )
                return
            }
            // The progress dialog is shown before the post starts; only the changed keys are
            // posted, not the whole profile.
            showProgressDialog()
            viewModel.postUserProfileData(changedFields, "Other Details")
        }
    }

    /**
     * Function invoke on lookup zipcode. Shows the progress on the zip-code view and
     * fetches the corresponding location value.
     */
    private fun lookUpZipCode(zipCode: String, view: View?, countryCode: String?) {
        // A null view makes the lookup a no-op. The row is passed with the request so that the
        // result handled in observeFieldChanges comes back tied to the same row.
        if (view != null) {
            (view as ZipCodeView).showProgress()
            viewModel.getFieldChangeAPIRequestData(
                "https://profile.example/api/v2/user/profile/location",
                "area_code",
                zipCode,
                countryCode,
                view
            )
        }
    }

    /**
     * Initializing all the views.
     */
    private fun initViews() {
        // Nothing is built unless both profileDataCopy and profileData exist. The return leaves
        // initViews itself, so every row field stays null and the container stays empty.
        viewModel.profileDataCopy?.run {
            viewModel.profileData ?: return
            completionMeter = ProfileCompletionMeter(this@EditProfileContactsDetailsFragment)
            contactHeader = SectionHeaderView(
                this@EditProfileContactsDetailsFragment,
                getString(StringRes.profile_how_will_reach_you)
            )
            // The email and phone rows go through the field accessors; the address views below read
            // viewModel.profileDataCopy on every call.
            primaryEmailView = EmailInputView(
                this@EditProfileContactsDetailsFragment,
                ProfileField.PrimaryEmail,
                "primary_email",
                getString(StringRes.profile_primary_email_address),
                PrimaryEmailVerifiedGetter,
                PrimaryEmailVerifiedSetter,
                PrimaryEmailGetter,
                PrimaryEmailSetter,
                VerifiedPrimaryEmailGetter,
                VerifiedPrimaryEmailSetter,
                true,
                getString(StringRes.profile_email_hint)
            )
            secondaryEmailView = EmailInputView(
                this@EditProfileContactsDetailsFragment,
                ProfileField.SecondaryEmail,
                "secondary_email",
                getString(StringRes.profile_alternate_email_address),
                SecondaryEmailVerifiedGetter,
                SecondaryEmailVerifiedSetter,
                SecondaryEmailGetter,
                SecondaryEmailSetter,
                VerifiedSecondaryEmailGetter,
                VerifiedSecondaryEmailSetter,
                false,
                getString(StringRes.profile_email_hint)
            )
            primaryPhoneView = PhoneNumberView(
                this@EditProfileContactsDetailsFragment,
                ProfileField.PrimaryPhone,
                "primary_phone",
                getString(StringRes.profile_primary_mobile_number),
                PrimaryPhoneVerifiedGetter,
                PrimaryPhoneVerifiedSetter,
                PrimaryPhoneGetter,
                PrimaryPhoneSetter,
                VerifiedPrimaryPhoneGetter,
                VerifiedPrimaryPhoneSetter,
                SelectedPrimaryPhoneCountryIsoGetter,
                SelectedPrimaryPhoneIsoAccessor,
                PrimaryPhoneCountryCodeKeyGetter,
                PrimaryPhoneCountryCodeKeyReader,
                PrimaryPhoneCountryCodeGetter,
                PrimaryPhoneCountryCodeSetter,
                true,
                getString(StringRes.profile_mobile_hint)
            )
            secondaryPhoneView = PhoneNumberView(
                this@EditProfileContactsDetailsFragment,
                ProfileField.SecondaryPhone,
                "secondary_phone",
                getString(StringRes.profile_alternate_mobile_number),
                SecondaryPhoneVerifiedGetter,
                SecondaryPhoneVerifiedSetter,
                SecondaryPhoneGetter,
                SecondaryPhoneSetter,
                VerifiedSecondaryPhoneGetter,
                VerifiedSecondaryPhoneSetter,
                SecondaryPhoneCountryIsoGetter,
                SecondaryPhoneCountryIsoAccessor,
                SecondaryPhoneCountryKeyGetter,
                SecondaryPhoneCountryKeyAccessor,
                SelectedSecondaryPhoneCountryCodeGetter,
                SelectedSecondaryPhoneCountryCodeSetter,
                false,
                getString(StringRes.profile_mobile_hint)
            )
            addressHeader = SectionHeaderView(
                this@EditProfileContactsDetailsFragment, getString(StringRes.profile_address)
            )
            // The last two lambdas write to and read from the working copy at call time, and a
            // null field reads back as an empty string.
            houseFlatView = InputView(
                this@EditProfileContactsDetailsFragment,
                ProfileField.HouseFlat,
                "house_flat",
                getString(StringRes.profile_house_flat_no),
                ContextCompat.getDrawable(requireContext(), DrawableResources.icon_flat_number),
                getString(StringRes.profile_house_flat_no_hint),
                "text",
                { _, value -> viewModel.profileDataCopy?.houseFlat = value },
                { viewModel.profileDataCopy?.houseFlat ?: "" }
            )
            areaView = InputView(
                this@EditProfileContactsDetailsFragment,
                ProfileField.BuildingArea,
                "appartment_road_area",
                getString(StringRes.profile_building_apartment_area),
                ContextCompat.getDrawable(requireContext(), DrawableResources.icon_apartment),
                getString(StringRes.profile_building_apartment_area_hint),
                "textarea",
                { _, value -> viewModel.profileDataCopy?.apartmentRoadArea = value },
                { viewModel.profileDataCopy?.apartmentRoadArea ?: "" }
            )
            // Unlike the other address rows, this one gets its starting text once, from the copy's
            // selectedAreaCode at build time. Its callback looks the entered code up using the
            // copy's current country key.
            zipCodeView = ZipCodeView(
                this@EditProfileContactsDetailsFragment,
                ProfileField.PinCode,
                "areacode",
                getString(StringRes.profile_pincode_zipcode),
                ContextCompat.getDrawable(requireContext(), DrawableResources.icon_zipcode),
                getString(StringRes.profile_pincode_zipcode_hint),
                selectedAreaCode,
                "text",
                Callback2 { lookUpZipCode(it, zipCodeView, viewModel.profileDataCopy?.selectedCountry?.optionKey) })
            cityStateView = InputView(
                this@EditProfileContactsDetailsFragment,
                ProfileField.CityState,
                "city_state_country",
                getString(StringRes.profile_city_state_country),
                ContextCompat.getDrawable(requireContext(), DrawableResources.icon_country_state),
                getString(StringRes.profile_city_state_country),
                "text",
                { _, value -> viewModel.profileDataCopy?.selectedCityStateCountry = value },
                { viewModel.profileDataCopy?.selectedCityStateCountry ?: "" })
            // The order of addView calls sets the order on screen. It also makes cityStateView the
            // last child, which is the row applyFieldValue writes a looked-up location into.
            binding?.container?.apply {
                addView(completionMeter)
                addView(contactHeader)
                addView(primaryEmailView)
                addView(secondaryEmailView)
                addView(primaryPhoneView)
                addView(secondaryPhoneView)
                addView(addressHeader)
                addView(houseFlatView)
                addView(areaView)
                addView(zipCodeView)
                addView(cityStateView)
            }
        }
    }

    /**
     * Function is used to show Options Sheet on invoking the function.
     */
    private fun showOptionsSheet(formFields: ArrayList<FormFields>, anchorView: View?) {
        // The sheet lives in the child fragment manager, and because this fragment is its
        // listener, a pick arrives at onOptionSelected.
        val dialogFragment = OptionsBottomSheet.newInstance(
            formFields
        )
        dialogFragment.show(childFragmentManager, "MultipleOptionBottomSheet")
        dialogFragment.setAnchorView(anchorView)
        dialogFragment.setListener(this@EditProfileContactsDetailsFragment)
    }

    override fun verifyMobile(
        mobileNumber: String,
        countryCode: String,
        isoCode: String,
        editable: Boolean,
        onResult: (Int, MobileAuthData?) -> Unit
    ) {
        // The handler is stored before the launch, and request code 89 ties the returned result
        // back to it.
        AnalyticsTracker.trackMobileVerificationStart("userProfile_verification")
        mobileResultCallback = onResult
        startActivityForResult(
            EditProfileVerificationActivity.createPhoneIntent(
                requireContext(),
                mobileNumber,
                countryCode,
                isoCode,
                editable
            ),
            89
        )
    }

    override fun sendOtp(email: String, editable: Boolean, onResult: (Int, String?) -> Unit) {
        // Same flow as verifyMobile, using request code 88 and the email handler.
        AnalyticsTracker.trackEmailVerificationStart("userProfile_verification")
        emailResultCallback = onResult
        startActivityForResult(
            EditProfileVerificationActivity.createEmailIntent(
                requireContext(),
                email,
                editable
            ),
            88
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is passed through unchanged, so each row's handler decides what a cancel
        // or a success means. The extras' keys are read from string resources.
        if (requestCode == 88) {
            val deferredEmail =
                data?.getStringExtra(resources.getString(StringRes.args_uv_email))
            emailResultCallback?.invoke(resultCode, deferredEmail)
            // Cleared after use, so a later result with the same code finds no handler and is
            // ignored.
            emailResultCallback = null
        } else if (requestCode == 89) {
            val deferredMobileAuthData: MobileAuthData? =
                data?.getParcelableExtra(resources.getString(StringRes.args_uv_mobile))
            mobileResultCallback?.invoke(resultCode, deferredMobileAuthData)
            mobileResultCallback = null
        }
    }

    override fun onResume() {
        super.onResume()
        ProfileAnalytics.trackScreen(
            "User Profile Contact Details Forms",
            "EditProfileContactsDetailsFragment"
        )
    }

    override fun onDestroyView() {
        // Released before super so that the inflated hierarchy is no longer held through the
        // binding.
        binding = null
        super.onDestroyView()
    }

    override fun onFormSubmitted() {
        // Makes the working copy the new baseline, so a later collectChangedFields returns only
        // edits made after this point.
        viewModel.setProfileData(viewModel.profileDataCopy)
    }

    /**
     * Function observes the zip-code lookup results and
     * sets the corresponding location value in the EditText.
     */
    private fun observeFieldChanges() {
        viewModel.fieldChangeLiveData.observe(viewLifecycleOwner) {
            // A null from take(), or a row already let go, skips the whole update, and the
            // progress bar stays visible.
            val data = it.take()?.let { (result, row) -> row.get()?.let { view -> Pair(result, view) } }
            if (data != null) {
                // Once a lookup has finished, the spinner is hidden and the clear button shown for
                // every result type, before the result is examined.
                val progress = data.second.findViewById<ProgressBar>(IdRes.progress)
                progress.visibility = View.GONE
                val btnClose = data.second.findViewById<AppCompatImageView>(IdRes.btnClose)
                btnClose.visibility = View.VISIBLE
                when (data.first) {
                    is Success -> {
                        // A success with no body returns from the observer, leaving the row's
                        // message and check button unchanged.
                        val value = (data.first as Success<Response<FieldChangeResponse>>).data?.data
                            ?: return@observe
                        value.fields?.let { fieldsList ->
                            val txtMsg = data.second.findViewById<AppCompatTextView?>(IdRes.txtMsg)
                            txtMsg?.visibility = View.GONE
                            val btnCheck = data.second.findViewById<MaterialButton?>(IdRes.btnCheck)
                            btnCheck?.visibility = View.GONE
                            // Two or more matches let the user choose in a bottom sheet. A single
                            // match is written straight into the field, and an empty list writes
                            // nothing.
                            if (fieldsList.size >= 2) {
                                showOptionsSheet(fieldsList as ArrayList<FormFields>, data.second)
                            } else {
                                for (fields in fieldsList) {
                                    applyFieldValue(fields)
                                }
                            }
                        }
                    }
                    is Failure -> {
                        // A Failure shows only the generic text, while an Error below prefers the
                        // server's own message.
                        ToastHelper.showToast(
                            requireContext(),
                            getString(StringRes.recycler_something_went_wrong),
                            2
                        )
                    }
                    is Error -> {
                        val errBody = (data.first as Error<Response<FieldChangeResponse>>).data
                        ToastHelper.showToast(
                            requireContext(),
                            errBody?.message ?: getString(StringRes.recycler_something_went_wrong),
                            2
                        )
                    }
                }
            }
        }
    }

    override fun onOptionSelected(formFields: FormFields, anchorView: View?) {
        // The anchor is not used; the chosen value goes to the last row, just as a single match
        // does.
        applyFieldValue(formFields)
    }

    /**
     * Function is used to apply the selected value to the input field of the last view.
     */
    private fun applyFieldValue(fields: FormFields) {
        // Writes into the last child of the container, which initViews makes the city/state row.
        // Example: 11 children gives index 10. With no container, the method returns without
        // writing.
        val view =
            binding?.container?.getChildAt((binding?.container?.childCount ?: 1) - 1)
                ?: return
        view.findViewById<TextInputEditText?>(IdRes.et_input)?.setText("${fields.value}")
    }
}
