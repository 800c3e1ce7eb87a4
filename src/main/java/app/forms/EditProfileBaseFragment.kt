/*
 * A shared base for the profile edit fragments. It shows a blocking progress dialog and observes
 * the save result that all fragments of the activity share through ProfileViewModel. On success it
 * sends analytics and user properties, caches some profile values in prefs, and then either moves
 * to another section or finishes the activity. It finds changed fields by comparing the edited
 * profileDataCopy with the original profileData. handleUpdateResult dismisses any dialog opened by
 * showProgressDialog before it handles the outcome, and it calls the subclass hook onFormSubmitted
 * only after a successful save.
 */
package app.forms

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.UserProperties
import app.base3.BaseFragment
import app.common2.ConsumableValue
import app.common2.ToastHelper
import app.analytics.profile.ProfileAnalytics as ProfileEventAnalytics
import app.core.R as CoreR
import app.forms.validation.ProfileFormValidator
import app.prefs.TickledPrefs
import app.profile.ProfileViewModel
import app.resources.ProfileAnalytics
import app.resources.R
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import com.dallenia.profile.ui.EditProfileActivity
import com.dallenia.utils.network.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class EditProfileBaseFragment : BaseFragment() {

    /**
     * The view model is scoped to the hosting activity, so every form fragment edits the same
     * profileDataCopy and observes the same postResultLiveData.
     */
    val viewModel by activityViewModels<ProfileViewModel>()
    /**
     * The dialog is created lazily on the first show and nulled in onDestroyView, so it never
     * outlives the view that created it.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * The dialog is built once and is not cancelable, so the user can't dismiss it while a save is
     * pending. Calling this again while it shows does not stack a second dialog.
     */
    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext())
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(getString(CoreR.string.activities_please_wait))
        }

        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
    }

    fun isProgressDialogShowing() = progressDialog?.isShowing == true

    /**
     * This does nothing when the dialog was never created or is already hidden, so the result
     * handler can call it for every outcome.
     */
    fun dismissProgressDialog() {
        if (progressDialog?.isShowing == true)
            progressDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer with the view. handleUpdateResult
        // ignores any value whose take() yields null.
        viewModel.postResultLiveData.observe(viewLifecycleOwner) {
            handleUpdateResult(it)
        }
    }

    /**
     * The dialog is dismissed before super and the reference is dropped, so a recreated view
     * builds a fresh dialog with its own context.
     */
    override fun onDestroyView() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    /**
     * Both verification flags are forwarded as they are, even when they are null.
     */
    private fun sendPhoneAnalytics() {

        ProfileAnalytics.setPrimaryPhoneVerified(viewModel.profileDataCopy?.isPrimaryPhoneVerified)
        ProfileAnalytics.setSecondaryPhoneVerified(viewModel.profileDataCopy?.isSecondaryPhoneVerified)
    }

    /**
     * Email addresses are sent only when they are non-empty, but both verification flags are
     * always sent.
     */
    private fun sendEmailAnalytics() {
        if (!TextUtils.isEmpty(viewModel.profileDataCopy?.primaryEmail)) {
            ProfileAnalytics.setPrimaryEmail(viewModel.profileDataCopy?.primaryEmail)
        }
        ProfileAnalytics.setPrimaryEmailVerified(viewModel.profileDataCopy?.isPrimaryEmailVerified)

        if (!TextUtils.isEmpty(viewModel.profileDataCopy?.secondaryEmail)) {
            ProfileAnalytics.setSecondaryEmail(viewModel.profileDataCopy?.secondaryEmail)
        }
        ProfileAnalytics.setSecondaryEmailVerified(viewModel.profileDataCopy?.isSecondaryEmailVerified)
    }

    private fun sendDobAnalytics() {
        if (!TextUtils.isEmpty(viewModel.profileDataCopy?.dob)) {
            ProfileAnalytics.setDob(viewModel.profileDataCopy?.dob)
        }
    }

    /**
     * Non-empty parts are joined in a fixed order. For example, houseFlat "12B", an empty
     * apartmentRoadArea and city "Pune" give "12B,Pune". TextUtils.isEmpty is true for null, so
     * each !! runs only on a value just checked to be non-null.
     */
    private fun sendAddressAnalytics() {
        val address = StringBuilder()

        if (!TextUtils.isEmpty(viewModel.profileDataCopy?.houseFlat)) {
            appendWithComma(address, viewModel.profileDataCopy?.houseFlat!!)
        }

        if (!TextUtils.isEmpty(viewModel.profileDataCopy?.apartmentRoadArea)) {
            appendWithComma(address, viewModel.profileDataCopy?.apartmentRoadArea!!)
        }
        if (!TextUtils.isEmpty(viewModel.profileDataCopy?.selectedCityStateCountry)) {
            appendWithComma(address, viewModel.profileDataCopy?.selectedCityStateCountry!!)
        }

        if (!TextUtils.isEmpty(address.toString())) {
            ProfileAnalytics.setAddress(address.toString())
        }

        // The area code goes to its own property and is not part of the joined address.
        if (!TextUtils.isEmpty(viewModel.profileDataCopy?.selectedAreaCode)) {
            ProfileAnalytics.setAreaCode(viewModel.profileDataCopy?.selectedAreaCode)
        }
    }

    /**
     * A comma goes only between parts, never before the first one.
     */
    private fun appendWithComma(
        sb: StringBuilder, part: String
    ) {
        if (sb.isEmpty()) {
            sb.append(part)
        } else {
            sb.append(",")
            sb.append(part)
        }
    }

    /**
     * This is the same as appendWithComma but uses "|", and it builds the changed-field lists, for
     * example "fullname|dob".
     */
    private fun appendWithPipe(
        sb: StringBuilder, part: String
    ) {
        if (sb.isEmpty()) {
            sb.append(part)
        } else {
            sb.append("|")
            sb.append(part)
        }
    }


    fun logFormError() {
        ProfileEventAnalytics.trackUpdateUnsuccessful("User Profile Form")
    }

    /**
     * This runs after the success branch has done its routing, including the branch that has
     * already called finish().
     */
    abstract fun onFormSubmitted()

    /**
     * In the pair, first is the save outcome and second is a section label that picks which
     * success branch runs.
     */
    private fun handleUpdateResult(resultConsumableValue: ConsumableValue<Pair<Resource<Response<Any>>, String>>) {
        val result = resultConsumableValue.take() ?: return
        // The dialog is dismissed before any branching, so it closes on success, on Error and on
        // Failure alike.
        dismissProgressDialog()
        when (val response = result.first) {
            is Success<*> -> {
                // If profileDataCopy is null, let yields null and toString sends the text "null".
                ProfileAnalytics.setCompletionPercentage(
                    viewModel.profileDataCopy?.let { ProfileFormValidator.getCompletionPercentage(it) }.toString()
                )

                // The "Other Details" label tracks the contact and address changes, checks the
                // country, caches the image, name and country, and then opens the other-details
                // section.
                if ("Other Details" == result.second) {
                    val intent = Intent()

                    trackChangedFields("contact_details")
                    trackChangedFields("address")
                    sendAddressAnalytics()
                    sendEmailAnalytics()
                    sendPhoneAnalytics()
                    // restart becomes true only when the new country key is non-empty and differs
                    // from the stored one, ignoring case. A stored "in" against a new "IN" stays
                    // false, while "US" makes it true. A null key stays false.
                    var restart = false
                    val oldCountry = TickledPrefs.getUserCountry(requireContext())
                    val newCountry = viewModel.profileDataCopy?.selectedCountry?.optionKey
                    if (!TextUtils.isEmpty(newCountry) && !oldCountry.equals(newCountry, true)) {
                        restart = true
                    }
                    // The stored country is read above before it is overwritten here, so the
                    // comparison has to come first.
                    TickledPrefs.getPrefs(requireContext()).edit()
                        .putString(
                            "tickled_user_image", viewModel.profileDataCopy?.profilePicture
                        ).putString(
                            "tickled_user_fullname", viewModel.profileDataCopy?.fullName
                        ).putString(
                            "tickled_user_country", newCountry
                        ).apply()
                    UserProperties.setUserCountry(newCountry)
                    UserProperties.setUserGender(viewModel.profileDataCopy?.selectedGender?.optionKey)
                    // The restart flag goes back to the calling activity together with RESULT_OK.
                    intent.putExtra("restart", restart)
                    requireActivity().setResult(Activity.RESULT_OK, intent)

                    (activity as EditProfileActivity).openOtherDetails()
                } else if ("Contact Details" == result.second) {
                    // The "Contact Details" label mirrors the branch above, but it compares and
                    // caches the language instead of the country and then opens the
                    // contact-details section.
                    val intent = Intent()

                    sendDobAnalytics()
                    trackChangedFields("personal_details")

                    var restart = false
                    val oldLanguage = TickledPrefs.getUserLanguage(requireContext())
                    val newLanguage = viewModel.profileDataCopy?.selectedLanguage?.optionKey
                    if (!TextUtils.isEmpty(newLanguage) && !oldLanguage.equals(newLanguage, true)) {
                        restart = true
                    }
                    // The image is written through setUserImage and also under the same key in the
                    // editor chain below.
                    TickledPrefs.setUserImage(
                        requireContext(), viewModel.profileDataCopy?.profilePicture
                    )
                    TickledPrefs.getPrefs(requireContext()).edit().putString(
                        "tickled_user_image", viewModel.profileDataCopy?.profilePicture
                    ).putString(
                        "tickled_user_fullname", viewModel.profileDataCopy?.fullName
                    ).putString(
                        "tickled_user_language", newLanguage
                    ).apply()

                    UserProperties.setUserLanguage(newLanguage)
                    UserProperties.setUserGender(viewModel.profileDataCopy?.selectedGender?.optionKey)

                    intent.putExtra("restart", restart)
                    requireActivity().setResult(Activity.RESULT_OK, intent)

                    (activity as EditProfileActivity).openContactDetails()
                } else {

                    // Any other label records the other-details changes and user properties, then
                    // closes the activity without setting a result here.
                    trackChangedFields("other_details")

                    UserProperties.setUserMaritalStatus(viewModel.profileDataCopy?.selectedMaritalStatus?.optionKey)
                    UserProperties.setUserHighestEducation(viewModel.profileDataCopy?.selectedHighestEducation?.optionKey)
                    UserProperties.setUserWorkingStatus(viewModel.profileDataCopy?.selectedWorkingStatus?.optionKey)
                    requireActivity().finish()
                }

                onFormSubmitted()
            }

            is Error -> {
                // A detached fragment has no context for the toast, and requireContext would
                // throw.
                if (!isAdded) return

                logFormError()
                // The error payload is cast safely. A payload that is not a Response gives a null
                // message to the toast.
                val errorResponse = response.data as? Response<*>
                ToastHelper.showToast(
                    requireContext(),
                    errorResponse?.message,
                    2
                )
            }

            is Failure -> {
                if (!isAdded) return

                logFormError()
                // A Failure carries no server message, so a generic string resource is shown.
                ToastHelper.showToast(
                    requireContext(),
                    getString(R.string.recycler_something_went_wrong),
                    2
                )
            }
        }
    }

    // Logs which fields of the given section differ between the edited copy and the original profile.
    private fun trackChangedFields(type: String) {
        // Each case appends the names of the fields that differ, and an analytics event is sent
        // only when at least one field changed. A type string with no matching case does nothing.
        val trackFields = StringBuilder()
        when (type) {
            "personal_details" -> {
                // Option fields are compared by optionValue, whereas the prefs and user properties
                // store optionKey.
                if (viewModel.profileDataCopy?.fullName != viewModel.profileData?.fullName) {
                    appendWithPipe(trackFields, "fullname")
                }
                if (viewModel.profileDataCopy?.selectedGender?.optionValue != viewModel.profileData?.selectedGender?.optionValue) {
                    appendWithPipe(trackFields, "gender")
                }
                if (viewModel.profileDataCopy?.dob != viewModel.profileData?.dob) {
                    appendWithPipe(trackFields, "dob")
                }
                if (viewModel.profileDataCopy?.selectedCountry?.optionValue != viewModel.profileData?.selectedCountry?.optionValue) {
                    appendWithPipe(trackFields, "country")
                }
                if (viewModel.profileDataCopy?.selectedLanguage?.optionValue != viewModel.profileData?.selectedLanguage?.optionValue) {
                    appendWithPipe(trackFields, "language")
                }
                if (viewModel.profileDataCopy?.tnc != viewModel.profileData?.tnc) {
                    appendWithPipe(trackFields, "tnc")
                }
                if (!TextUtils.isEmpty(trackFields)) {
                    // For example, if only the name and the date of birth changed, the event label
                    // is "User Profile Form || fullname|dob".
                    ProfileEventAnalytics.trackUpdateSuccessPd("User Profile Form || $trackFields")
                }
            }

            "address" -> {
                if (viewModel.profileDataCopy?.houseFlat != viewModel.profileData?.houseFlat) {
                    appendWithPipe(trackFields, "house_flat")
                }
                if (viewModel.profileDataCopy?.apartmentRoadArea != viewModel.profileData?.apartmentRoadArea) {
                    appendWithPipe(trackFields, "appartment_road_area")
                }
                if (viewModel.profileDataCopy?.selectedAreaCode != viewModel.profileData?.selectedAreaCode) {
                    appendWithPipe(trackFields, "areacode")
                }
                if (viewModel.profileDataCopy?.selectedCityStateCountry != viewModel.profileData?.selectedCityStateCountry) {
                    appendWithPipe(trackFields, "city_state_country")
                }
                if (!TextUtils.isEmpty(trackFields)) {
                    // The address comparison includes selectedAreaCode, which sendAddressAnalytics
                    // reports separately.
                    ProfileEventAnalytics.trackUpdateSuccessAd("User Profile Form || $trackFields")
                }
            }

            "other_details" -> {
                // profilePicture and shortBio are compared as plain values. The three option
                // fields are compared by optionValue.
                if (viewModel.profileDataCopy?.profilePicture != viewModel.profileData?.profilePicture) {
                    appendWithPipe(trackFields, "profile_picture")
                }
                if (viewModel.profileDataCopy?.shortBio != viewModel.profileData?.shortBio) {
                    appendWithPipe(trackFields, "short_bio")
                }
                if (viewModel.profileDataCopy?.selectedMaritalStatus?.optionValue != viewModel.profileData?.selectedMaritalStatus?.optionValue) {
                    appendWithPipe(trackFields, "marital_status")
                }
                if (viewModel.profileDataCopy?.selectedHighestEducation?.optionValue != viewModel.profileData?.selectedHighestEducation?.optionValue) {
                    appendWithPipe(trackFields, "highest_education")
                }
                if (viewModel.profileDataCopy?.selectedWorkingStatus?.optionValue != viewModel.profileData?.selectedWorkingStatus?.optionValue) {
                    appendWithPipe(trackFields, "working_status")
                }
                if (!TextUtils.isEmpty(trackFields)) {
                    ProfileEventAnalytics.trackUpdateSuccessOd("User Profile Form || $trackFields")
                }
            }

            "contact_details" -> {
                // Emails and phones are compared directly. The verification flags are not part of
                // this diff.
                if (viewModel.profileDataCopy?.primaryEmail != viewModel.profileData?.primaryEmail) {
                    appendWithPipe(trackFields, "primary_email")
                }
                if (viewModel.profileDataCopy?.secondaryEmail != viewModel.profileData?.secondaryEmail) {
                    appendWithPipe(trackFields, "secondary_email")
                }
                if (viewModel.profileDataCopy?.primaryPhone != viewModel.profileData?.primaryPhone) {
                    appendWithPipe(trackFields, "primary_phone")
                }
                if (viewModel.profileDataCopy?.secondaryPhone != viewModel.profileData?.secondaryPhone) {
                    appendWithPipe(trackFields, "secondary_phone")
                }
                if (!TextUtils.isEmpty(trackFields)) {
                    ProfileEventAnalytics.trackUpdateSuccessCd("User Profile Form || $trackFields")
                }
            }
        }
    }

    /**
     * View x and y are relative to the view's own parent, so the offset matches the scroll content
     * only when that parent is the scroll view's direct child. A null view scrolls to 0,0, and a
     * null scroll view does nothing.
     */
    fun scrollToView(
        scrollViewParent: ScrollView?, view: View?
    ) {
        // Scroll to child.
        scrollViewParent?.scrollTo(view?.x?.toInt() ?: 0, view?.y?.toInt() ?: 0)
    }

    /**
     * The launch uses the fragment's lifecycleScope, not the view's. block runs again each time
     * the lifecycle reaches STARTED, and coroutines it launches in its scope are cancelled when
     * the lifecycle drops below STARTED.
     */
    fun launchSubscribeObservers(block: CoroutineScope.() -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                block()
            }
        }
    }
}
