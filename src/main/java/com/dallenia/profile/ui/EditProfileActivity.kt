/*
 * Runs a three-section profile editor: loadSection checks the network, shows a blocking progress
 * dialog and asks ProfileViewModel to fetch the profile for a section name. The observer on
 * profileLiveData hides the progress, then either stores the data and opens the matching fragment,
 * or shows the error layout and hides the three tabs. switchSection keeps the open section name in
 * the container's tag and the open fragment in currentFragment, which the tab handlers read. They
 * move to another section only when the current form has no unsaved changes. observeViewModel must
 * be registered before the first loadSection call in onCreate.
 */
package com.dallenia.profile.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import animation.hideKeyboard
import animation.setGone
import animation.setVisible
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import app.analytics.profile.ProfileAnalytics
import viewmodel.BaseErrorViewModel
import app.forms.BaseActivity
import app.forms.validation.ProfileFormValidator
import app.profile.ProfileViewModel
import app.resources.DrawableResources
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import resource.Error
import resource.Failure
import resource.Success
import binding.BaseProfileLayoutBinding
import com.dallenia.profile.v2.dtos.ProfileDataResponse
import com.dallenia.utils.network.Response

class EditProfileActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set in onCreate and accessed null-safely everywhere else; the snackbar path still
     * force-unwraps its container.
     */
    private var binding: BaseProfileLayoutBinding? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Drives the error layout's state; offline passes 0 and a failed fetch passes 1.
     */
    private var progressViewModel: BaseErrorViewModel? = null
    /**
     * Null until the first switchSection, so tab taps before any section opens fall through every
     * branch and do nothing.
     */
    private var currentFragment: Fragment? = null

    private val viewModel by viewModels<ProfileViewModel>()

    companion object {
        // The default empty section, like a null one, makes onCreate open "Basic Details".
        fun createIntent(context: Context, section: String? = ""): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("Section", section)
            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_edit_profile);

        progressViewModel = ViewModelProvider(this).get(BaseErrorViewModel::class.java);
        binding?.layoutError?.setViewModel(progressViewModel)
        binding?.layoutError?.btnRetry?.setOnClickListener(this)

        setSupportActionBar(binding?.toolbar?.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setHomeAsUpIndicator(DrawableResources.ic_back_arrow)
            it.setTitle(StringRes.profile_edit_profile)
        }

        binding?.linearLayoutCompat?.setOnClickListener { onOtherBackClick(it) }
        binding?.linearLayoutCompat1?.setOnClickListener { onBasicNextClick(it) }
        binding?.linearLayoutCompat2?.setOnClickListener { onContactsNextClick(it) }

        observeViewModel()

        // The non-empty check guarantees the second getString below returns non-null, so the !!
        // cannot throw.
        if (!TextUtils.isEmpty(intent.extras?.getString("Section"))) {
            val section = intent.extras?.getString("Section")
            loadSection(false, section!!)
        } else {
            loadSection(false, "Basic Details")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun observeViewModel() {
        viewModel.profileLiveData.observe(this) { consumable ->

            val result = consumable.take()
            // Only a non-null value from take() is handled; the progress dialog is hidden first,
            // so every branch below leaves it closed.
            if (result != null) {
                hideProgress()

                when (result.first) {
                    is Success<*> -> {
                        // Both casts are nullable, so a Success with null data stores null; data
                        // of another type throws ClassCastException.
                        viewModel.setProfileData(((result.first as Success<*>).data as Response<*>?)?.data as ProfileDataResponse?)

                        binding?.linearLayoutCompat?.setVisible()
                        binding?.linearLayoutCompat1?.setVisible()
                        binding?.linearLayoutCompat2?.setVisible()

                        binding?.layoutError?.errorContainer?.visibility = View.GONE

                        // result.second is matched against the three section names used by
                        // switchSection; any other value stores the data and shows the tabs but
                        // opens no fragment.
                        when (result.second) {
                            "Basic Details" -> openBasicDetails()
                            "Contact Details" -> openContactDetails()
                            "Other Details" -> openOtherDetails()
                        }
                    }

                    is Error<*> -> {
                        // When isBusy() is true, the error layout is skipped, but the progress
                        // dialog has already been hidden.
                        if (isBusy()) return@observe
                        progressViewModel?.setState(
                            this,
                            1
                        )
                        binding?.layoutError?.errorContainer?.visibility = View.VISIBLE
                        binding?.linearLayoutCompat?.setGone()
                        binding?.linearLayoutCompat1?.setGone()
                        binding?.linearLayoutCompat2?.setGone()
                    }

                    is Failure<*> -> {
                        if (isBusy()) return@observe
                        progressViewModel?.setState(
                            this,
                            1
                        )
                        binding?.layoutError?.errorContainer?.visibility = View.VISIBLE
                        binding?.linearLayoutCompat?.setGone()
                        binding?.linearLayoutCompat1?.setGone()
                        binding?.linearLayoutCompat2?.setGone()
                    }
                }
            }
        }
    }



    override fun onClick(v: View?) {
        when (v?.id) {
            // Retry always reloads "Basic Details", whichever section failed.
            IdRes.btn_retry -> loadSection(false, "Basic Details")
        }
    }

    private fun onRetryClick(showToast: Boolean, section: String, v: View?) {
        loadSection(showToast, section)
    }

    /**
     * showToast picks how the offline case is shown: true gives a retry snackbar over the current
     * content, false replaces the content with the error layout and hides the tabs.
     */
    fun loadSection(showToast: Boolean, section: String) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgress()
            viewModel.fetchUserProfileData(section)
        } else {
            if (showToast) {
                // The retry callback passes the same arguments back, so retrying while still
                // offline shows a new snackbar.
                val snackbar = SnackbarHelper.createNoInternetSnackbar(binding?.container!!) { onRetryClick(showToast, section, it) }
                snackbar.show()
            } else {
                progressViewModel?.setState(this, 0)
                binding?.layoutError?.errorContainer?.visibility = View.VISIBLE
                binding?.linearLayoutCompat?.setGone()
                binding?.linearLayoutCompat1?.setGone()
                binding?.linearLayoutCompat2?.setGone()
            }
        }
    }

    fun setCurrentSectionTag(section : String)
    {
        binding?.container?.setTag(section)
    }

    /**
     * getTag() is null until the first setCurrentSectionTag, and Kotlin's Any?.toString() turns
     * that into "null", which never equals a section name.
     */
    fun getCurrentSectionTag(): String {
        return binding?.container?.getTag().toString()
    }


    fun openBasicDetails() {
        val fragment = EditProfileBasicDetailsFragment.newInstance()
        switchSection("Basic Details", fragment)
    }

    fun openContactDetails() {
        val fragment = EditProfileContactsDetailsFragment.newInstance()
        switchSection("Contact Details", fragment)
    }

    fun openOtherDetails() {
        val fragment = EditProfileOtherDetailsFragment.newInstance()
        switchSection("Other Details", fragment)
    }

  /**
   * Bound to the middle tab and opens contacts. From basic details it needs valid fields, no
   * changed fields and an unchanged country, or a toast is shown. From other details only its
   * changed-field list must be empty. On the contacts tab itself no branch matches and nothing
   * happens.
   */
  private fun onBasicNextClick(v: View?) {
        when (val fragment = currentFragment) {
            is EditProfileBasicDetailsFragment -> {
                if (fragment.validateFields()) {
                    // The !! requires both profileDataCopy and profileData to be set before a tab
                    // is tapped, or this throws.
                    if (fragment.collectChangedFields().isEmpty() && !ProfileFormValidator.hasCountryChanged(fragment.viewModel.profileDataCopy!!, fragment.viewModel.profileData!!))
                        openContactDetails()
                    else
                        ToastHelper.showToast(this, getString(StringRes.profile_form_error_msg), 2)
                }
            }
            is EditProfileOtherDetailsFragment -> {
                // This section is not validated; only pending changes block the switch.
                if (fragment.buildChangedFields().isEmpty())
                    openContactDetails()
                else
                    ToastHelper.showToast(this, getString(StringRes.profile_form_error_msg), 2)
            }
        }
    }

    /**
     * Bound to the third tab and opens other details. The basic and contacts forms must both
     * validate and be unchanged, and tapping it while already on other details does nothing.
     */
    private fun onContactsNextClick(v: View?) {
        when (val fragment = currentFragment) {
            is EditProfileBasicDetailsFragment -> {
                if (fragment.validateFields()) {
                    if (fragment.collectChangedFields().isEmpty() && !ProfileFormValidator.hasCountryChanged(fragment.viewModel.profileDataCopy!!, fragment.viewModel.profileData!!))
                        openOtherDetails()
                    else
                        ToastHelper.showToast(this, getString(StringRes.profile_form_error_msg), 2)
                }
            }
            is EditProfileContactsDetailsFragment -> {
                if (fragment.validateFields()) {
                    if (fragment.collectChangedFields().isEmpty() && !ProfileFormValidator.hasCountryChanged(fragment.viewModel.profileDataCopy!!, fragment.viewModel.profileData!!))
                        openOtherDetails()
                    else
                        ToastHelper.showToast(this, getString(StringRes.profile_form_error_msg), 2)
                }
            }
        }
    }

    /**
     * Bound to the first tab and opens basic details, using the same unchanged-form rules as the
     * other two tab handlers.
     */
    private fun onOtherBackClick(v: View?) {
        when (val fragment = currentFragment) {
            is EditProfileContactsDetailsFragment -> {
                if (fragment.validateFields()) {
                    if (fragment.collectChangedFields().isEmpty() && !ProfileFormValidator.hasCountryChanged(fragment.viewModel.profileDataCopy!!, fragment.viewModel.profileData!!))
                        openBasicDetails()
                    else
                        ToastHelper.showToast(this, getString(StringRes.profile_form_error_msg), 2)
                }
            }
            is EditProfileOtherDetailsFragment -> {
                if (fragment.buildChangedFields().isEmpty())
                    openBasicDetails()
                else
                    ToastHelper.showToast(this, getString(StringRes.profile_form_error_msg), 2)
            }
        }
    }

    private fun trackFormCancel() {
        ProfileAnalytics.trackUpdateCancel("User Profile Form")
    }

    /**
     * For the three known names exactly one tab gets the selected background; any other string
     * leaves all three unselected.
     */
    fun updateTabBackgrounds(section: String) {
        binding?.let {
            it.linearLayoutCompat.background = getTabBackground(section == "Basic Details")
            it.linearLayoutCompat1.background = getTabBackground(section == "Contact Details")
            it.linearLayoutCompat2.background = getTabBackground(section == "Other Details")
        }
    }

    private fun getTabBackground(selected: Boolean): Drawable? {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(
            this,
            if (selected)
                DrawableResources.bg_edit_profile_tab_selected
            else
                DrawableResources.bg_edit_profile_tab_unselected
        )
    }

    fun showExitConfirmation() {
        // The dialog's text and its two buttons come from string resources.
        TapAlertFragment.newInstance(
            getString(StringRes.community_confirmation_popup_title),
            getString(StringRes.community_exit_form_msg),
            getString(StringRes.community_no),
            getString(StringRes.community_yes)
        ) { which, _ ->
            if (which == "button_secondary_secondary") {
                trackFormCancel()
                finish()
            }
        }.show(supportFragmentManager, "EditProfileActivity")
    }

    /**
     * Example: with the tag "Contact Details", switchSection("Contact Details", f) does nothing,
     * so f is dropped and the same tab is not stacked twice. The tag, tab backgrounds and
     * currentFragment are updated before the transaction so the tab handlers see the new section.
     */
    fun switchSection(section: String, fragment: Fragment?) {
        if (getCurrentSectionTag() != section) {
            updateTabBackgrounds(section)
            setCurrentSectionTag(section)
            currentFragment = fragment
            fragment?.let {
                val ft = supportFragmentManager.beginTransaction()
                ft.replace(IdRes.container, it)
                // Each switch is put on the back stack, but the back button is overridden below to
                // show the exit prompt rather than pop it.
                ft.addToBackStack(null)
                ft.commit()
            }
        }
    }

    fun showProgress() {
        // One dialog is created lazily and reused; it cannot be cancelled, so it stays until
        // hideProgress.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setCancelable(false)
                setMessage(getString(StringRes.activities_please_wait))
            }
        }
        if (progressDialog?.isShowing != true) progressDialog?.show()
    }

    fun hideProgress() {
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
    }

    /**
     * The dialog is dismissed before the activity is torn down so it is not left attached to a
     * destroyed window.
     */
    override fun onDestroy() {
        hideProgress()
        super.onDestroy()
    }

    /**
     * The toolbar's up arrow also routes here, so every exit goes through the confirmation dialog.
     */
    override fun onBackPressed() {
        hideKeyboard()
        showExitConfirmation()
    }
}
