/*
 * Builds the basic-details step of a profile editing flow: name, gender, date of birth, country,
 * language and a terms checkbox. The widgets read from and write to viewModel.profileDataCopy,
 * while viewModel.profileData holds the values last accepted. On save, the fields are validated,
 * the copy is compared with the accepted data, and only differing values are posted.
 * onFormSubmitted then copies them back so the two objects match again. onCreateView must inflate
 * the binding before setupWidgets runs, because the widgets are added to binding.container.
 */
package com.dallenia.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.profile.ProfileAnalytics
import app.common.LocaleManager
import app.common2.NetworkUtils
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import app.community.WebUrlBuilder
import app.forms.EditProfileBaseFragment
import app.forms.validation.ProfileField
import app.resources.DrawableResources
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import binding.SaveScrollBaseBinding
import com.dallenia.profile.v2.ui.widget.CheckBoxView
import com.dallenia.profile.v2.ui.widget.DateView
import com.dallenia.profile.v2.ui.widget.DropDownView
import com.dallenia.profile.v2.ui.widget.NameInputView
import com.dallenia.profile.v2.ui.widget.ProfileCompletionMeter
import com.dallenia.profile.v2.ui.widget.SectionHeaderView
import androidx.core.content.ContextCompat

/**
 * Each widget field stays null until setupWidgets runs, and the validation and save code
 * dereferences them with !!.
 */
class EditProfileBasicDetailsFragment : EditProfileBaseFragment() {

    /**
     * Set to null in onDestroyView so the fragment does not hold the view tree after it is
     * destroyed.
     */
    var binding: SaveScrollBaseBinding? = null
    var completionMeter: ProfileCompletionMeter? = null
    private var sectionHeader: SectionHeaderView? = null
    var nameInput: NameInputView? = null
    var genderInput: DropDownView? = null
    var dobInput: DateView? = null
    var countryInput: DropDownView? = null
    var languageInput: DropDownView? = null
    var tncInput: CheckBoxView? = null

    /**
     * Runs only when the country differs from the accepted profile, so the address values are not
     * kept for a different country.
     */
    fun clearAddressFields() {
        viewModel.profileDataCopy!!.selectedCityStateCountry = null
        viewModel.profileDataCopy!!.selectedAreaCode = null
        viewModel.profileDataCopy!!.houseFlat = null
        viewModel.profileDataCopy!!.apartmentRoadArea = null
    }

    /**
     * Map keys match the keys given to the widgets in setupWidgets, and values are the copy's
     * values as strings. For example, with a saved name of "Asha", an edited name of "Asha K" and
     * tnc going from false to true, the result is {"fullname"="Asha K", "tnc"="true"}.
     */
    fun collectChangedFields(): HashMap<String, String> {
        val changedMap = HashMap<String, String>()
        val current = viewModel.profileData
        val copy = viewModel.profileDataCopy
        // Each pair is compared through safe calls, so a field that is null on both sides counts
        // as unchanged.
        if (current?.fullName != copy?.fullName)
            changedMap["fullname"] = copy?.fullName!!
        if (current?.selectedGender?.optionKey != copy?.selectedGender?.optionKey)
            changedMap["gender"] = copy?.selectedGender?.optionKey!!
        // Country is not part of this map; a country change is handled through hasCountryChanged
        // and the confirmation dialog instead.
        if (current?.dob != copy?.dob)
            changedMap["dob"] = copy?.dob!!
        if (current?.selectedLanguage?.optionKey != copy?.selectedLanguage?.optionKey)
            changedMap["language"] = copy?.selectedLanguage?.optionKey!!
        if (current?.tnc != copy?.tnc)
            changedMap["tnc"] = copy?.tnc!!.toString()

        return changedMap
    }

    // validate() returns false when the field holds an error
    fun validateFields(): Boolean {
        // Checks run in screen order and stop at the first failure. For example, if the name is
        // valid and the gender is not, the form scrolls to the gender field and date of birth is
        // never checked.
        if (!nameInput!!.validate()) {
            scrollToView(binding?.scroll, nameInput!!)
            return false
        } else if (!genderInput!!.validate()) {
            scrollToView(binding?.scroll, genderInput!!)
            return false
        } else if (!dobInput!!.validate()) {
            scrollToView(binding?.scroll, dobInput!!)
            return false
        } else if (!countryInput!!.validate()) {
            scrollToView(binding?.scroll, countryInput!!)
            return false
        } else if (!languageInput!!.validate()) {
            scrollToView(binding?.scroll, languageInput!!)
            return false
        } else if (!tncInput!!.validate()) {
            scrollToView(binding?.scroll, tncInput!!)
            return false
        }
        return true
    }

    /**
     * Nothing is sent unless every field passes validation.
     */
    fun onSaveClicked() {
        if (validateFields()) {
            // When the country changed, the address fields are cleared first, and the changes are
            // submitted only from the dialog's confirm callback.
            if (hasCountryChanged()) {
                clearAddressFields()
                showCountryChangedDialog {
                    submitChanges(collectChangedFields())
                }
            } else {
                submitChanges(collectChangedFields())
            }
        }
    }

    /**
     * An empty map means nothing changed, so the flow moves straight to the contact-details step
     * without a network call.
     */
    fun submitChanges(changedMap: HashMap<String, String>) {
        if (changedMap.isEmpty()) {
            (activity as EditProfileActivity).openContactDetails()
        } else {
            // The request is not sent while the device is offline; the user gets a long toast and
            // can tap save again.
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                ToastHelper.showToast(
                    requireContext(),
                    getString(StringRes.recycler_internet_msg),
                    Toast.LENGTH_LONG
                )
                return
            }
            // The progress dialog is shown before posting; the result is handled outside this
            // method, with onFormSubmitted being one override that copies the saved fields back.
            showProgressDialog()
            viewModel.postUserProfileData(changedMap, "Contact Details")
        }
    }

    /**
     * Returns early when either profile object is missing, so no widgets are built and the
     * container stays empty.
     */
    fun setupWidgets() {
        val editData = viewModel.profileDataCopy
        val data = viewModel.profileData
        if (editData == null || data == null) return


        // Each input gets a ProfileField, a key, a label, a hint or text, and its starting value
        // from the editable copy.
        completionMeter = ProfileCompletionMeter(this)
        sectionHeader =
            SectionHeaderView(this, getString(StringRes.profile_help_us_to_know_you))

        nameInput = NameInputView(
            this, ProfileField.FullName,
            "fullname",
            getString(StringRes.profile_full_name),
            getString(StringRes.profile_full_name_hint),
            editData.fullName
        )

        // gender
        genderInput = DropDownView(
            this, ProfileField.Gender,
            "gender",
            getString(StringRes.profile_gender),
            { viewModel.fetchGenders() },
            { it.selectedGender },
            { form, optionModel -> form.selectedGender = optionModel },
            getString(StringRes.profile_gender_hint), editData.selectedGender,
            ContextCompat.getDrawable(requireContext(), DrawableResources.icon_gender)
        )

        dobInput = DateView(
            this, ProfileField.DoB,
            "dob",
            getString(StringRes.profile_dob),
            getString(StringRes.profile_date_hint),
            editData.dob
        )

        // The lambdas load the options, read the current choice and store a new choice on the
        // form.
        countryInput = DropDownView(
            this, ProfileField.Country,
            "country",
            getString(StringRes.profile_country),
            { viewModel.fetchCountries() },
            { it.selectedCountry },
            { form, optionModel -> form.selectedCountry = optionModel },
            getString(StringRes.profile_country_hint), editData.selectedCountry,
            ContextCompat.getDrawable(requireContext(), DrawableResources.icon_country)
        )

        languageInput = DropDownView(
            this, ProfileField.Language,
            "language",
            getString(StringRes.profile_language),
            { viewModel.fetchLanguages() },
            { it.selectedLanguage },
            { form, optionModel -> form.selectedLanguage = optionModel },
            getString(StringRes.profile_language_hint), editData.selectedLanguage,
            ContextCompat.getDrawable(requireContext(), DrawableResources.icon_language)
        )

        val locale = LocaleManager.getServerLocale(requireContext())
        // Builds HTML label text that puts the localized terms text inside a link to the privacy
        // URL for the server locale.
        val text =
            getString(StringRes.profile_tnc_label) + " <a href=\"" + WebUrlBuilder(
                requireContext()
            ).privacyUrlForLanguage(locale) + "\">" + getString(StringRes.profile_tnc) + "</a> " + getString(
                StringRes.profile_tnc_label1
            )

        // The setter lambda comes before the getter here, the reverse of the DropDownView argument
        // order.
        tncInput = CheckBoxView(
            this,
            ProfileField.TNC,
            "tnc",
            getString(StringRes.profile_tnc),
            { form, value -> form.tnc = value },
            { it.tnc },
            text
        )

        // Views are added in this order, which is the order they appear on screen.
        binding?.container?.apply {
            addView(completionMeter)
            addView(sectionHeader)
            addView(nameInput)
            addView(genderInput)
            addView(dobInput)
            addView(countryInput)
            addView(languageInput)
            addView(tncInput)
        }
    }


    /**
     * Shows a cancelable alert with confirm and cancel buttons; action runs only when the tapped
     * button's tag equals the primary tag, so cancelling or dismissing sends nothing.
     */
    fun showCountryChangedDialog(action: () -> Unit) {
        val config = TapAlertFragment.newInstance(
            getString(StringRes.profile_country_changed),
            getString(StringRes.profile_country_changed_message),
            getString(StringRes.profile_confirm),
            getString(StringRes.profile_cancel),
            DrawableResources.ic_logo_48dp
        ) { buttonTag, _ ->
            if (buttonTag == "button_primary_primary") {
                action()
            }
        }

        config.isCancelable = true
        // The dialog is attached to childFragmentManager, so it is tied to this fragment.
        config.show(childFragmentManager, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate<SaveScrollBaseBinding>(
            inflater,
            LayoutRes.fragment_edit_profile_basic_details,
            container,
            false
        )
        setupWidgets()
        binding?.btnSaveNext?.apply {
            // The save button is enabled from the start, so the user can tap save before editing
            // anything.
            isActivated = true
            isEnabled = true
            setOnClickListener { onSaveClicked() }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before calling super.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        ProfileAnalytics.trackScreen(
            "User Profile Basic Details Form",
            "EditProfileBasicDetailsFragment"
        )
    }

    /**
     * Copies the saved values into profileData so the next collectChangedFields call treats them
     * as unchanged; country is not copied here.
     */
    override fun onFormSubmitted() {
        viewModel.profileData?.fullName =
            viewModel.profileDataCopy?.fullName
        viewModel.profileData?.selectedGender =
            viewModel.profileDataCopy?.selectedGender
        viewModel.profileData?.dob =
            viewModel.profileDataCopy?.dob
        viewModel.profileData?.selectedLanguage =
            viewModel.profileDataCopy?.selectedLanguage
        viewModel.profileData?.tnc = viewModel.profileDataCopy?.tnc
    }

    /**
     * Compares option keys rather than option objects, so two different objects with the same key
     * count as no change.
     */
    fun hasCountryChanged(): Boolean {
        return viewModel.profileDataCopy?.selectedCountry?.optionKey != viewModel.profileData?.selectedCountry?.optionKey
    }

    companion object {
        /**
         * Takes no arguments, so the fragment gets its data from the shared viewModel rather than
         * from a Bundle.
         */
        fun newInstance(): Fragment {
            return EditProfileBasicDetailsFragment()
        }
    }

}
