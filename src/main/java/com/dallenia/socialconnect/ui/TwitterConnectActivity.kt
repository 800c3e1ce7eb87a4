/*
 * Runs a Twitter login from a fragment with no visible screen and returns the auth token and user
 * id as an activity result. onCreate reads the consumer key and secret from the launching intent
 * and initializes the Twitter SDK with them. It then builds an unattached TwitterLoginButton,
 * whose callback turns the login outcome into RESULT_OK or RESULT_CANCELED, and clicks it at once.
 * The SDK's result reaches that callback only because onActivityResult forwards it to the button.
 */
package com.dallenia.socialconnect.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.DefaultLogger
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterLoginButton
import ui.DynamicFormRenderer

class TwitterConnectActivity : AppCompatActivity() {

    private var consumerKey: String? = null
    private var consumerSecret: String? = null

    private lateinit var button: TwitterLoginButton

    companion object {

        fun start(fragment: Fragment, extras: Bundle) {
            val intent = Intent(fragment.context, TwitterConnectActivity::class.java)
            intent.putExtras(extras)
            // The request code is always SOCIAL_TWITTER, so callers tell this result apart by it.
            fragment.startActivityForResult(intent, DynamicFormRenderer.SOCIAL_TWITTER)
        }
    }

    /**
     * DATA here is a Long user id, or 0 when the session is null, unlike the String DATA in the
     * Facebook result, so readers must use getLong.
     */
    private fun buildResultIntent(token: String, session: TwitterSession?): Intent {
        val bundle = Bundle().apply {
            putString("TOKEN", token)
            putLong("DATA", session?.userId ?: 0)
        }
        return Intent().apply { putExtras(bundle) }
    }

    /**
     * Load supplied data about the connection using [Intent] extras.
     */
    private fun readConsumerExtras() {
        consumerKey = intent.getStringExtra("consumerKey")
        consumerSecret = intent.getStringExtra("consumerSecret")
    }

    /**
     * A non-OK code sets RESULT_CANCELED and requests finish, but the result is still passed to
     * the button afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        button.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readConsumerExtras()
        // Either missing value throws IllegalArgumentException from onCreate before the SDK is
        // touched.
        if (consumerKey.isNullOrEmpty()) throw IllegalArgumentException("Twitter: consumerKey cannot be null or empty")
        if (consumerSecret.isNullOrEmpty()) throw IllegalArgumentException("Twitter: consumerSecret cannot be null or empty")
        val twitterConfig = TwitterConfig.Builder(this)
            .logger(DefaultLogger(Log.DEBUG))
            .twitterAuthConfig(TwitterAuthConfig(consumerKey, consumerSecret))
            .debug(false)
            .build()
        // Initialization comes before the button is built, so the button's login uses these
        // consumer credentials.
        Twitter.initialize(twitterConfig)
        button = TwitterLoginButton(this).apply {
            this.setCallback(object : Callback<TwitterSession>() {
                override fun failure(e: TwitterException) {
                    setResult(Activity.RESULT_CANCELED, Intent().apply { putExtra("exception", e) })
                    finish()
                }

                override fun success(result: Result<TwitterSession>?) {
                    // A null result, session or token leads to the cancelled branch below.
                    val token = result?.data?.authToken
                    val session = result?.data
                    if (token != null) {
                        setResult(
                            Activity.RESULT_OK,
                            buildResultIntent(
                                token.toString().replace("token=", ""),
                                session
                            )
                        )
                        finish()
                    } else {
                        setResult(Activity.RESULT_CANCELED, Intent().apply { putExtra("exception", Exception("Error fetching Twitter token.")) })
                        finish()
                    }
                }
            })
        }
        // Any exception raised while starting the login becomes a RESULT_CANCELED result that
        // carries the exception, instead of a crash.
        try {
            button.performClick()
        } catch (e: Exception) {
            setResult(Activity.RESULT_CANCELED, Intent().apply { putExtra("exception", e) })
            finish()
        }
    }
}
