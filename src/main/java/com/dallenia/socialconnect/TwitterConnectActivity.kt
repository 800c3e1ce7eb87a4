/*
 * Runs a Twitter login using a consumer key and secret from the launching intent, and returns the
 * session's auth token and user id to the calling fragment. onCreate checks both extras,
 * initializes the Twitter SDK with them, builds a login button with a result callback and clicks
 * it at once, so no user tap is needed. onActivityResult passes the login screen's result to the
 * button, which invokes that callback. Each callback path ends in setResult and finish: RESULT_OK
 * with TOKEN and DATA, or RESULT_CANCELED with an "exception" extra.
 */
package com.dallenia.socialconnect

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

    private lateinit var loginButton: TwitterLoginButton

    companion object TwitterConnectLauncher {

        fun launch(fragment: Fragment, extras: Bundle) {
            val intent = Intent(fragment.context, TwitterConnectActivity::class.java)
            intent.putExtras(extras)
            // The request code is fixed at SOCIAL_TWITTER, so the calling fragment must match on
            // it. Extras must carry "consumerKey" and "consumerSecret".
            fragment.startActivityForResult(intent, DynamicFormRenderer.SOCIAL_TWITTER)
        }

        private fun createResultIntent(
            activity: TwitterConnectActivity,
            token: String,
            result: TwitterSession?
        ): Intent {
            // Delegates to the private instance builder, which the companion can reach.
            return activity.buildResultIntent(token, result)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A non-OK code cancels and finishes here, yet the data is still forwarded to the button
        // below, so its callback can run after this.
        if (resultCode != Activity.RESULT_OK) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        loginButton.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readConsumerExtras()

        // Empty strings fail the same way as missing extras.
        if (consumerKey.isNullOrEmpty())
            throw IllegalArgumentException("Twitter: consumerKey cannot be null or empty")
        if (consumerSecret.isNullOrEmpty())
            throw IllegalArgumentException("Twitter: consumerSecret cannot be null or empty")

        val config = TwitterConfig.Builder(this)
            .logger(DefaultLogger(Log.DEBUG))
            .twitterAuthConfig(TwitterAuthConfig(consumerKey, consumerSecret))
            .debug(false)
            .build()

        // The SDK is configured with the consumer key and secret before the login button is
        // created and clicked below.
        Twitter.initialize(config)

        loginButton = TwitterLoginButton(this).apply {
            callback = object : Callback<TwitterSession>() {
                override fun failure(exception: TwitterException?) {
//                    Error
                    val intent = Intent().apply {
                        putExtra("exception", exception)
                    }
                    setResult(Activity.RESULT_CANCELED, intent)
                    finish()
                }

                override fun success(result: Result<TwitterSession>?) {
                    val tokenString: String? =
                        if (result != null && result.data != null)
                            // The token is taken from the string form of authToken, and stays null
                            // if the result, its data or the token is missing.
                            result.data.authToken?.toString()
                        else null

                    // Any "token=" text is removed before returning, so "token=abc" becomes "abc";
                    // a null token ends in RESULT_CANCELED with an exception extra.
                    if (tokenString != null) {
//                      CALL TO CREATE THE RESULT INTENT
                        val intent = createResultIntent(
                            this@TwitterConnectActivity,
                            tokenString.replace("token=", ""),
                            result?.data
                        )
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
//                        Error
                        val intent = Intent().apply {
                            putExtra("exception", Exception("Error fetching Twitter token."))
                        }

                        setResult(Activity.RESULT_CANCELED, intent)
                        finish()
                    }
                }

            }
        }

        try {
            // Clicking right away starts login without user input; anything thrown here becomes a
            // canceled result carrying that exception.
            loginButton.performClick()
        } catch (e : Exception) {
//                Error
            val intent = Intent().apply {
                putExtra("exception", e)
            }
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
    }

    private fun buildResultIntent(twitterToken: String, result: TwitterSession?): Intent {
        val bundle = Bundle()
        bundle.putString("TOKEN", twitterToken)
        // DATA is stored as a Long, so callers must read it with getLongExtra; it is 0 when there
        // is no session.
        bundle.putLong("DATA", result?.userId ?: 0L)
        val intent = Intent().apply {
            putExtras(bundle)
        }
        return intent
    }

    private fun readConsumerExtras() {
        // Each is null when absent, and onCreate rejects that.
        consumerKey = intent.getStringExtra("consumerKey")
        consumerSecret = intent.getStringExtra("consumerSecret")
    }
}
