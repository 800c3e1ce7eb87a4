/*
 * Builds the "other details" profile form: a completion meter, a section header, a picture picker,
 * a short bio input and three drop-downs, all added to the inflated layout and bound to
 * viewModel.profileDataCopy. Tapping Save sends only the fields that differ from
 * viewModel.profileData. A locally picked picture is uploaded first, and the submit runs only if
 * that upload succeeds. When nothing changed, the activity is finished. onFormSubmitted then
 * refreshes the meter and adopts the edited copy as the stored profile.
 */
package com.dallenia.profile.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import app.analytics.profile.ProfileAnalytics
import binding.SaveScrollDetailBinding
import callback.LoadCallback
import com.dallenia.profile.R
import com.dallenia.profile.v2.ui.widget.DropDownView
import com.dallenia.profile.v2.ui.widget.ImageUploadView
import com.dallenia.profile.v2.ui.widget.InputView
import com.dallenia.profile.v2.ui.widget.ProfileCompletionMeter
import com.dallenia.profile.v2.ui.widget.SectionHeaderView
import app.common2.ImagePreparer
import app.common2.ImageUploader
import app.common2.NetworkUtils
import app.common2.ToastHelper
import core.CoreApp
import app.forms.EditProfileBaseFragment
import app.forms.validation.ProfileField

class EditProfileOtherDetailsFragment : EditProfileBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through a safe call.
     */
    private var binding: SaveScrollDetailBinding? = null

    /**
     * These widget fields stay null when setupWidgets skips building them because profile data is
     * missing.
     */
    private var progressMeter: ProfileCompletionMeter? = null
    private var sectionHeader: SectionHeaderView? = null
    private var pictureUpload: ImageUploadView? = null
    private var shortBioInput: InputView? = null
    private var maritalStatusDropDown: DropDownView? = null
    private var highestEducationDropDown: DropDownView? = null
    private var workingStatusDropDown: DropDownView? = null

    /**
     * onActivityResult appends to this list on each successful pick, but saveChanges reads only
     * index 0.
     */
    private var pickedImagePaths: ObservableArrayList<String?> = ObservableArrayList()
        set(value) {
            field = value
        }


    /**
     * Holds the picture value to submit. It is set either to a picked path starting with "http" or
     * to the prepared pending page from uploadPickedImage.
     */
    private var uploadedPicturePath: String = ""
        set(value) {
            field = value
        }

    companion object {
        fun newInstance(): Fragment {
            val fragment = EditProfileOtherDetailsFragment()
            // An empty Bundle is attached, so arguments is non-null even though no keys are read.
            fragment.arguments = Bundle()
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile_other_details, container, false)
        // Must run after binding is assigned, because setupWidgets adds its views to
        // binding.container.
        setupWidgets()


        // Save is enabled unconditionally; an unchanged form just finishes the activity in
        // submitChanges.
        binding?.btnSaveNext?.isActivated = true
        binding?.btnSaveNext?.isEnabled = true
        binding?.btnSaveNext?.setOnClickListener(::onSaveClicked)

        return binding?.root
    }

    override fun onDestroyView() {
        // The fragment instance can outlive its view, so references to the destroyed widgets are
        // dropped here.
        binding = null
        progressMeter = null
        sectionHeader = null
        pictureUpload = null
        shortBioInput = null
        maritalStatusDropDown = null
        highestEducationDropDown = null
        workingStatusDropDown = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        ProfileAnalytics.trackScreen("User Profile Other Details Form", "EditProfileOtherDetailsFragment")
    }

    override fun onFormSubmitted() {
        // The meter is refreshed before profileData is replaced. After the copy becomes the stored
        // data, a later buildChangedFields finds no difference for the submitted values.
        progressMeter?.updateProgress()

        viewModel.setProfileData(viewModel.profileDataCopy)
    }

    private fun onProfilePictureClick(ignored: View) {
        // The picker opens only if the application is a CoreApp and createImagePickerIntent
        // returns a non-null intent; otherwise the tap does nothing.
        val app = requireContext().applicationContext.applicationContext
        if (app is CoreApp) {
            app.createImagePickerIntent(22)?.also { intent ->
                val extras = Bundle()
                extras.putString("key", "profile_picture")
                intent
                    .putExtras(extras)
                    .also {
                        // Request code 1001 must match the check in onActivityResult.
                        startActivityForResult(
                            it,
                            1001
                        )
                    }
            }
        }
    }

    private fun saveChanges() {
        // Three cases follow. No pick: submit with no picture override. First path starts with
        // "http": submit it as is. Anything else, such as "/storage/a.jpg": upload it first, then
        // submit the prepared path from the callback.
        if (pickedImagePaths.isNotEmpty()) {
            if (pickedImagePaths[0].toString().startsWith("http")) {
                uploadedPicturePath = pickedImagePaths[0].toString()
                submitChanges(buildChangedFields(uploadedPicturePath))
            } else
                uploadPickedImage(pickedImagePaths[0].toString()) {
                    submitChanges(buildChangedFields(uploadedPicturePath))
                }
        } else
            submitChanges(buildChangedFields())

    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSaveClicked(ignored: View) {
        saveChanges()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold, and the result must also carry a "path" extra before
        // anything is recorded.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && null != data) {
            data.extras?.also { extras ->
                if (extras.containsKey("path")) {
                    val path = extras.getString("path")
                    val key = extras.getString("key")
                    pickedImagePaths.add(path)
                    // Both extras are asserted non-null, so a result missing the "key" string or
                    // carrying a null "path" throws here.
                    pictureUpload?.addImage(key!!, path!!)

                }
            }
        }
    }


    // Collects only the fields whose edited value differs from the stored profile.
    fun buildChangedFields(overridePicturePath: String? = null): HashMap<String, String> {
        // Each field compares the stored and edited values. On a difference, the edited value is
        // asserted non-null, so an edited field cleared to null throws instead of being sent.
        val changedFields = HashMap<String, String>()

        val original = viewModel.profileData
        val edited = viewModel.profileDataCopy

        if (original?.shortBio != edited?.shortBio)
            changedFields["short_bio"] = edited?.shortBio!!

        if (original?.selectedMaritalStatus?.optionKey != edited?.selectedMaritalStatus?.optionKey)
            changedFields["marital_status"] =
                edited?.selectedMaritalStatus?.optionKey!!

        if (original?.selectedHighestEducation?.optionKey != edited?.selectedHighestEducation?.optionKey)
            changedFields["highest_education"] =
                edited?.selectedHighestEducation?.optionKey!!

        if (original?.selectedWorkingStatus?.optionKey != edited?.selectedWorkingStatus?.optionKey)
            changedFields["working_status"] =
                edited?.selectedWorkingStatus?.optionKey!!

        // A non-null override always wins, even when it equals the stored picture. For example,
        // buildChangedFields("x.jpg") puts profile_picture=x.jpg whatever profilePicture holds.
        if (null != overridePicturePath) {
            changedFields["profile_picture"] = overridePicturePath
        } else if (original?.profilePicture != edited?.profilePicture) {
            changedFields["profile_picture"] = edited?.profilePicture!!
        }

        return changedFields
    }

    private fun submitChanges(changedFields: HashMap<String, String>) {
        // An empty map skips the network check and simply closes the screen.
        if (changedFields.isNotEmpty()) {
            // With no network, a toast is shown and the changes are kept unsent; the user can
            // press Save again.
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                ToastHelper.showToast(
                    requireContext(), getString(
                        R.string.recycler_internet_msg
                    ), Toast.LENGTH_LONG
                )
                return
            }

            // The progress dialog is shown before posting; it is not dismissed in this class on
            // the post path.
            showProgressDialog()
            viewModel.postUserProfileData(changedFields, "")
        } else {
            requireActivity().finish()
        }
    }

    private fun setupWidgets() {
        val profileData = viewModel.profileDataCopy

        // Both the stored data and the edited copy must exist. Otherwise no widgets are created
        // and the form shows only the Save button.
        if (null != profileData && null != viewModel.profileData) {
            // Each widget receives this fragment as its first argument.
            progressMeter = ProfileCompletionMeter(this)

            sectionHeader = SectionHeaderView(
                this,
                getString(R.string.profile_nice_to_know_more_about_you)
            )

            // The upload view starts with the edited copy's current picture; its img_add child
            // opens the picker.
            pictureUpload = ImageUploadView(
                this,
                ProfileField.ProfilePicture,
                fieldKey = "profile_picture",
                getString(R.string.profile_profile_picture),
                getString(R.string.profile_profile_picture_upload_hint),
                profileData.profilePicture
            ).apply {
                val add: AppCompatImageView? = findViewById(R.id.img_add)
                add?.setOnClickListener(::onProfilePictureClick)
            }

            // profileData here is the edited copy, so typing writes into profileDataCopy and
            // leaves viewModel.profileData untouched for the diff.
            shortBioInput = InputView(
                this,
                ProfileField.ShortBio,
                fieldKey = "short_bio",
                getString(R.string.profile_short_bio),
                ContextCompat.getDrawable(requireContext(), R.drawable.icon_short_bio),
                getString(R.string.profile_short_bio_hint),
                "text",
                setValue = { _, value ->
                    profileData.shortBio = value
                },
                getValue = {
                    profileData.shortBio ?: ""
                }
            )

            // fetchAction loads the options, while getAction and setAction read and write the
            // selection on the form object passed in. The current edited selection is given as the
            // initial value.
            maritalStatusDropDown = DropDownView(
                this,
                ProfileField.MaritalStatus,
                fieldKey = "marital_status",
                getString(R.string.profile_marital_status),
                fetchAction = {
                    viewModel.fetchMaritalStatuses()
                },
                getAction = {
                    it.selectedMaritalStatus
                },
                setAction = { form, option ->
                    form.selectedMaritalStatus = option
                },
                getString(R.string.profile_marital_status_hint),
                profileData.selectedMaritalStatus,
                ContextCompat.getDrawable(requireContext(), R.drawable.icon_marital_status)
            )

            highestEducationDropDown = DropDownView(
                this,
                ProfileField.HighestEducation,
                fieldKey = "highest_education",
                getString(R.string.profile_heighest_education),
                fetchAction = {
                    viewModel.fetchEducationLevels()
                },
                getAction = {
                    it.selectedHighestEducation
                },
                setAction = { form, option ->
                    form.selectedHighestEducation = option
                },
                getString(R.string.profile_heighest_education_hint),
                profileData.selectedHighestEducation,
                ContextCompat.getDrawable(requireContext(), R.drawable.icon_highest_education)
            )

            workingStatusDropDown = DropDownView(
                this,
                ProfileField.WorkingStatus,
                fieldKey = "working_status",
                getString(R.string.profile_working_status),
                fetchAction = {
                    viewModel.fetchWorkingStatuses()
                },
                getAction = {
                    it.selectedWorkingStatus
                },
                setAction = { form, option ->
                    form.selectedWorkingStatus = option
                },
                getString(R.string.profile_working_status_hint),
                profileData.selectedWorkingStatus,
                ContextCompat.getDrawable(requireContext(), R.drawable.icon_working_status)
            )

            // The order of addView calls sets the top-to-bottom order of the form.
            binding?.container?.apply {
                addView(progressMeter)

                addView(sectionHeader)

                addView(pictureUpload)
                addView(shortBioInput)

                addView(maritalStatusDropDown)

                addView(highestEducationDropDown)

                addView(workingStatusDropDown)
            }
        }
    }

    private fun uploadPickedImage(imagePath: String, fn: () -> Unit) {
        // A dialog already showing means an upload or post is in progress, so this call returns
        // without ever running fn.
        if (isProgressDialogShowing()) {
            return
        }

        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            // The dialog is dismissed before the toast, even though it was not shown in this call.
            dismissProgressDialog()
            ToastHelper.showToast(
                requireContext(), getString(
                    R.string.recycler_internet_msg
                ), Toast.LENGTH_LONG
            )
            return
        }


        showProgressDialog()
        // Only one path is passed in, and index 0 of pendingPages is read as the single prepared
        // file.
        val pages = ImagePreparer.prepareImages(requireContext(), arrayListOf(imagePath))
        // The prepared path is recorded before the upload finishes, so the submitted value is this
        // path and not the path that was picked.
        uploadedPicturePath = pages.pendingPages[0]

        // Reflects the picture to be uploaded in the edited profile data.
        viewModel.profileDataCopy?.profilePicture = pages.pendingPages[0]

        ImageUploader.upload(
            requireContext(), pages.trackedPages,
            pages.pendingPages
        , object : LoadCallback {
            // The dialog is closed before fn runs, so the showProgressDialog call in submitChanges
            // is not blocked.
            override fun onSuccess() {
                dismissProgressDialog()
                fn()
            }

            // On error, only the dialog is closed. profileDataCopy.profilePicture keeps the
            // prepared path set above, but nothing is submitted.
            override fun onError(exception: Exception) {
                dismissProgressDialog()
            }
        })

    }

}
