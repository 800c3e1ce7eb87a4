/*
 * Hosts the login and signup navigation flow and handles what sits around it at activity level.
 * onCreate sets up the layout, remote config, notification permission and launch preferences, then
 * may restart the nav graph at the login options screen. onBackPressed later reads the remote
 * config set up there, so onCreate must run first. Activity results go to the nav host's first
 * child fragment.
 */
package com.dallenia.loginsignupv2.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dallenia.loginsignup.R
import app.databinding4.ActivityLoginSignUpBinding
import com.dallenia.loginsignupv2.LoginSignupAnalytics
import dagger.hilt.android.AndroidEntryPoint
import app.common2.NotificationPermission
import app.common2.TapAlertFragment
import app.common2.WindowStyler
import app.log.Logger
import app.prefs.FirebaseManager
import app.prefs.TickledPrefs
import netcore.TAPNetcoreManager
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class LoginSignUpActivity : Hilt_LoginSignUpActivity() {

    /**
     * Created on first use, which is the dynamic link handling at the end of onCreate.
     */
    private val mTAPFirebaseManager: FirebaseManager by lazy {
        FirebaseManager(applicationContext)
    }

    /**
     * Assigned only in initFirebase, called from onCreate; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig

    val binding by lazy { ActivityLoginSignUpBinding.inflate(layoutInflater) }
    private val notificationPermission =
        NotificationPermission(this, null, false)

    private fun getCurrentFragment(): Fragment? {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val fragments = navHostFragment?.childFragmentManager?.fragments
        // Takes the first child fragment of the nav host, or null when the host is missing or has
        // no children.
        return if (fragments.isNullOrEmpty()) null else fragments[0]
    }

    private fun initFirebase() {

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(resources.getInteger(R.integer.firebase_cache_expiration).toLong())
            .build()
        // The settings and defaults tasks are not awaited, so the fetch below starts without
        // waiting for them.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task: Task<Boolean?> ->
                if (task.isSuccessful) {
                    // A null result counts as not updated; failed tasks log nothing.
                    val updated = task.result == true
                    Logger.logFormat(TAG, "Remote config updated => %b", updated)
                }
            }
    }

    private fun initializeAppLaunchCountIfZero() {
        val launchCount = TickledPrefs.getAppLaunchCount(this)
        // Raises a zero count to one on the first run; any non-zero count is left untouched here.
        if (launchCount == 0) {
            TickledPrefs.incrementAppLaunchCount(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded only to the first child fragment of the nav host; nothing is forwarded when it
        // has none.
        getCurrentFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall", "TP_OnBackPressedDetector")
    override fun onBackPressed() {
        // When one entry is on the back stack, back shows an exit confirmation instead of the default handling.
        if (supportFragmentManager.backStackEntryCount == 1) {
            val jsonConfig: String =
                mFirebaseRemoteConfig.getString("onboarding_exit_message")
            // Fallback used when the config is not valid JSON, has no entry for the current language
            // key, or that entry has no "message". Each of these throws JSONException.
            var message: String = getString(R.string.onboarding_exp1_parenting)
            try {
                // The expected shape is an object keyed by language: for example {"en":
                // {"message": "Bye"}} with language "en" gives "Bye".
                val jsonObject = JSONObject(jsonConfig)
                val currentExp: String = TickledPrefs.getUserLanguage(applicationContext)
                message =
                    jsonObject.getJSONObject(currentExp).getString("message")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            TapAlertFragment
                .newInstance(
                    message = message,
                    title = getString(R.string.onboarding_exp1_label_onboarding_exit_title),
                    primary = getString(R.string.community_no),
                    secondary = getString(R.string.community_yes),
                    image = R.drawable.ic_logo_48dp
                ) { whichButton, _ ->
                    if (whichButton == "button_secondary_secondary") {
                        finish()
                    }
                }
                .show(supportFragmentManager, "confirmation_alert")
            // Tracked as soon as the dialog is shown, whatever the user later picks.
            LoginSignupAnalytics.trackOnBoardingBackButtonPressed()
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        WindowStyler.setActivityStatusBarColor(this, R.color.on_boarding_bg)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        initFirebase()
        // The grant result, true or false, is passed to the Netcore manager together with this
        // activity.
        notificationPermission.request { isGranted ->
            TAPNetcoreManager.getInstance().setNotificationPermission(this@LoginSignUpActivity, isGranted)
        }

        val extras = intent.extras
        // A missing flag defaults to false, so only launches that set it are counted as
        // notification clicks.
        if (extras != null && extras.getBoolean("pull_onboarding_notification", false)) {
            LoginSignupAnalytics.trackLoginNotificationClicked()
        }

        initializeAppLaunchCountIfZero()
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val graph = navController.navInflater
        val navGraph = graph.inflate(R.xml.nav_login_signup_v2)

        // Only on a fresh start; after recreation the nav controller keeps its restored graph and
        // back stack.
        if (savedInstanceState == null) {
            if (!TickledPrefs.isOnboarding(applicationContext)) {
                // When isOnboarding is false the flow starts at the login options screen;
                // otherwise no graph is set here.
                navGraph.setStartDestination(R.id.loginOptionsFragment)
                navController.setGraph(navGraph, Bundle())
            }
        }

        mTAPFirebaseManager.handleDynamicLinks(intent)

        TAPNetcoreManager.getInstance()
            .forwardReceive(applicationContext, intent)
    }

    companion object {
        private const val TAG = "LoginSignupActivity"
    }
}
