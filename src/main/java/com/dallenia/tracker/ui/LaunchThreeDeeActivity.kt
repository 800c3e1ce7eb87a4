/*
 * Shows a week-numbered 3D model page full-screen in a WebView and lets the user step the week
 * down or up. startModel builds the launching intent with the model URL as data plus "week" and
 * "clearCache" extras. onCreate optionally wipes the WebView cache and web storage, loads that URL
 * and reads the week. Each arrow changes the shared week field, updates the label, logs an
 * analytics event, loads the URL for the new week and disables itself. The WebChromeClient
 * re-enables both arrows when loading finishes, and a Handler re-applies the immersive flags after
 * a delay.
 */
package com.dallenia.tracker.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.core.tracker.AnalyticsEventNew
import app.core.tracker.R
import app.common2.WindowStyler
import app.forms.BaseActivity
import timber.log.Timber

class LaunchThreeDeeActivity : BaseActivity() {

    /**
     * Replaced in onCreate by the "week" extra, which also falls back to 6; the arrow handlers
     * keep it within 3 to 41, for example 4 goes to 3 and a further left press does nothing.
     */
    private var week = 6
    private lateinit var back: AppCompatImageView
    private lateinit var webView: WebView
    private lateinit var btnLeft: AppCompatImageView
    private lateinit var btnRight: AppCompatImageView
    private lateinit var txtWeek: AppCompatTextView
    /**
     * Posts the delayed immersive-mode calls; the no-argument constructor binds it to the Looper
     * of the thread that constructs the activity.
     */
    private val handler = Handler()

    /**
     * Hides the status and navigation bars and lays content out behind them; with IMMERSIVE rather
     * than sticky immersive, a user swipe brings the bars back and clears the flags, which the
     * visibility listener in onCreate handles.
     */
    private fun applyImmersiveMode() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    private fun bindViews() {
        back = findViewById(R.id.back)
        webView = findViewById(R.id.webView)
        btnLeft = findViewById(R.id.btn_left)
        btnRight = findViewById(R.id.btn_right)
        txtWeek = findViewById(R.id.txt_week)
    }

    @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.three_dee_activity)
        bindViews()
        WindowStyler.setActivityStatusBarColor(this, R.color.tracker_semi_transparent_layer)

        back.setOnClickListener {
            onBackPressed()
        }

        // Undoes the disable done in each arrow's click handler once a page reports more than 99
        // percent, so another week can't be requested while one is still loading.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress > 99) {
                    btnLeft.isEnabled = true
                    btnLeft.isClickable = true
                    btnRight.isEnabled = true
                    btnRight.isClickable = true
                }
            }
        }

        val clearCache: Boolean = intent.getBooleanExtra("clearCache", false)

        // Runs before the first load, so the page is fetched fresh instead of from the cache-first
        // mode set below.
        if (clearCache) {
            webView.clearCache(true)
            WebStorage.getInstance().deleteAllData()
        }

        // Uses cached copies even when stale, going to the network only when nothing is cached.
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webView.settings.javaScriptEnabled = true
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Applies immersive mode 2000 ms after creation, in addition to the call in onResume.
        @Suppress("MagicNumber")
        handler.postDelayed({
            applyImmersiveMode()
        }, 2000)

        // Relies on the intent data that startModel sets; `!!` throws if the activity is started
        // without a data URI.
        webView.loadUrl(intent.dataString!!)

        week = intent.getIntExtra("week", 6)

        btnLeft.setOnClickListener {
            if (week > 3) {
                week -= 1
                txtWeek.text = "Week $week"
                btnLeft.isEnabled = false
                btnLeft.isClickable = false
                AnalyticsEventNew.trackEvent("previous 3D model", week.toString())
                webView.loadUrl("https://models.example/3d?week=$week&lang=en&type=high&controls=false")
            }
        }

        btnRight.setOnClickListener {
            if (week < 41) {
                week += 1
                txtWeek.text = "Week $week"
                btnRight.isEnabled = false
                btnRight.isClickable = false
                AnalyticsEventNew.trackEvent("next 3D model", week.toString())
                webView.loadUrl("https://models.example/3d?week=$week&lang=en&type=high&controls=false")
            }
        }

        // Hide the system bars again shortly after they reappear
        window.decorView.setOnSystemUiVisibilityChangeListener {
            // Reacts only when the fullscreen flag is cleared; callbacks where it is still set are
            // ignored, so setting the flags again does not reschedule.
            if ((it and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                Timber.tag("3DActivity").d("setOnSystemUiVisibilityChangeListener")
                @Suppress("MagicNumber")
                handler.postDelayed({ applyImmersiveMode() }, 3000)
            }
        }

        txtWeek.text = "Week $week"
    }

    override fun onResume() {
        super.onResume()
        // Passes the current week, so a resume after the arrows were used reports the changed week
        // rather than the one launched with.
        AnalyticsEventNew.trackScreen(week.toString(), LaunchThreeDeeActivity::class.java.simpleName)
        applyImmersiveMode()
    }

    companion object {

        @JvmStatic
        fun startModel(context: Context, week: Int, clearCache: Boolean) {
            val intent = Intent(context, LaunchThreeDeeActivity::class.java)
            val url = "https://models.example/3d?week=$week&lang=en&type=high&controls=false"
            intent.data = Uri.parse(url)
            intent.putExtra("clearCache", clearCache)
            intent.putExtra("week", week)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }
    }
}
