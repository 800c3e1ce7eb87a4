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
import com.dallenia.loginsignup.databinding.ActivityLoginSignUpBinding
import com.dallenia.loginsignupv2.LoginSignupAnalytics
import dagger.hilt.android.AndroidEntryPoint
import ok.b_2
import org.json.JSONException
import org.json.JSONObject
import os.c1_2
import os.h1_2
import os.w0_2
import vh.e0_2
import vh.m_2
import wn.d_2

@AndroidEntryPoint
class LoginSignUpActivity : Hilt_LoginSignUpActivity() {

    private val mTAPFirebaseManager: e0_2 by lazy {
        e0_2(applicationContext)
    }

    val binding by lazy { ActivityLoginSignUpBinding.inflate(layoutInflater) }
    private val notificationPermission =
        io.c_2(this, null, false)

    private fun getCurrentFragment(): Fragment? {
        val navHostFragment =
            supportFragmentManager.k0(R.id.nav_host_fragment)
        val fragments = navHostFragment?.childFragmentManager?.A0()
        // Null when the nav host is missing or has no children; otherwise the first child
        // fragment.
        return if (fragments.isNullOrEmpty()) null else fragments[0]
    }

    private fun initFirebase() {

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(resources.getInteger(R.integer.firebase_cache_expiration).toLong())
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The listener is tied to this activity, so it is not called after the activity stops.
        // Until activation, getString reads the XML defaults set above.
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task: Task<Boolean?> ->
                if (task.isSuccessful) {
                    val updated = task.result == true
                    b_2.a.a(TAG, "Remote config updated => %b", updated)
                }
            }
    }

    private fun initializeAppLaunchCountIfZero() {
        val launchCount = m_2.N(this)
        if (launchCount == 0) {
            m_2.y0(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results arrive at the activity, so they are passed on to the visible nav fragment as
        // well.
        getCurrentFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall", "TP_OnBackPressedDetector")
    override fun onBackPressed() {
        // When t0() is 1, back shows an exit confirmation instead of the default handling.
        if (supportFragmentManager.t0() == 1) {
            val jsonConfig: String =
                mFirebaseRemoteConfig.getString("onboarding_exit_message")
            // Fallback used when the config is not valid JSON, has no entry for the current m_2.B2
            // key, or that entry has no "message". Each of these throws JSONException.
            var message: String = getString(R.string.onboarding_exp1_parenting)
            try {
                val jsonObject = JSONObject(jsonConfig)
                val currentExp: String = m_2.B2(applicationContext)
                // For a config of {"k":{"message":"Hi"}} and a key of "k", the message is "Hi".
                message =
                    jsonObject.getJSONObject(currentExp).getString("message")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            w0_2
                .b(
                    message,
                    getString(R.string.onboarding_exp1_label_onboarding_exit_title),
                    getString(R.string.community_no),
                    getString(R.string.community_yes),
                    R.drawable.ic_logo_48dp
                ) { whichButton, _ ->
                    if (whichButton == "button_secondary_secondary") {
                        finish()
                    }
                }
                .show(supportFragmentManager, "confirmation_alert")
            LoginSignupAnalytics.trackOnBoardingBackButtonPressed()
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        h1_2.e(window, R.color.on_boarding_bg)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        initFirebase()
        notificationPermission.q { isGranted ->
            d_2.a.a().q(this@LoginSignUpActivity, isGranted)
        }

        val extras = intent.extras
        // A missing extra counts as false, so nothing is tracked.
        if (extras != null && extras.getBoolean("pull_onboarding_notification", false)) {
            LoginSignupAnalytics.trackLoginNotificationClicked()
        }

        initializeAppLaunchCountIfZero()
        val navHostFragment =
            supportFragmentManager.k0(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.Y2()
        val graph = navController.G()
        val navGraph = graph.b(R.xml.nav_login_signup_v2)

        // Only on first creation. On recreation the nav controller restores its own state, and
        // resetting the graph here would lose the back stack.
        if (savedInstanceState == null) {
            if (!m_2.J0(applicationContext)) {
                navGraph.W(R.id.loginOptionsFragment)
                navController.o0(navGraph, Bundle())
            }
        }

        mTAPFirebaseManager.n(intent)

        c1_2.c
            .a()
            .g(applicationContext, intent)
    }

    companion object {
        private const val TAG = "LoginSignupActivity"
    }
}
