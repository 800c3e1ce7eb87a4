/*
 * Hosts the tracker screen. onCreate sets remote-config defaults, reads the tracker flag and a
 * minimum-API value, takes the tracker type and two healing flags from the intent extras, and
 * passes them all to TrackerFragment.newInstance. The toolbar menu finishes the screen or opens
 * the "more" deep link, the notifications screen or a localized FAQ page in a web view. As a
 * Callback2, onComplete drops the tracker type extra and recreates the activity, so onCreate
 * builds the fragment again without that forced type.
 */
package com.dallenia.tracker.ui

import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.utils.activity.WebViewActivity

import app.common.DeviceInfo
import app.common2.DeepLinkRouter
import app.navigation.NotificationsNavigator
import app.prefs.Callback2
import com.velvovan.app.R
import com.dallenia.tracker.ui.fragments.TrackerFragment
import app.forms.BaseActivity
import animation.replaceFragment

class TrackerActivity : BaseActivity(), Callback2 {

    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null

    private var trackerEnabled = false
    private var enableHealing: Boolean = false
    private var healingOnboarding: Boolean = false
    private var trackerType: String? = null
    private var trackerFragment: TrackerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // setDefaultsAsync completes asynchronously, so the reads below can run before the XML
        // defaults are applied and then see the library's static defaults (false, 0).
        mFirebaseRemoteConfig = remoteConfig.apply { setDefaultsAsync(R.xml.remote_config_defaults) }

        trackerEnabled = remoteConfig.getBoolean("tracker_enabled")

        val intent = intent
        intent?.extras?.let { bundle ->
            trackerType = bundle.getString("tracker_type")
            // Each healing flag is read only when its key is present; otherwise the field keeps
            // false.
            if (bundle.containsKey("enable_healing")) {
                enableHealing = bundle.getBoolean("enable_healing")
            }
            if (bundle.containsKey("healing_onboarding")) {
                healingOnboarding = bundle.getBoolean("healing_onboarding")
            }
        }

        // Uses 0 if the config value is missing or not an integer. The fragment is attached only when
        // newInstance returns non-null.
        trackerFragment = TrackerFragment.newInstance(
            mFirebaseRemoteConfig?.getLong("three_dee_gallery_minimum_supported_api")!!.toInt(),
            trackerEnabled,
            trackerType,
            enableHealing,
            healingOnboarding
        )?.also { fragment ->
            replaceFragment(R.id.container, fragment).commit()
        }

        trackScreenLaunch(intent.extras, "TrackerActivity")
    }

    /**
     * Appends the device language as the lng query value, e.g. a language of "en" ends the URL
     * with "?lng=en".
     */
    private fun buildFaqUrl(context: Context): String {
        return "https://faq.example/healing/faq/web-view?lng=" + DeviceInfo.getLanguage(context)
    }

    private fun openFaq() {
        startActivity(
            WebViewActivity.newIntent(
                this,
                buildFaqUrl(this),
                getString(R.string.tracker_lbl_healing),
                "healing tracker faqs"
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item returns true to consume the event; any other id goes to the
        // superclass.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_tools -> {
                // Routes to the "more" deep-link target.
                DeepLinkRouter.navigate(
                    this,
                    "more",
                    null,
                    false,
                    ""
                )

                return true
            }
            R.id.action_notifications -> {
                NotificationsNavigator.openTargetScreen(this, null)
                return true
            }
            R.id.action_faq -> {
                openFaq()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /** The tracker changed (a kid added, a due date set, healing started): show the user's tracker anew. */
    override fun onComplete() {
        // recreate reuses this same intent, so without removing the extra, onCreate would pass the
        // old tracker_type to the fragment again.
        intent.removeExtra("tracker_type")
        recreate()
    }

}
