/*
 * Shows the details of one activity entity: it takes the entity from the launching intent or,
 * failing that, downloads it by id. Before binding, each permission entry gets a badge drawable.
 * createIntent writes three extras that readIntentExtras reads back, so the keys in the two must
 * match. onCreate must build the binding, repository wrapper, database and remote-config value
 * before loadActivity runs, because bindViewModel and fetchActivity read them. A non-cancelable
 * progress dialog covers the download and is closed on success, failure or destroy.
 */
package com.dallenia.activities.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.engine.database.DB

import activities.ActivitiesAnalytics
import com.velvovan.app.R
import activities.viewmodel.ActivityViewModel
import activities.viewmodel.ActivityRepository as ActivitiesRepository
import app.activity.permission.ActivityItemViewModel as ActivityDetailsViewModel
import activities.databinding.FragmentActivityDetailBinding
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.WindowStyler
import app.forms.BaseActivity
import app.network.RetrofitFactory
import app.prefs.TickledPrefs
import resource.Failure
import resource.Success

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.activities.data.entities.ActivityEntity

import app.util.storage.DatabaseProvider
import app.util.storage.FeaturePrompt

class ActivityDetailsActivity : BaseActivity() {

    /**
     * Starts as the intent extra but is overwritten with the entity's categoryName once an entity
     * is bound.
     */
    private var category: String? = null
    private var itemId: String? = null

    private var binding: FragmentActivityDetailBinding? = null

    private var viewModel: ActivityDetailsViewModel? = null
    private lateinit var interactor: ActivityViewModel

    /**
     * item holds the entity passed in the intent, while activity holds whichever entity, passed or
     * downloaded, is actually bound.
     */
    private var item: ActivityEntity? = null
    private var activity: ActivityEntity? = null

    private var progressDialog: ProgressDialog? = null
    private var database: DB? = null
    /**
     * Stays empty until onCreate reads it from remote config; bindViewModel parses it with toInt,
     * which throws if it is not an integer string.
     */
    private var shareExpMinDuration = ""

    class ActivityDetailsFactory(
        private val activity: Activity,
        private val activityEntity: ActivityEntity,
        private val categoryName: String
    ) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds an ActivityDetailsViewModel, so it is only suitable
         * for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ActivityDetailsViewModel(
                activity,
                activityEntity,
                categoryName
            ) as T
        }
    }

    companion object {

        /**
         * A null entity is allowed and makes the details screen fetch the entity by itemId
         * instead.
         */
        fun createIntent(
            entity: ActivityEntity?, context: Context, categoryName: String, itemId: String
        ): Intent {

            val intent = Intent(context, ActivityDetailsActivity::class.java)

            val bundle = Bundle()

            bundle.putParcelable("extra_item", entity)
            bundle.putString("extra_category", categoryName)
            bundle.putString("extra_id", itemId)
            intent.putExtras(bundle)

            return intent
        }
    }

    private fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    /**
     * ViewModelProvider reuses an existing ActivityDetailsViewModel for this activity, so the
     * factory, and the entity it carries, is used only the first time.
     */
    private fun bindViewModel() {
        activity?.let { activity ->
            category = activity.categoryName
            viewModel = ViewModelProvider(
                this,
                ActivityDetailsFactory(this, activity, category ?: "")
            )
                .get(ActivityDetailsViewModel::class.java)
            binding?.setViewModel(viewModel)

            binding?.executePendingBindings()

            // The share-experience prompt is subscribed only when onCreate built a database.
            database?.let {
                FeaturePrompt.subscribeShownCheck(
                    this,
                    supportFragmentManager,
                    it,
                    "activities",
                    shareExpMinDuration.toInt(),
                    R.drawable.ic_share_exp_activities
                )
            }
        }
    }

    /**
     * Returns without loading while isBusy() is true, and with no intent entity falls back to a
     * network fetch.
     */
    private fun loadActivity() {
        if (isBusy()) {
            return
        }
        item?.let {
            // Map each permission level to its badge icon
            it.permissionEntities?.map { data ->
                when (data?.permission) {
                    "allowed" -> {
                        data?.badge = R.drawable.ic_allowed
                    }
                    "little_allowed" -> {
                        data?.badge = R.drawable.ic_little_allowed
                    }
                    "cautious" -> {
                        data?.badge = R.drawable.ic_cautious
                    }
                    "not_allowed" -> {
                        data?.badge = R.drawable.ic_not_allowed
                    }
                }
            }
            activity = item
            bindViewModel()
        } ?: run {
            fetchActivity()
        }
    }

    private fun fetchActivity() {
        // Nothing happens without an id, so an intent with neither entity nor id leaves the screen
        // unbound.
        itemId?.let { itemId ->
            if (NetworkUtils.isNetworkAvailable(this)) {
                showProgressDialog()
                // Each call, including retries from the snackbars, adds a new observer tied to
                // this activity's lifecycle.
                interactor.getActivityDetails(itemId).observe(this) {
                    when (it) {
                        is Success -> {
                            val data = it.data
                            data.permissionEntities?.map { data ->
                                when (data?.permission) {
                                    "allowed" -> {
                                        data?.badge = R.drawable.ic_allowed
                                    }
                                    "little_allowed" -> {
                                        data?.badge = R.drawable.ic_little_allowed
                                    }
                                    "cautious" -> {
                                        data?.badge = R.drawable.ic_cautious
                                    }
                                    "not_allowed" -> {
                                        data?.badge = R.drawable.ic_not_allowed
                                    }
                                }
                            }
                            // The badges are set before bindViewModel so the view model receives
                            // the decorated entity.
                            activity = it.data
                            bindViewModel()
                            dismissProgressDialog()
                        }
                        is Failure -> {
                            dismissProgressDialog()
                            binding?.let { binding ->
                                binding.baseContainer?.let {
                                    // The snackbar's retry action calls fetchActivity again, which
                                    // shows the progress dialog anew.
                                    SnackbarHelper.createErrorSnackbar(
                                        it,
                                        View.OnClickListener { fetchActivity() }
                                    ).show()
                                }
                            }
                        }
                        else -> {}
                    }
                }

            } else {
                // With no network no request is made; the user can retry from the snackbar once
                // connected.
                binding?.let { binding ->
                    binding.baseContainer?.let {
                        SnackbarHelper.createRetrySnackbarWithMessage(
                            R.string.recycler_internet_msg,
                            it,
                            View.OnClickListener { fetchActivity() }
                        ).show()
                    }
                }
            }
        }
    }

    private fun readIntentExtras() {
        item = intent?.getParcelableExtra("extra_item")
        category = intent?.getStringExtra("extra_category")
        itemId = intent?.getStringExtra("extra_id")
    }

    private fun setupToolbar() {
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.let { action ->
            action.setDisplayHomeAsUpEnabled(true)
            action.setDisplayShowHomeEnabled(true)
            action.setHomeAsUpIndicator(R.drawable.ic_back)
            binding?.toolbar?.navigationIcon?.setColorFilter(
                ContextCompat.getColor(
                    this@ActivityDetailsActivity,
                    R.color.white
                ), PorterDuff.Mode.SRC_ATOP
            )
            action.setTitle("")
        }
    }

    /**
     * Routes the toolbar up arrow through onBackPressed so the feature-prompt check also applies
     * there.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    }

    private fun showProgressDialog() {
        // The dialog is created once and reused; setCancelable(false) keeps the user from
        // dismissing it while the request runs.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(getString(R.string.activities_please_wait))
        }
        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
    }

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    override fun onBackPressed() {
        // With a null database neither branch runs, and the screen stays open.
        database?.let { db ->
            if (TickledPrefs.getShareExpPopupFeature(this) == "activities") {
                FeaturePrompt.showFeaturePrompt(
                    this,
                    db,
                    supportFragmentManager,
                    "activities",
                    R.drawable.ic_share_exp_activities
                )
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the screen check so a close event still finishes the activity when the
        // screen is disabled; getContentIfNotHandled lets each event act once.
        closeActivityEvent.observe(this) {
            if (it.getContentIfNotHandled() == true) {
                finish()
            }
        }

        // Returning here skips all setup, so binding, database and interactor stay unset.
        if (!isScreenEnabled("activity detail")) {
            return
        }

        WindowStyler.setActivityStatusBarColor(this, android.R.color.white)

        binding = DataBindingUtil.setContentView(this, R.layout.fragment_activity_detail)

        interactor = ActivityViewModel(ActivitiesRepository(RetrofitFactory.getRetrofit()))

        database = DatabaseProvider.buildDatabase(this)
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        shareExpMinDuration =
            firebaseRemoteConfig.getString("share_exp_min_activity_detail_screen_visit")
        // The toolbar needs binding, and loadActivity needs the extras, interactor, database and
        // shareExpMinDuration, so this order must hold.
        setupToolbar()
        readIntentExtras()
        loadActivity()

        handleExtras(intent.extras, "ActivityDetailsActivity")
    }

    override fun onResume() {
        super.onResume()
        ActivitiesAnalytics.trackScreen(
            ActivityDetailsActivity::class.java.simpleName
        )
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from outliving its window.
        dismissProgressDialog()
        super.onDestroy()
    }

}
