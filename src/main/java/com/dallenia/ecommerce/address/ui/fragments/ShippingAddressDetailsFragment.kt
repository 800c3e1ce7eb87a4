/*
 * Builds and runs a two-step address form: an optional contact step (name, email, phone, each with
 * verification) followed by a shipping address step, all placed in one container in code. Each
 * input widget reads and writes the view model's contactDetails or shippingDetails through
 * getValue/saveValue lambdas, so the view model holds the form state and the widgets only show it.
 * Flows started in onObserversReady push contact details and phone countries back into the
 * widgets. Postal code lookups go through the view model, come back as PinCodeEvent2 events and
 * fill the read-only area fields. Email and phone verification run in a separate activity, and the
 * results come back through onActivityResult to callbacks held in fields.
 */
package com.dallenia.ecommerce.address.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import animation.hideKeyboard
import app.address.injection.HiltShippingAddressFragment
import app.analytics.FigLog
import com.velvovan.app.R.string as AppStrings
import app.cart.DrawableIds
import app.common.DisplayText
import app.common.ResourceText
import app.common.StringText
import app.common2.ToastHelper
import app.databinding7.ShippingAddressBinding
import app.calderix.MobileAuthListener
import app.prefs.CountryCodeHelper
import com.dallenia.ecommerce.address.models.ContactDetails
import com.dallenia.ecommerce.address.models.CountryOption
import com.dallenia.ecommerce.address.models.PinCodeInformation
import com.dallenia.ecommerce.address.models.ShippingDetails
import com.dallenia.ecommerce.address.ui.activities.AddressDetailsVerificationActivity
import com.dallenia.ecommerce.address.ui.activities.AddressManagementActivity
import com.dallenia.ecommerce.address.ui.widgets.AddressTypeSelectionView
import com.dallenia.ecommerce.address.ui.widgets.CheckBoxView
import com.dallenia.ecommerce.address.ui.widgets.EmailInputView
import com.dallenia.ecommerce.address.ui.widgets.NoteView
import com.dallenia.ecommerce.address.ui.widgets.PhoneInputView
import com.dallenia.ecommerce.address.ui.widgets.PinCodeView
import com.dallenia.ecommerce.address.ui.widgets.SectionHeaderView
import com.dallenia.ecommerce.address.ui.widgets.TextInputView
import com.dallenia.userverification.dtos.MobileAuthData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The fragment acts as the MobileAuthListener for both phone widgets and the email widget, and as
 * the PinCodeListener for the postal code widget, so those widgets call back into it.
 */
class ShippingAddressDetailsFragment :
    HiltShippingAddressFragment<PinCodeEvent2, ShippingAddressBinding, ShippingAddressDetailsViewModel>(),
    MobileAuthListener, PinCodeView.PinCodeListener {
    /**
     * The lazy belongs to the fragment instance, not to one view, so a recreated view reuses the
     * same binding and its old children; onViewCreated clears the container for that reason.
     */
    private val bindingLazy = lazy { ShippingAddressBinding.inflate(layoutInflater) }
    override val binding: ShippingAddressBinding
        get() = bindingLazy.value

    override val viewModel: ShippingAddressDetailsViewModel by viewModels()

    /**
     * Step selector taken from the arguments in onAttach and passed to viewModel.setStep. It is
     * also tested as > 0 to decide whether the default-address checkbox is shown.
     */
    private var contactDetailsMode = 0
    /**
     * Shipping details from the arguments, which may be null. They are handed to the view model in
     * onViewCreated and not read again after that.
     */
    private var shippingDetails: ShippingDetails? = null
    /**
     * The phone country matched from the device country code. It is kept so it can be applied
     * again whenever the contact details are reloaded.
     */
    private var selectedCountryOption: CountryOption? = null
    /**
     * Pending result handlers, one for each verification flow. Each is set just before its
     * activity launches, and it is invoked and cleared in onActivityResult under request code 88
     * for email or 89 for mobile.
     */
    private var emailResultCallback: ((Int, String?) -> Unit)? = null
    private var mobileResultCallback: ((Int, MobileAuthData?) -> Unit)? = null

    /**
     * The widgets are created fresh in each onViewCreated. They stay null until then, so every use
     * elsewhere goes through ?. and does nothing before the view exists.
     */
    private var contactHeaderView: SectionHeaderView? = null
    private var contactFullNameView: TextInputView? = null
    private var contactNoteView: NoteView? = null
    private var contactEmailView: EmailInputView? = null
    private var contactPhoneView: PhoneInputView? = null
    private var shippingHeaderView: SectionHeaderView? = null
    private var shippingFullNameView: TextInputView? = null
    private var shippingPhoneView: PhoneInputView? = null
    private var addressView: TextInputView? = null
    private var pinCodeView: PinCodeView? = null
    private var districtView: TextInputView? = null
    private var subDistrictView: TextInputView? = null
    private var provinceView: TextInputView? = null
    private var countryView: TextInputView? = null
    private var defaultAddressCheckBox: CheckBoxView? = null
    private var addressTypeView: AddressTypeSelectionView? = null

    /**
     * Turns each view model event into a UI action. ShowError shows a toast, PinCodesFetched fills
     * or offers area choices, Loading shows a toast, Reset closes the flow (only when the host is
     * an AddressManagementActivity), and Idle saves the shipping address.
     */
    override fun handleEvents(event: PinCodeEvent2) {
        when (event) {
            is PinCodeEvent2.ShowError -> showError(event.message)
            is PinCodeEvent2.PinCodesFetched -> showPinCodeResults(event.pinCodes)
            is PinCodeEvent2.Loading -> {
                ToastHelper.showToast(requireContext(), getString(AppStrings.recycler_internet_msg), 1)
            }

            is PinCodeEvent2.Reset -> {
                (requireActivity() as? AddressManagementActivity)?.closeFlow()
            }

            is PinCodeEvent2.Idle -> {
                viewModel.saveShippingAddress()
            }
        }
    }

    /**
     * The contactDetails argument is not read. The widgets are reset so that they read the new
     * values again from viewModel.contactDetails through their getValue lambdas.
     */
    private fun onContactDetailsChanged(contactDetails: ContactDetails?) {
        // Applies the cached phone country again, because freshly loaded contact details may not
        // carry the one chosen from the device country.
        selectedCountryOption?.let {
            viewModel.contactDetails.phoneCountryInfo = it
        }
        contactFullNameView?.reset()
        contactEmailView?.reset()
        contactPhoneView?.reset()
    }

    /**
     * Picks the phone country whose ISO code matches the stored device country code. For example,
     * if the helper returns the code of the second option, that option becomes the contact phone
     * country.
     */
    private fun onPhoneCountriesChanged(countries: List<CountryOption>) {
        val selectedCountry = CountryCodeHelper.getCountryCode(requireContext())
        val userSelectedCountryOption = countries.find { it.optionIsoCode == selectedCountry }
        // The contact phone country only changes when a match is found. With no match, the
        // previous contact country and the cached option are kept.
        if (userSelectedCountryOption != null) {
            viewModel.contactDetails.phoneCountryInfo = userSelectedCountryOption
            this.selectedCountryOption = userSelectedCountryOption
            contactPhoneView?.reset()
        }
        // These fields are assigned even when nothing matched. In that case countryCode and
        // isoCode become null, and the shipping phone widget falls back to the defaults in its
        // getCountryCode and getIsoCode lambdas.
        viewModel.shippingDetails.countryCode = userSelectedCountryOption?.optionKey
        viewModel.shippingDetails.isoCode = userSelectedCountryOption?.optionIsoCode
        shippingPhoneView?.reset()
    }

    /**
     * The loading state is hidden for every result. A null list does nothing more.
     */
    private fun showPinCodeResults(pinCodes: List<PinCodeInformation>?) {
        pinCodeView?.hideLoading()
        pinCodes?.let {
            // Runs for any non-null list, including an empty one. An empty list fills nothing and
            // opens no sheet.
            pinCodeView?.setCheckButtonState(displayErrorDialog = false)
            // With several matches the user picks one in a bottom sheet, and the choice comes back
            // through fillAddressFromPinCode.
            if (pinCodes.size > 1) {
                val bottomSheetDialogFragment = PinCodeBottomSheet.newInstance(pinCodes)
                bottomSheetDialogFragment.setOnPinCodeSelected(::fillAddressFromPinCode)
                bottomSheetDialogFragment.show(childFragmentManager, "AreaPickerBottomSheet")
            }
            // A single match fills the address directly without asking the user.
            if (pinCodes.size == 1) {
                fillAddressFromPinCode(pinCodes.first())
            }
        }
    }

    /**
     * The keyboard is hidden first. Nothing is saved unless every visible field passes
     * validateFields. On the first step only the contact details are saved; a later step saves the
     * shipping address.
     */
    private fun onSubmitClicked() {
        hideKeyboard()
        val contactDetails = viewModel.contactDetails
        val shippingDetails = viewModel.shippingDetails
        val isValid = validateFields(contactDetails, shippingDetails)

        if (!isValid) {
            return
        }

        if (viewModel.isOnFirstStep()) {
            viewModel.saveContactDetails()
        } else {
            viewModel.saveShippingAddress()
        }
    }

    /**
     * Copies the lookup result into the shipping details. The lookup's city goes to district and
     * its state goes to province.
     */
    private fun fillAddressFromPinCode(pinCodeInformation: PinCodeInformation) {
        viewModel.shippingDetails.apply {
            subDistrict = pinCodeInformation.subDistrict
            district = pinCodeInformation.city
            province = pinCodeInformation.state
            country = pinCodeInformation.country
        }

        // Each area widget is reset so it reads the new value back through getValue. Its error is
        // cleared so an earlier "missing data" message does not stay on a field that is now
        // filled.
        districtView?.reset()
        districtView?.clearError()
        subDistrictView?.reset()
        subDistrictView?.clearError()
        provinceView?.reset()
        provinceView?.clearError()
        countryView?.reset()
        countryView?.clearError()
    }

    /**
     * Returns early once the view is gone, because requireContext and the toasts below need an
     * attached fragment.
     */
    private fun showError(text: DisplayText) {
        if (isViewUnavailable()) {
            return
        }
        val message = when (text) {
            is StringText -> text.string
            is ResourceText -> requireContext().getString(text.resId)
        }
        // A null or empty message is replaced with the generic "something went wrong" string, so
        // the toast is never blank.
        if (message.isNullOrEmpty()) {
            ToastHelper.showToast(
                requireContext(),
                getString(AppStrings.recycler_something_went_wrong),
                2
            )
        } else {
            ToastHelper.showToast(requireContext(), message, 2)
        }
    }

    /**
     * Checks the fields in display order and stops at the first failure. Only one error is shown
     * at a time, and the method returns false as soon as it finds one. Each check runs only when
     * its widget exists, so a null widget counts as valid.
     */
    private fun validateFields(
        contactDetails: ContactDetails,
        shippingDetails: ShippingDetails
    ): Boolean {

        // The contact fields are checked only on the first step, where their widgets are shown.
        // All their errors are cleared first so that messages from an earlier attempt go away.
        if (viewModel.isOnFirstStep()) {
            contactFullNameView?.clearError()
            contactEmailView?.clearError()
            contactPhoneView?.clearError()
            contactFullNameView?.let { fullNameView ->
                if (contactDetails.fullName.isNullOrEmpty()) {
                    val error = fullNameView.resources.getString(AppStrings.please_provide_missing_data)
                    fullNameView.showError(error)
                    return false
                }
            }
            contactEmailView?.let { emailView ->
                if (!emailView.isValid()) {
                    emailView.showError(emailView.resources.getString(AppStrings.provide_valid_email))
                    return false
                }
                // A syntactically valid email is still rejected until it has been verified. A null
                // verification flag counts as not verified.
                if (contactDetails.emailVerified != true) {
                    val error = emailView.resources.getString(AppStrings.verify_email)
                    emailView.showError(error)
                    return false
                }
            }
            contactPhoneView?.let { phoneView ->
                if (!phoneView.isValid()) {
                    phoneView.showError(phoneView.resources.getString(AppStrings.provide_valid_phone))
                    return false
                }
                // An unverified phone is rejected only when the widget reports that verification
                // is needed. A number that needs no verification passes without it.
                if (contactDetails.mobileNumberVerified != true && phoneView.needsVerification()) {
                    val error = phoneView.resources.getString(AppStrings.verify_phone)
                    phoneView.showError(error)
                    return false
                }
            }
        }

        // The shipping errors are cleared on every step before the checks below, for the same
        // reason as the contact errors.
        shippingFullNameView?.clearError()
        shippingPhoneView?.clearError()
        addressView?.clearError()
        pinCodeView?.clearError()
        districtView?.clearError()
        subDistrictView?.clearError()
        provinceView?.clearError()
        countryView?.clearError()


        shippingFullNameView?.let { fullNameView ->
            if (shippingDetails.fullName.isNullOrEmpty()) {
                fullNameView.showError(fullNameView.resources.getString(AppStrings.please_provide_missing_data))
                return false
            }
        }
        shippingPhoneView?.let { phoneView ->
            if (!phoneView.isValid()) {
                phoneView.showError(phoneView.resources.getString(AppStrings.provide_valid_phone))
                return false
            }
        }

        addressView?.let { addressView ->
            if (shippingDetails.address.isNullOrEmpty()) {
                addressView.showError(addressView.resources.getString(AppStrings.please_provide_missing_data))
                return false
            }
        }

        pinCodeView?.let { pinCodeView ->
            if (shippingDetails.postalCode.isNullOrEmpty()) {
                pinCodeView.showError(pinCodeView.resources.getString(AppStrings.please_provide_missing_data))
                return false
            }
        }

        // Each widget is checked against the field its saveValue writes. districtView stores
        // subDistrict and subDistrictView stores district, so these pairings match what the user
        // sees in each widget.
        districtView?.let { districtView ->
            if (shippingDetails.subDistrict.isNullOrEmpty()) {
                districtView.showError(districtView.resources.getString(AppStrings.please_provide_missing_data))
                return false
            }
        }

        subDistrictView?.let { subDistrictView ->
            if (shippingDetails.district.isNullOrEmpty()) {
                subDistrictView.showError(subDistrictView.resources.getString(AppStrings.please_provide_missing_data))
                return false
            }
        }

        provinceView?.let { provinceView ->
            if (shippingDetails.province.isNullOrEmpty()) {
                provinceView.showError(provinceView.resources.getString(AppStrings.please_provide_missing_data))
                return false
            }
        }

        countryView?.let { countryView ->
            if (shippingDetails.country.isNullOrEmpty()) {
                countryView.showError(countryView.resources.getString(AppStrings.please_provide_missing_data))
                return false
            }
        }

        return true
    }

    /**
     * Starts a lookup through the view model. The results return later as a PinCodesFetched or
     * ShowError event. The country comes from the stored device country code, not from the
     * selected phone country.
     */
    override fun onPinCodeChanged(pinCode: String) {
        pinCodeView?.showLoading()
        viewModel.fetchPinCodes(pinCode, CountryCodeHelper.getCountryCode(requireContext()))
    }

    /**
     * Called by a phone widget. It records the widget's callback, then opens the verification
     * screen with request code 89. A second call before the result arrives replaces the earlier
     * callback, so only the latest caller is answered.
     */
    override fun verifyMobile(
        mobile: String,
        countryCode: String,
        isoCode: String,
        forceVerify: Boolean,
        onResult: (Int, MobileAuthData?) -> Unit
    ) {
        FigLog.tracker.trackMobileVerification("userProfile_verification")
        mobileResultCallback = onResult
        startActivityForResult(
            AddressDetailsVerificationActivity.mobileIntent(
                requireContext(),
                mobile,
                countryCode,
                isoCode,
                forceVerify
            ), 89
        )
    }

    /**
     * The email counterpart of verifyMobile. It uses request code 88, and the result is delivered
     * to emailResultCallback.
     */
    override fun sendOtp(
        email: String,
        forceVerify: Boolean,
        onResult: (Int, String?) -> Unit
    ) {
        FigLog.tracker.trackEmailVerification("userProfile_verification")
        emailResultCallback = onResult
        startActivityForResult(
            AddressDetailsVerificationActivity.emailIntent(
                requireContext(),
                email,
                forceVerify
            ), 88
        )
    }

    /**
     * Collects the view model flows in the scope supplied by the base class, so each collection
     * lasts only as long as that scope.
     */
    override fun onObserversReady(scope: CoroutineScope) {
        viewModel.apply {
            contactDetailsFlow
                .onEach(::onContactDetailsChanged)
                .launchIn(scope)
            phoneCountries
                .onEach(::onPhoneCountriesChanged)
                .launchIn(scope)
        }
    }

    /**
     * Sends each verification result to its stored callback. The extras are read using keys from
     * string resources, and a missing Intent yields a null payload while resultCode is still
     * passed on. Each callback is cleared after use so a later result cannot reach a stale widget.
     * Any other request code is ignored.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            88 -> {
                val email = data?.getStringExtra(resources.getString(AppStrings.args_uv_email))
                emailResultCallback?.invoke(resultCode, email)
                emailResultCallback = null
            }
            89 -> {
                val mobileAuthData =
                    data?.getParcelableExtra<MobileAuthData>(resources.getString(AppStrings.args_uv_mobile))
                mobileResultCallback?.invoke(resultCode, mobileAuthData)
                mobileResultCallback = null
            }
        }
    }

    /**
     * The arguments are read here, before any view exists. The keys must match the ones written in
     * newInstance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        contactDetailsMode = arguments?.getInt("contact_details") ?: 0
        shippingDetails = arguments?.getParcelable("shipping_details")
    }

    /**
     * Sets up the view model from the arguments, then builds every widget and adds it to the
     * container.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The step must be set before isOnFirstStep is called below and in the other methods.
        // Contact details are fetched only when the contact step is shown.
        viewModel.setStep(contactDetailsMode)
        viewModel.setShippingDetails(shippingDetails)
        if (viewModel.isOnFirstStep()) {
            viewModel.fetchContactDetails()
        }
        viewModel.fetchPhoneCountries()

        // The button is enabled and activated unconditionally. Whether the form may be submitted
        // is decided by validateFields at click time.
        binding.btnSaveNext.apply {
            isEnabled = true
            isActivated = true
            setOnClickListener {
                onSubmitClicked()
            }
        }

        contactHeaderView = SectionHeaderView(
            context = requireContext(),
            title = resources.getString(AppStrings.contact_details)
        )

        contactFullNameView = TextInputView(
            context = requireContext(),
            isMandatory = true,
            isEditable = true,
            inputType = "text",
            label = resources.getString(AppStrings.full_name),
            placePlaceHolder = resources.getString(AppStrings.enter_first_last_name),
            drawable = AppCompatResources.getDrawable(
                requireContext(),
                DrawableIds.icon_full_name
            ),
            saveValue = { value -> viewModel.contactDetails.fullName = value },
            getValue = { viewModel.contactDetails.fullName ?: "" }
        )

        contactNoteView = NoteView(
            context = requireContext(),
            note = resources.getString(AppStrings.note_contact_info_needed)
        )

        contactEmailView = EmailInputView(
            context = requireContext(),
            isMandatory = true,
            isEditable = true,
            authListener = this,
            getValue = { viewModel.contactDetails.email ?: "" },
            saveValue = { viewModel.contactDetails.email = it },
            setVerificationValue = { viewModel.contactDetails.emailVerified = it },
            getVerificationValue = { viewModel.contactDetails.emailVerified ?: false },
        )

        // This widget reads its country code and ISO code from the contact phone country set by
        // onPhoneCountriesChanged. It uses fixed fallbacks while that country is still null.
        contactPhoneView = PhoneInputView(
            context = requireContext(),
            isMandatory = true,
            isEditable = true,
            authListener = this,
            getValue = { viewModel.contactDetails.mobileNumber ?: "" },
            saveValue = { viewModel.contactDetails.mobileNumber = it },
            getCountryCode = { viewModel.contactDetails.phoneCountryInfo?.optionKey ?: "+66" },
            getIsoCode = { viewModel.contactDetails.phoneCountryInfo?.optionIsoCode ?: "th" },
            setVerificationValue = { viewModel.contactDetails.mobileNumberVerified = it },
            getVerificationValue = { viewModel.contactDetails.mobileNumberVerified ?: false },
            isValidationLengthValid = viewModel::isPhoneLengthValid,
        )

        shippingHeaderView = SectionHeaderView(
            context = requireContext(),
            title = resources.getString(AppStrings.shipping_details)
        )

        shippingFullNameView = TextInputView(
            context = requireContext(),
            isMandatory = true,
            isEditable = true,
            inputType = "text",
            label = resources.getString(AppStrings.full_name),
            placePlaceHolder = resources.getString(AppStrings.enter_first_last_name),
            drawable = AppCompatResources.getDrawable(
                requireContext(),
                DrawableIds.icon_full_name
            ),
            saveValue = { value -> viewModel.shippingDetails.fullName = value },
            getValue = { viewModel.shippingDetails.fullName ?: "" }
        )

        // This phone widget is not editable. Its verification lambdas ignore writes and always
        // report verified, so verification never blocks it in validateFields.
        shippingPhoneView = PhoneInputView(
            context = requireContext(),
            isMandatory = true,
            isEditable = false,
            authListener = this,
            getValue = { viewModel.shippingDetails.mobileNumber ?: "" },
            saveValue = { viewModel.shippingDetails.mobileNumber = it },
            getCountryCode = { viewModel.shippingDetails.countryCode ?: "+66" },
            getIsoCode = { viewModel.shippingDetails.isoCode ?: "th" },
            setVerificationValue = {},
            getVerificationValue = { true },
            isValidationLengthValid = viewModel::isPhoneLengthValid,
        )

        addressView = TextInputView(
            context = requireContext(),
            isMandatory = true,
            isEditable = true,
            inputType = "textarea",
            label = resources.getString(AppStrings.address),
            placePlaceHolder = resources.getString(AppStrings.provide_house_building_street),
            drawable = AppCompatResources.getDrawable(
                requireContext(),
                DrawableIds.ic_address
            ),
            saveValue = { value -> viewModel.shippingDetails.address = value },
            getValue = { viewModel.shippingDetails.address ?: "" }
        )

        pinCodeView = PinCodeView(
            context = requireContext(),
            isMandatory = true,
            isEditable = true,
            inputType = "text",
            label = resources.getString(AppStrings.pin_code_postal_code_zip_code),
            placePlaceHolder = resources.getString(AppStrings.profile_pincode_zipcode_hint),
            drawable = AppCompatResources.getDrawable(
                requireContext(),
                DrawableIds.ic_pin
            ),
            saveValue = { value -> viewModel.shippingDetails.postalCode = value },
            getValue = { viewModel.shippingDetails.postalCode ?: "" },
            pinCodeListener = this@ShippingAddressDetailsFragment
        )

        // This widget and the three after it are not editable. They are filled by
        // fillAddressFromPinCode, so the user changes them by entering a new postal code.
        districtView = TextInputView(
            context = requireContext(),
            isMandatory = true,
            isEditable = false,
            inputType = "text",
            label = resources.getString(AppStrings.sub_district_area_ward),
            placePlaceHolder = resources.getString(AppStrings.select_sub_district),
            drawable = AppCompatResources.getDrawable(
                requireContext(),
                DrawableIds.ic_building
            ),
            saveValue = { value -> viewModel.shippingDetails.subDistrict = value },
            getValue = { viewModel.shippingDetails.subDistrict ?: "" }
        )

        subDistrictView = TextInputView(
            context = requireContext(),
            isMandatory = true,
            isEditable = false,
            inputType = "text",
            label = resources.getString(AppStrings.city_district),
            placePlaceHolder = resources.getString(AppStrings.select_city),
            drawable = AppCompatResources.getDrawable(
                requireContext(),
                DrawableIds.ic_location_pin
            ),
            saveValue = { value -> viewModel.shippingDetails.district = value },
            getValue = { viewModel.shippingDetails.district ?: "" }
        )

        provinceView = TextInputView(
            context = requireContext(),
            isMandatory = true,
            isEditable = false,
            inputType = "text",
            label = resources.getString(AppStrings.state_province),
            placePlaceHolder = resources.getString(AppStrings.select_state),
            drawable = AppCompatResources.getDrawable(
                requireContext(),
                DrawableIds.ic_location_pin
            ),
            saveValue = { value -> viewModel.shippingDetails.province = value },
            getValue = { viewModel.shippingDetails.province ?: "" }
        )

        countryView = TextInputView(
            context = requireContext(),
            isMandatory = true,
            isEditable = false,
            inputType = "text",
            label = resources.getString(AppStrings.country),
            placePlaceHolder = resources.getString(AppStrings.select_country),
            drawable = AppCompatResources.getDrawable(
                requireContext(),
                DrawableIds.ic_location_pin
            ),
            saveValue = { value -> viewModel.shippingDetails.country = value },
            getValue = { viewModel.shippingDetails.country ?: "" }
        )

        // An address type that is null is shown as "home" until the user chooses one.
        addressTypeView = AddressTypeSelectionView(
            requireContext(),
            getValue = { viewModel.shippingDetails.addressType ?: "home" },
            saveValue = { viewModel.shippingDetails.addressType = it },
        )

        // This is computed after setShippingDetails, so it reflects the address passed in. For
        // example, a contact details mode of 1 with isDefault "0" shows the checkbox, while a mode
        // of 0 or isDefault "1" hides it.
        val shouldAskForOverwriteDefaultAddress =
            contactDetailsMode > 0 && viewModel.shippingDetails.isDefault == "0"

        // isDefault is stored as the string "1" or "0". The checkbox is shown as checked only for
        // "1", and a null or any other value shows it as unchecked.
        defaultAddressCheckBox = CheckBoxView(
            requireContext(),
            label = resources.getString(AppStrings.make_default_address),
            saveValue = { viewModel.shippingDetails.isDefault = if (it == true) "1" else "0" },
            getValue = { viewModel.shippingDetails.isDefault == "1" },
            isShow = shouldAskForOverwriteDefaultAddress
        )

        // Removes the views left from an earlier onViewCreated, because the lazily created binding
        // keeps them. Without this, adding the new widgets would fail or duplicate the form.
        binding.widgetContainer.removeAllViews()
        // The contact section is placed above the shipping section only on the first step.
        // Otherwise only the shipping widgets are added.
        if (viewModel.isOnFirstStep()) {
            binding.widgetContainer.addView(contactHeaderView)
            binding.widgetContainer.addView(contactFullNameView)
            binding.widgetContainer.addView(contactNoteView)
            binding.widgetContainer.addView(contactEmailView)
            binding.widgetContainer.addView(contactPhoneView)
        }
        binding.widgetContainer.addView(shippingHeaderView)
        binding.widgetContainer.addView(shippingFullNameView)
        binding.widgetContainer.addView(shippingPhoneView)
        binding.widgetContainer.addView(addressView)
        binding.widgetContainer.addView(pinCodeView)
        binding.widgetContainer.addView(districtView)
        binding.widgetContainer.addView(subDistrictView)
        binding.widgetContainer.addView(provinceView)
        binding.widgetContainer.addView(countryView)
        binding.widgetContainer.addView(addressTypeView)
        binding.widgetContainer.addView(defaultAddressCheckBox)
    }

    companion object {
        /**
         * Stores the mode and shipping details under the keys that onAttach reads back. A null
         * shippingDetails is stored as is and reaches setShippingDetails as null.
         */
        fun newInstance(
            contactDetailsMode: Int,
            shippingDetails: ShippingDetails?
        ): ShippingAddressDetailsFragment {
            val fragment = ShippingAddressDetailsFragment()
            val bundle = Bundle().apply {
                putInt("contact_details", contactDetailsMode)
                putParcelable("shipping_details", shippingDetails)
            }
            fragment.arguments = bundle
            return fragment
        }
    }


}
