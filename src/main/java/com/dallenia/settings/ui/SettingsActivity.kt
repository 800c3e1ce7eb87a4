/*
 * Runs the settings screen: onCreate binds the layout, builds a SettingsViewModel, attaches
 * observers to its LiveData streams and only then asks it to load settings. Each loaded section
 * becomes a card appended to the content layout, plus a blocked-users card when the response
 * carries a count. A data-sharing toggle goes through onDataSharingChanged, which remembers the
 * switch and setting and either fetches data-sharing content first or opens one of two dialogs
 * whose callbacks write back into them. A count returned from the blocked-users screen is stored
 * and applied later from onPostResume. Logout and admin-only local data clearing each sit behind a
 * confirmation dialog.
 */
package com.dallenia.settings.ui

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.prefs.AnalyticsTracker
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import app.datasharing.ui.DataSharingDialogFragment
import app.datasharing.ui.DataSharingPopup
import app.util.storage.DatabaseProvider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dallenia.community.v2.ui.BlockedUsersActivity
import com.dallenia.settings.data.backend_entities.Settings
import com.dallenia.settings.data.backend_entities.SettingsModuleResponse
import com.dallenia.utils.ToastHandler
import com.dallenia.utils.activity.MainActivity2
import app.prefs.TickledPrefs as AppPreferences
import com.velvovan.app.R.string as StringResources
import com.velvovan.app.R.drawable as DrawableResources
import com.velvovan.app.R.id as IdResources
import com.velvovan.app.R.layout as LayoutResources
import com.velvovan.app.R.menu as MenuResources
import settings.SettingsAnalytics
import settings.databinding.FragmentSettingsBaseBinding
import settings.databinding.ItemSettingsTextBaseBinding
import settings2.SettingsRowModel.OnBlockedUserViewClickedListener
import settings2.SettingsRowModel.OnDataSharingSettingListener
import settings2.SettingsSectionModel
import viewmodel.SettingsViewModel

class SettingsActivity : MainActivity2(), View.OnClickListener,
    OnBlockedUserViewClickedListener, OnDataSharingSettingListener,
    DataSharingPopup.DataSharingPopupListener, DataSharingDialogFragment.DataSharingListener {

    /**
     * Created in initViewModel; every use is a safe call, so a null model skips the work instead
     * of failing.
     */
    private var viewModel: SettingsViewModel? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Work deferred from onActivityResult; it is nulled after running so it fires once per result.
     */
    private var pendingAction: Runnable? = null
    /**
     * Count returned by the blocked-users screen, held until pendingAction copies it into
     * blockedUsersCount.
     */
    private var blockedUserCount: Int? = null
    /**
     * The observable bound into the blocked-users card; it stays null until renderSettings builds
     * that card, so updates before then are dropped.
     */
    private var blockedUsersCount: ObservableInt? = null
    var binding: FragmentSettingsBaseBinding? = null
    /**
     * Switch and setting from the latest onDataSharingChanged call; the dialog callbacks change
     * these and the post-fetch observer passes them back in.
     */
    var switch: SwitchMaterial? = null
    var setting: Settings? = null

    /**
     * Reads binding, so it must run after setContentView.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding?.toolbarBinding?.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(DrawableResources.ic_back_arrow)
            setTitle(getString(StringResources.community_menu_settings))
        }
    }

    private fun createProgressDialog() {
        // Not cancelable, so it stays up until hideProgress dismisses it.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setMessage(getString(StringResources.activities_please_wait))
    }

    private fun setupViews() {
        setupToolbar()
        createProgressDialog()
        binding?.btnLogout?.setOnClickListener(this)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
    }

    override fun onClick(v: View) {
        if (v.id == IdResources.btn_logout) {
            showLogoutDialog(v)
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set here first, because setupViews and observeViewModel both read it.
        binding = DataBindingUtil.setContentView(this, LayoutResources.activity_settings)
        setupViews()
        initViewModel()
        binding?.btnLogout?.visibility = View.VISIBLE
        // Needs viewModel, so initViewModel has to run before it.
        observeViewModel()
        viewModel?.loadSettings(this)
    }

    override fun onDestroy() {
        // Dismissed before destruction so the dialog's window is not left attached to a dead
        // activity.
        if (progressDialog?.isShowing == true)
            progressDialog?.dismiss()
        super.onDestroy()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            IdResources.action_save_setting -> {
                viewModel?.saveSettings(this)
                return true
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        // Menu items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onPostResume() {
        super.onPostResume()
        // onActivityResult is delivered before the activity resumes, so the blocked count is
        // applied here instead.
        pendingAction?.run()
        pendingAction = null
    }

    override fun onResume() {
        super.onResume()
        SettingsAnalytics.trackSettingsOpened()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Returning from the blocked users screen
                1 -> {
                    // Results without extras or without the key are ignored, and the displayed
                    // count stays as it was.
                    if (data != null && data.extras != null && data.extras!!.containsKey("blockUserCount")) {
                        blockedUserCount = data.extras?.get("blockUserCount") as Int?
                        pendingAction = Runnable { updateBlockedCount() }
                    }
                }
            }
        }
    }

    private fun updateBlockedCount() {
        // A null count leaves the card's value unchanged.
        blockedUserCount?.let {
            blockedUsersCount?.set(it)
        }

    }

    private fun openBlockedUsers() {
        val intent = BlockedUsersActivity.createIntent(this)
        // Request code 1 matches the branch in onActivityResult that reads the blocked count.
        startActivityForResult(intent, 1)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuResources.settings_menu, menu)
        return true
    }

    override fun onBlockedUserViewClicked() {
        openBlockedUsers()
    }

    @SuppressLint("CheckResult")
    private fun observeViewModel() {
        viewModel?.settingsLiveData()
            ?.observe(this) {
                // Each observer null-checks the result of take(), so its handler runs only when
                // take() yields a value.
                it.take()?.let {
                    renderSettings(
                        viewModel?.getSettingsModule()
                    )
                }

            }

        viewModel?.dataSharingLiveData()
            ?.observe(this) {
                // Runs after a fetch started by onDataSharingChanged and re-enters it with the
                // stored switch and setting. If preferences now hold data, a dialog opens; if they
                // are still empty, another fetch starts.
                it.take()?.let {
                    hideProgress()
                    onDataSharingChanged(
                        switch, setting
                    )
                }

            }

        viewModel?.logoutLiveData()
            ?.observe(this) {
                it.take()?.let { logout() }
            }

        viewModel?.progressLiveData()
            ?.observe(this) {
                it.take()?.let {
                    // isLoading picks show or hide, and the event's message becomes the dialog
                    // text.
                    if (it.isLoading)
                        showProgress(it.message)
                    else
                        hideProgress()
                }
            }
        viewModel?.toastLiveData()?.observe(this) {
            // take() may yield null, and showToastResult ignores null.
            showToastResult(it.take())
        }
    }


    private fun hideProgress() {

        // Skipped while finishing, because touching the dialog then could fail on a window that is
        // going away.
        if (isActivityFinishing)
            return
        if (progressDialog != null && progressDialog!!.isShowing)
            progressDialog!!.dismiss()
    }

    /**
     * Appends one card per section to lytContent without removing existing children.
     */
    private fun renderSettings(response: SettingsModuleResponse?) {

        response?.settings?.forEach {
            val sectionBinding =
                DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    LayoutResources.row_settings_card, null, false
                ) as ItemSettingsTextBaseBinding

            // Section cards get their own zero ObservableInt. Only the blocked-users card below is
            // updated later.
            sectionBinding.viewModel = SettingsSectionModel(
                it, true, ObservableInt(0), this
            )

            binding?.lytContent?.addView(sectionBinding.root)
        }

        response?.extraData?.blockedUsersCount?.let {
            // The count is converted with toInt; for example, 3 becomes ObservableInt(3) on the
            // card.
            val blockedUsers = it.toInt()
            val blockedUsersViewBinding =
                DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    LayoutResources.row_settings_card, null, false
                ) as ItemSettingsTextBaseBinding
            val count = ObservableInt(blockedUsers)
            // Kept so updateBlockedCount can change the card's value after returning from the
            // blocked-users screen.
            blockedUsersCount = count
            blockedUsersViewBinding.viewModel = SettingsSectionModel(
                null, false, count, this
            )

            binding?.lytContent?.addView(blockedUsersViewBinding.root)
        }
        // Called after all cards are added; it only affects admin users.
        bindClearDataButton()
    }

    /**
     * Callback from DataSharingPopup: -1 toggles the switch back, 1 turns sharing on with value
     * "1", and any other position turns it off. For example, 2 leads to isChecked false and value
     * "0".
     */
    override fun onOptionSelected(position: Int) {
        when (position) {
            // -1 reverts the switch to its previous state
            -1 -> {
                switch?.toggle()
            }
            1 -> {
                switch?.isChecked = true
                setting?.value = "1"
            }
            else -> {
                switch?.isChecked = false
                setting?.value = "0"
            }
        }
    }

    /**
     * Callback from DataSharingDialogFragment, with the opposite default from onOptionSelected: 0
     * turns sharing off, while any position except -1 turns it on. For example, 2 leads to
     * isChecked true and value "1".
     */
    override fun onResult(position: Int) {
        when (position) {
            // -1 reverts the switch to its previous state
            -1 -> {
                switch?.toggle()
            }
            0 -> {
                switch?.isChecked = false
                setting?.value = "0"
            }
            else -> {
                switch?.isChecked = true
                setting?.value = "1"
            }
        }
    }

    override fun onDataSharingChanged(switch: SwitchMaterial?, setting: Settings?) {
        this.setting = setting
        this.switch = switch
        // No stored data-sharing data means it must be fetched first; dataSharingLiveData then
        // calls this method again.
        if (TextUtils.isEmpty(AppPreferences.getDataSharingData(this))) {
            showProgress("")
            viewModel?.fetchDataSharing(this)
        } else {
            // The switch state picks the dialog: checked opens DataSharingPopup, unchecked opens
            // DataSharingDialogFragment.
            if (switch?.isChecked == true) {
                val dataSharingPopup = DataSharingPopup.newInstance(true, "Settings")
                dataSharingPopup.show(supportFragmentManager, "")
                dataSharingPopup.setListener(this)
            } else {
                val dataSharingPopup = DataSharingDialogFragment.newInstance("Settings")
                dataSharingPopup.show(supportFragmentManager, "")
                dataSharingPopup.setListener(this)
            }
        }
    }

    /**
     * Confirmation before logout; the dialog cannot be dismissed by tapping outside or pressing
     * back.
     */
    private fun showLogoutDialog(v: View) {
        SettingsAnalytics.trackLogoutMenu()
        val dialog  = TapAlertFragment.newInstance(
            message = getString(StringResources.settings_new_logout_message),
            primary = getString(StringResources.community_btn_cancel),
            secondary = getString(StringResources.settings_logout),
            image = DrawableResources.ic_alert_post,
            listener = { buttonType, _ ->
                when (buttonType) {

                    "button_secondary_secondary" -> {
                        // Only the secondary button logs out, and logoutLiveData later drives
                        // logout(). Any other button just closes the dialog.
                        viewModel?.logoutUser(this)
                    }

                    else -> {

                    }
                }
            }
        )
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "")
    }


    private fun showProgress(message: String?) {
        // An empty or null message falls back to the default wait text.
        if (TextUtils.isEmpty(message)) {
            progressDialog?.setMessage(getString(StringResources.activities_please_wait))
        } else {
            progressDialog?.setMessage(message)
        }
        // Skips show when the dialog is already showing, so repeated loading events do not stack.
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    private fun showToastResult(toastHandler: ToastHandler?) {
        toastHandler?.let {
            // Toasts are dropped while the activity is finishing.
            if (isActivityFinishing) {
                return
            }
            ToastHelper.showToast(
                this, it.message,
                it.toastType
            )
        }
    }

    private fun logout() {
        val logout = Intent()
        logout.action = "LOGOUT"
        // setPackage limits the LOGOUT broadcast to receivers in this app's own package.
        logout.setPackage(packageName)
        sendBroadcast(logout)
        // RESULT_OK tells the calling activity that logout happened before this screen closes.
        setResult(RESULT_OK)
        finish()
    }

    private fun bindClearDataButton() {
        // Only admin users get the separator and the clear-data button; otherwise both keep their
        // layout visibility.
        if (AppPreferences.isAdminUser(applicationContext)) {
            binding?.separatorClearData?.visibility = View.VISIBLE
            binding?.btnClearData?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    showClearDataDialog()
                }
            }
        }
    }

    /**
     * The primary button clears data, and any other button does nothing.
     */
    private fun showClearDataDialog() {
        val dialog  = TapAlertFragment.newInstance(
            message = getString(StringResources.settings_menu_logout_message),
            primary = getString(StringResources.settings_btn_clear_data),
            secondary = getString(StringResources.community_btn_cancel),
            image = DrawableResources.ic_alert_post,
            listener = { buttonType, _ ->
                when (buttonType) {

                    "button_primary_primary" -> {
                        // Clear the local database off the main thread
                        io.reactivex.Observable.fromCallable { clearData(this) }
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe()
                        // These preference resets, the analytics event and the toast run straight
                        // away on the main thread. They do not wait for the database clearing
                        // started above.
                        AppPreferences.setArticleTabs(this.applicationContext, "")
                        AppPreferences.setArticleTabSelected(this.applicationContext, -1)
                        AnalyticsTracker.trackDataCleared(this.applicationContext)
                        ToastHelper.showToast(
                            this.applicationContext,
                            "Data cleared successfully",
                            3
                        )
                    }

                    else -> {

                    }
                }
            }
        )
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Builds the database through DatabaseProvider and runs the four tracker deletes in order. It
     * is called on the io scheduler, off the main thread.
     */
    private fun clearData(activity: SettingsActivity) {
        with(DatabaseProvider.buildDatabase(activity).trackerDao()) {
            deleteAllKidSnippets()
            deleteAllPregnancySnippets()
            deleteAllHealingSnippets()
            clearKids()
        }
    }


}
