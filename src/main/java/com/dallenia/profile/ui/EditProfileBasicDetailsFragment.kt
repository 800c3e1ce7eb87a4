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
import forms.BaseFormFragment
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
import compat.ColorResolver

class EditProfileBasicDetailsFragment : BaseFormFragment() {

    var binding: SaveScrollBaseBinding? = null
    var completionMeter: ProfileCompletionMeter? = null
    var sectionHeader: SectionHeaderView? = null
    var nameInput: NameInputView? = null
    var genderInput: DropDownView? = null
    var dobInput: DateView? = null
    var countryInput: DropDownView? = null
    var languageInput: DropDownView? = null
    var tncInput: CheckBoxView? = null

    fun clearAddressFields() {
        // Called only when the country changed; the copy's address fields are reset.
        profileViewModel().profileDataCopy!!.selectedCityStateCountry = null
        profileViewModel().profileDataCopy!!.selectedAreaCode = null
        profileViewModel().profileDataCopy!!.houseFlat = null
        profileViewModel().profileDataCopy!!.apartmentRoadArea = null
    }

    fun collectChangedFields(): HashMap<String, String> {
        val changedMap = HashMap<String, String>()
        val current = profileViewModel().profileData
        val copy = profileViewModel().profileDataCopy
        // Only these five fields are compared, and only values that differ go into the map.
        // Country is not compared here.
        if (current?.fullName != copy?.fullName)
            changedMap["fullname"] = copy?.fullName!!
        if (current?.selectedGender?.optionKey != copy?.selectedGender?.optionKey)
            changedMap["gender"] = copy?.selectedGender?.optionKey!!
        if (current?.dob != copy?.dob)
            changedMap["dob"] = copy?.dob!!
        if (current?.selectedLanguage?.optionKey != copy?.selectedLanguage?.optionKey)
            changedMap["language"] = copy?.selectedLanguage?.optionKey!!
        if (current?.tnc != copy?.tnc)
            // tnc is sent as "true" or "false".
            changedMap["tnc"] = copy?.tnc!!.toString()

        return changedMap
    }

    // validate() returns true when the field holds an error
    fun validateFields(): Boolean {
        // Fields are checked in the order they are added to the layout. The first failing one is
        // scrolled to, and the rest are not checked.
        if (nameInput!!.validate()) {
            scrollToInvalidField(binding?.scrollView, nameInput!!)
            return false
        } else if (genderInput!!.validate()) {
            scrollToInvalidField(binding?.scrollView, genderInput!!)
            return false
        } else if (dobInput!!.validate()) {
            scrollToInvalidField(binding?.scrollView, dobInput!!)
            return false
        } else if (countryInput!!.validate()) {
            scrollToInvalidField(binding?.scrollView, countryInput!!)
            return false
        } else if (languageInput!!.validate()) {
            scrollToInvalidField(binding?.scrollView, languageInput!!)
            return false
        } else if (tncInput!!.validate()) {
            scrollToInvalidField(binding?.scrollView, tncInput!!)
            return false
        }
        return true
    }

    fun onSaveClicked() {
        if (validateFields()) {
            if (hasCountryChanged()) {
                clearAddressFields()
                // The copy's address fields are already cleared here, before the user answers.
                // Changes are submitted only from the dialog's confirm callback.
                showCountryChangedDialog {
                    submitChanges(collectChangedFields())
                }
            } else {
                submitChanges(collectChangedFields())
            }
        }
    }

    fun submitChanges(changedMap: HashMap<String, String>) {
        // An empty map means nothing on this screen changed, so the flow moves to contact details
        // without a network call.
        if (changedMap.isEmpty()) {
            (activity as EditProfileActivity).openContactDetails()
        } else {
            // When offline, warn and return before the progress dialog is shown, so no dialog is
            // left open.
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                ToastHelper.showToast(
                    requireContext(),
                    getString(StringRes.recycler_internet_msg),
                    Toast.LENGTH_LONG
                )
                return
            }
            showProgressDialog()
            profileViewModel().postUserProfileData(changedMap, "Contact Details")
        }
    }

    fun setupWidgets() {
        val editData = profileViewModel().profileDataCopy
        val data = profileViewModel().profileData
        // Without both the saved and the edited profile, no widget is created and nothing is added
        // to the layout.
        if (editData == null || data == null) return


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
            { profileViewModel().fetchGenders() },
            { it.selectedGender },
            { dt, optionModel -> dt.selectedGender = optionModel },
            getString(StringRes.profile_gender_hint), editData.selectedGender,
            ColorResolver.getDrawable(requireContext(), DrawableResources.icon_gender)
        )

        dobInput = DateView(
            this, ProfileField.DoB,
            "dob",
            getString(StringRes.profile_dob),
            getString(StringRes.profile_date_hint),
            editData.dob
        )

        countryInput = DropDownView(
            this, ProfileField.Country,
            "country",
            getString(StringRes.profile_country),
            { profileViewModel().fetchCountries() },
            { it.selectedCountry },
            { dt, optionModel -> dt.selectedCountry = optionModel },
            getString(StringRes.profile_country_hint), editData.selectedCountry,
            ColorResolver.getDrawable(requireContext(), DrawableResources.icon_country)
        )

        languageInput = DropDownView(
            this, ProfileField.Language,
            "language",
            getString(StringRes.profile_language),
            { profileViewModel().fetchLanguages() },
            { it.selectedLanguage },
            { dt, optionModel -> dt.selectedLanguage = optionModel },
            getString(StringRes.profile_language_hint), editData.selectedLanguage,
            ColorResolver.getDrawable(requireContext(), DrawableResources.icon_language)
        )

        val locale = LocaleManager.getServerLocale(requireContext())
        // Builds HTML with a link to the privacy page for the server locale, e.g. label + " <a
        // href=\"<url>\">" + tnc + "</a> " + label1.
        val text =
            getString(StringRes.profile_tnc_label) + " <a href=\"" + WebUrlBuilder(
                requireContext()
            ).privacyUrlForLanguage(locale) + "\">" + getString(StringRes.profile_tnc) + "</a> " + getString(
                StringRes.profile_tnc_label1
            )

        tncInput = CheckBoxView(
            this,
            ProfileField.TNC,
            "tnc",
            getString(StringRes.profile_tnc),
            { dt, value -> dt.tnc = value },
            { it.tnc },
            text
        )

        // Add order sets the on-screen order: meter, header, then the fields top to bottom,
        // matching validateFields.
        binding?.linearLayout?.apply {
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
        // Must run after inflation, because the widgets are added through binding.
        setupWidgets()
        // The button is always enabled; validation happens on click rather than by disabling the
        // button.
        binding?.saveButton?.apply {
            isActivated = true
            isEnabled = true
            setOnClickListener { onSaveClicked() }
        }

        return binding?.root
    }

    override fun onDestroyView() {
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

    override fun restoreFromCopy() {
        // Writes the edited values back onto profileData for the same five fields collected above.
        // If profileDataCopy is null, these fields become null.
        profileViewModel().profileData?.fullName =
            profileViewModel().profileDataCopy?.fullName
        profileViewModel().profileData?.selectedGender =
            profileViewModel().profileDataCopy?.selectedGender
        profileViewModel().profileData?.dob =
            profileViewModel().profileDataCopy?.dob
        profileViewModel().profileData?.selectedLanguage =
            profileViewModel().profileDataCopy?.selectedLanguage
        profileViewModel().profileData?.tnc = profileViewModel().profileDataCopy?.tnc
    }

    fun hasCountryChanged(): Boolean {
        // Compared by optionKey, so two null selections count as unchanged.
        return profileViewModel().profileDataCopy?.selectedCountry?.optionKey != profileViewModel().profileData?.selectedCountry?.optionKey
    }

    companion object {
        fun newInstance(): Fragment {
            return EditProfileBasicDetailsFragment()
        }
    }

}
