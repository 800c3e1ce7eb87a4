/*
 * Hosts a form for adding or editing a child, chosen by the "kid_id" extra: a positive id edits
 * that child, anything else adds one. On create it builds the repository view model, binds the
 * layout, styles the toolbar and requests the form steps. A non-empty step list goes to a form
 * fragment, while offline, empty or failed loads show the shared error layout, whose retry button
 * repeats the load. The save menu item asks the fragment to submit, and the fragment calls back
 * through onDeleteBaby, which closes the screen with a result on success. One lazily built
 * progress dialog covers each request and is dismissed in onDestroy.
 */
package com.dallenia.tracker.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.common2.TapAlertFragment
import app.common2.NetworkUtils
import app.common2.TrackerHelper
import app.common2.WindowStyler
import app.common2.ToastHelper as ToastUtils
import app.forms.BaseActivity
import animation.replaceFragment
import resource.Failure
import resource.Resource as ApiResponse
import resource.Success
import viewmodel.BaseErrorViewModel
import app.tracker.repository.TrackerViewModel
import app.core.shared.R as CommonR
import app.core.tracker.R
import app.binding2.ContentFrameBinding as ActivityFormBinding
import app.aldaren.AddEditKidFragment as FormFragment
import com.dallenia.dynamicform.data.models.FormStepData
import com.dallenia.trackerx.models.ParentTownChildInfo
import timber.log.Timber

class AddEditKidActivity : BaseActivity(), FormFragment.DeleteBabyListener, View.OnClickListener {

    companion object {
        /**
         * A kidId of 0 or below opens the add form; isBabyBorn is read back both when requesting
         * the form steps and when building the fragment.
         */
        @JvmStatic
        fun createIntent(context: Context, kidId: Int, isBabyBorn: Boolean): Intent {
            return Intent(context, AddEditKidActivity::class.java).apply {
                putExtra("kid_id", kidId)
                putExtra("babyBorn", isBabyBorn)
            }
        }

        /**
         * The optional event name is read only in addFormFragment, where it is passed on to the
         * form fragment.
         */
        @JvmStatic
        fun newIntent(context: Context, kidId: Int, isBabyBorn: Boolean, eventName: String?): Intent =
            createIntent(context, kidId, isBabyBorn).putExtra("event_name", eventName)
    }

    /**
     * Assigned in onCreate from the application; loadFormData and deleteKid both read it, so they
     * depend on onCreate having run first.
     */
    private lateinit var kidInteractor: TrackerViewModel
    private var progressDialog: ProgressDialog? = null
    /**
     * Stays null until a successful, non-empty form load, and save taps do nothing while it is
     * null.
     */
    private var formFragment: FormFragment? = null
    private var viewModel: BaseErrorViewModel? = null
    private var binding: ActivityFormBinding? = null
    private var exitDialog : TapAlertFragment? =null

    /**
     * The kid id comes from the launching intent, not from the data bundle, and a delete is sent
     * only when it is positive, so in add mode this callback does nothing.
     */
    override fun onDeleteBaby(data: Bundle) {
        if (intent != null) {
            val bundle: Bundle? = intent.extras
            if (bundle != null && bundle.getInt("kid_id") > 0) {
                deleteKid(kidId = bundle.getInt("kid_id"))
            }

        }
    }

    /**
     * Any Success closes the screen with RESULT_OK and "kb" = true, whatever the payload. A
     * failure only hides the progress dialog and leaves the form open.
     */
    private fun deleteKid(kidId: Int) {
        // Each emission of the returned LiveData is checked, and an emission that is neither
        // Success nor Failure leaves the dialog showing.
        showProgressDialog()
        val map = HashMap<String, String>()
        // The id travels as a string, so kid 42 is sent as "kidId" -> "42".
        map["kidId"] = kidId.toString()
        val requestInfo = TrackerHelper.getTrackerActivity(this)
        kidInteractor.removeKid(map, requestInfo).observe(this,
            object : Observer<ApiResponse<ParentTownChildInfo>> {
                override fun onChanged(response: ApiResponse<ParentTownChildInfo>) {
                    if (response is Success<*>) {
                        hideProgress(this@AddEditKidActivity)
                        val intent = Intent()
                        intent.putExtra("kb", true)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else if (response is Failure<*>) {
                        hideProgress(this@AddEditKidActivity)
                    }
                }
            })
    }

    private fun loadFormData() {
        // Offline, no request is made: the error layout is shown with code 0, and the retry button
        // is the way back into this method.
        if (!NetworkUtils.isConnected(this@AddEditKidActivity)) {
            viewModel?.showError(this, 0)
            binding?.errorLayout?.errorContainer?.visibility = View.VISIBLE
            return
        }
        showProgressDialog()
        // Left empty unless the intent carries a positive id, so add mode requests the steps with
        // an empty kid id.
        var kidId = ""
        if (intent != null) {
            val bundle: Bundle? = intent.extras
            if (bundle != null && bundle.getInt("kid_id") > 0) {
                kidId = bundle.getInt("kid_id").toString()
            }

        }
        // babyBorn is passed as null when the intent has no extras, and as false when only that
        // key is missing.
        kidInteractor.getFormStepsForKid(
            kidId,
            intent?.extras?.getBoolean("babyBorn")
        ).observe(this,
            object : Observer<ApiResponse<List<FormStepData>>> {
                override fun onChanged(response: ApiResponse<List<FormStepData>>) {
                    if (response is Success<*>) {
                        // The result can arrive after the screen is gone; returning early keeps
                        // views and fragments from being touched then, and onDestroy has already
                        // dismissed the dialog.
                        if (isActivityDestroyed()) {
                            return
                        }
                        getBinding()?.errorLayout?.errorContainer?.visibility = View.GONE
                        Timber.tag("AddEditKidActivity").d("success form data")
                        val data = response as Success<List<FormStepData>>
                        // An empty step list is treated as an error with code 2 rather than shown
                        // as an empty form.
                        if (!data.data.isEmpty()) {
                            addFormFragment(data.data as ArrayList<FormStepData>)
                        } else {
                            getViewModel()?.showError(
                                this@AddEditKidActivity,
                                2
                            )
                            getBinding()?.errorLayout?.errorContainer?.visibility = View.VISIBLE
                        }
                        hideProgress(this@AddEditKidActivity)
                    } else if (response is Failure<*>) {
                        Timber.tag("AddEditKidActivity").d("Application Form load failure")
                        if (isActivityDestroyed()) {
                            return
                        }
                        // A failed request shows code 1 and keeps the error layout visible, so the
                        // retry button can reload.
                        getViewModel()?.showError(
                            this@AddEditKidActivity,
                            1
                        )
                        getBinding()?.errorLayout?.errorContainer?.visibility = View.VISIBLE
                        hideProgress(this@AddEditKidActivity)
                    }
                }
            })
    }

    private fun setupToolbar() {
        binding?.toolbar?.toolbar?.run {
            this.setTitleTextColor(ContextCompat.getColor(this@AddEditKidActivity, R.color.tracker_white_txt))
            this.setNavigationIcon(R.drawable.ic_back)
            var kid: Int? = null
            // getInt yields 0 when the key is absent, so kid is null only when the intent has no
            // extras, and the throw below then stops onCreate.
            if (intent != null && intent.extras != null) {
                kid = intent.extras?.getInt("kid_id")
            }
            if (kid == null) {
                throw NullPointerException()
            }
            // A positive id selects the edit title; 0 or a negative id selects the add title.
            if (kid > 0) {
                this.title = getString(R.string.tracker_edit_child)
                actionBar?.setTitle(getString(R.string.tracker_edit_child))
            } else {
                this.title = getString(R.string.tracker_add_child)
                actionBar?.setTitle(getString(R.string.tracker_add_child))
            }
            this.setBackgroundColor(ContextCompat.getColor(this@AddEditKidActivity, R.color.tracker_pregnancy_status_bar_color))
            this.navigationIcon?.setColorFilter(ContextCompat.getColor(this@AddEditKidActivity, R.color.tracker_icon_tint),
                PorterDuff.Mode.SRC_ATOP)
            // Installed as the support action bar after styling, so the menu from
            // onCreateOptionsMenu and the home button appear on it and home taps reach
            // onOptionsItemSelected.
            setSupportActionBar(this)
            WindowStyler.setActivityStatusBarColor(this@AddEditKidActivity, R.color.tracker_pregnancy_status_bar_color)
        }
    }

    private fun addFormFragment(stepDataList: ArrayList<FormStepData>) {

        // If the intent has no extras, no fragment is added and formFragment keeps its previous
        // value.
        intent?.extras?.let { extras ->
            val formFragment= FormFragment.newInstance(
                stepDataList, extras.getInt("kid_id"),
                extras.getBoolean("babyBorn"), extras.getString("event_name")
            )
            // Kept so that the save menu item can call submitForm on it.
            this.formFragment= formFragment
            formFragment?.let {
                replaceFragment(
                    R.id.fragment_container,
                    it
                ).commit()
            }

        }
    }

    private fun showProgressDialog() {
        // Built once and reused for every request; it is non-cancelable so the user cannot dismiss
        // it while a load or delete is pending.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(
                getString(CommonR.string.activities_please_wait)
            )
        }
        // Skipping show when the dialog is already visible keeps back-to-back requests from
        // showing it twice.
        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
    }

    private fun hideProgressDialog() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new TrackerViewModel is constructed on every onCreate, directly from the application.
        application?.let {
            kidInteractor = TrackerViewModel(it)
        }
        binding = DataBindingUtil.setContentView<ActivityFormBinding>(this, R.layout.activity_form)
        // The retry button routes to onClick, which reruns loadFormData.
        binding?.errorLayout?.retryButton?.setOnClickListener(this)
        viewModel = ViewModelProviders.of(this).get(BaseErrorViewModel::class.java)
        // The view model is given code 0 before it is bound to the error layout, so the layout has
        // content before any load runs.
        viewModel?.showError(this, 0)
        binding.apply {
            this?.errorLayout?.setViewModel(viewModel)
        }

        // setupToolbar throws when the intent has no extras, so in that case the load is never
        // requested.
        setupToolbar()
        loadFormData()
    }

    /**
     * Back never leaves directly: it shows a confirmation, and only the button reported as
     * "button_secondary_secondary" finishes the activity.
     */
    override fun onBackPressed() {
        var exitMsg = getString(R.string.community_exit_form_msg)
        exitDialog =
            TapAlertFragment.newInstance(
                getString(R.string.community_confirmation_popup_title),
                exitMsg,
                getString(R.string.community_no),
                getString(R.string.community_yes),
                listener = { whichButton: String, bundle: Bundle? ->
                    when (whichButton) {
                        "button_secondary_secondary" -> finish()
                    }
                }
            )
        exitDialog?.show(supportFragmentManager, "AddEditKidActivity")
    }

    private fun getViewModel(): BaseErrorViewModel? {
        return viewModel
    }

    private fun getBinding(): ActivityFormBinding? {
        return binding
    }

    private fun hideProgress(context: AddEditKidActivity) {
        hideProgressDialog()
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity,
        // and clearing the field stops the old dialog from being reused.
        hideProgressDialog()
        progressDialog = null
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        // It compares against R.id.btn_retry and reruns the full load, including the connectivity
        // check.
        if (view?.id == R.id.btn_retry) {
            loadFormData()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_add_child, menu)

        val saveKidItem = menu?.findItem(R.id.action_save_kid)
        val s = SpannableString(getString(R.string.tracker_save_settings))
        // The span covers the whole title, from 0 to its length, so all of the save text gets the
        // same color as the toolbar title.
        s.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@AddEditKidActivity, R.color.tracker_white_txt)), 0, s.length, 0)

        saveKidItem?.title = s

        return true
    }

    /**
     * Home opens the same exit confirmation as back, and save submits through the form fragment
     * only when online, otherwise showing a toast; the super result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_save_kid) {
            if(NetworkUtils.isConnected(this)) {
                formFragment?.submitForm()
            } else {
                ToastUtils.showToast(
                    this,
                    getString(R.string.recycler_internet_msg),
                    Toast.LENGTH_LONG
                )
            }

        }
        return super.onOptionsItemSelected(item)
    }

}
