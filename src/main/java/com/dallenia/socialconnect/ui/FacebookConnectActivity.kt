/*
 * Runs a Facebook login with no screen of its own and returns the outcome to the calling fragment
 * as an activity result. onCreate reads the permissions extra, builds an unattached LoginButton
 * and a CallbackManager, and then startLogin checks the stored login status and clicks the button
 * to begin the SDK flow. The SDK's activity result is forwarded through onActivityResult to the
 * CallbackManager, which calls the registered callback. On success an asynchronous Graph request
 * to the accountsPath path runs, and its JSON and the access token become the RESULT_OK extras.
 * Cancels, errors and missing data end with RESULT_CANCELED, some with an "exception" extra.
 */
package com.dallenia.socialconnect.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.LoginStatusCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton

import app.log.Logger

class FacebookConnectActivity : AppCompatActivity() {

    private var permissions: String? = null
    private lateinit var loginButton: LoginButton
    private lateinit var callbackManager: CallbackManager
    private val accountsPath = "me/accounts"

    companion object {

        /**
         * The caller picks the request code, and the result arrives in that fragment's
         * onActivityResult under it.
         */
        fun start(fragment: Fragment, extras: Bundle, requestCode: Int) {
            val intent = Intent(fragment.context, FacebookConnectActivity::class.java)
            intent.putExtras(extras)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private fun startLogin() {

        // On error or failure, any cached session is logged out first, so the click starts a fresh
        // login.
        LoginManager.getInstance().retrieveLoginStatus(this, object : LoginStatusCallback {
            override fun onError(exception: Exception) {
                LoginManager.getInstance().logOut()
                loginButton.performClick()
            }

            override fun onFailure() {
                LoginManager.getInstance().logOut()
                loginButton.performClick()
            }

            override fun onCompleted(accessToken: AccessToken) {
                if (accessToken.isExpired) loginButton.performClick() else LoginManager.getInstance().logOut()
            }
        })

        // These callbacks fire only when onActivityResult passes the SDK's result into
        // callbackManager.
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // The request uses the token just granted; its callback logs the raw JSON and
                    // then decides the activity result.
                    val graphRequest =
                        GraphRequest.newGraphPathRequest(
                            loginResult.accessToken,
                            accountsPath
                        ) { Logger.debug("FacebookConnectActivity", "onSuccess response:: ${it.jsonObject}"); handleResponse(loginResult, it) }
                    graphRequest.executeAsync()
                }

                override fun onCancel() {
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }

                override fun onError(exception: FacebookException) {
                    Logger.error("FacebookConnectActivity", "Facebook connect error: ${exception.message}")
                    setResult(Activity.RESULT_CANCELED, Intent().apply { putExtra("exception", exception) })
                    finish()
                }

                // The JSON is checked before the token, and each missing piece ends the activity
                // with RESULT_CANCELED and its own exception message; otherwise the token string
                // and the JSON text are returned.
                private fun handleResponse(loginResult: LoginResult, graphResponse: GraphResponse) {
                    if (graphResponse.jsonObject != null) {
                        if (loginResult.accessToken != null) {
                            setResult(
                                Activity.RESULT_OK,
                                buildResultIntent(
                                    loginResult.accessToken.token,
                                    graphResponse.jsonObject.toString()
                                )
                            )
                            finish()
                        } else {
                            setResult(Activity.RESULT_CANCELED, Intent().apply { putExtra("exception", Exception("Error fetching Facebook token.")) })
                            finish()
                        }
                    } else {
                        setResult(Activity.RESULT_CANCELED, Intent().apply { putExtra("exception", Exception("Facebook JsonObject is null.")) })
                        finish()
                    }
                }
            })

        object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(currentAccessToken: AccessToken?, newAccessToken: AccessToken?) {
                if (newAccessToken == null) {
                    finish()
                }
            }
        }
    }

    /**
     * DATA is a String here, the Graph response's JSON text.
     */
    private fun buildResultIntent(token: String, data: String?): Intent {
        val bundle = Bundle().apply {
            putString("TOKEN", token)
            putString("DATA", data)
        }
        return Intent().apply { putExtras(bundle) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The SDK must see every result, including a cancel, so it is forwarded before the result
        // code is checked; any non-OK code then ends the activity with RESULT_CANCELED and no
        // extras.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadPermissions()
        // A missing or empty "permissions" extra throws IllegalArgumentException from onCreate, so
        // no login starts.
        if (permissions.isNullOrEmpty()) throw IllegalArgumentException("FacebookConnect: permissions cannot be null or empty.")
        // The button is never added to a layout; startLogin uses it only through performClick.
        loginButton = LoginButton(this).also {
            it.setPermissions(permissions)
        }
        callbackManager = CallbackManager.Factory.create()
        // loginButton and callbackManager must already be set here, because startLogin and its
        // callbacks use both.
        startLogin()
    }

    /**
     * Load supplied data about the connection using [Intent] extras.
     */
    private fun loadPermissions() {
        permissions = intent.getStringExtra("permissions")
    }
}
