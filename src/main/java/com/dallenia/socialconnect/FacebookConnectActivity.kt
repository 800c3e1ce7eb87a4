/*
 * Starts a Facebook login when created, using a permission string taken from the launching intent,
 * then requests the "me/accounts" graph path with the granted token and returns both to the
 * calling fragment. onCreate reads the extra, builds a login button and a callback manager, and
 * then registers callbacks; that order matters because registerLoginCallbacks uses both lateinit
 * fields. The button is created in code and never placed in a layout, so it serves only as a
 * trigger that the login-status callback clicks. onActivityResult hands results to the callback
 * manager so LoginManager's callback can settle the outcome. Results are RESULT_OK with TOKEN and
 * DATA extras, or RESULT_CANCELED, sometimes with an "exception" extra.
 */
package com.dallenia.socialconnect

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
import com.facebook.LoginStatusCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton

class FacebookConnectActivity : AppCompatActivity() {

    private var permissions: String? = null

    private lateinit var loginButton: LoginButton

    private lateinit var callbackManager: CallbackManager

    private val accountsPath: String = "me/accounts"

    companion object FacebookConnectLauncher {

        /**
         * The caller chooses the request code and must match on it; the extras must carry a
         * "permissions" string, or onCreate throws.
         */
        fun launch(fragment: Fragment, extras: Bundle, requestCode: Int) {
            val intent = Intent(fragment.context, FacebookConnectActivity::class.java)
            intent.putExtras(extras)
            fragment.startActivityForResult(intent, requestCode)
        }

//      CREATING RESULT INTENT THAT WILL BE SENT BACK TO THE CALLING PAGE
        private fun createResultIntent(
            activity: FacebookConnectActivity,
            token: String,
            jsonObjectString: String
        ): Intent {
            // The companion can reach the instance's private builder, so this just delegates to
            // buildResultIntent.
            return activity.buildResultIntent(token, jsonObjectString)
        }

        private fun getLoginButton(activity: FacebookConnectActivity): LoginButton {
            return activity.loginButton
        }

        private fun getAccountsPath(activity: FacebookConnectActivity): String {
            return activity.accountsPath
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding comes first so the LoginManager callback registered in registerLoginCallbacks
        // can run; after that, any non-OK result code cancels and finishes, whatever the request
        // code.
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

        // An empty string is rejected just like a missing extra, and the exception is thrown
        // instead of a result being set.
        if (permissions.isNullOrEmpty())
            throw IllegalArgumentException("FacebookConnect: permissions cannot be null or empty.")

        // the whole permissions extra is passed as a single permission
        loginButton = LoginButton(this).apply {
            setPermissions(listOf(this@FacebookConnectActivity.permissions!!))
        }

        // This must exist before registerLoginCallbacks, which passes it to registerCallback.
        callbackManager = CallbackManager.Factory.create()

        registerLoginCallbacks()
    }

    private fun registerLoginCallbacks() {

        // On failure or error, any existing login is dropped and a fresh login is started by
        // clicking the button.
        LoginManager.getInstance().retrieveLoginStatus(this ,object : LoginStatusCallback {
            override fun onFailure() {
                LoginManager.getInstance().logOut()
                getLoginButton(this@FacebookConnectActivity).performClick()
            }

            override fun onCompleted(currentAccessToken: AccessToken?) {
                // The login flow starts only when a token is present and t() returns true;
                // otherwise the code logs out, and nothing here finishes the activity.
                if (currentAccessToken != null && currentAccessToken.t()) {
                    getLoginButton(this@FacebookConnectActivity).performClick()
                } else {
                    LoginManager.getInstance().logOut()
                }
            }

            override fun onError(fe: Exception) {
                LoginManager.getInstance().logOut()
                getLoginButton(this@FacebookConnectActivity).performClick()
            }

        })

        //lateinit callbackManager has already been initialized above in onCreate()
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onError(exception: FacebookException) {
                s.a.a.f("FacebookConnectActivity").c("Facebook connect error: " + exception.message)
                val intent = Intent()
                intent.putExtra("exception", exception)
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }

            override fun onCancel() {
                val intent = Intent()
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }

            override fun onSuccess(result: LoginResult) {
                // The graph request uses the token from the login result, and its callback sets
                // the final result.
                GraphRequest.newGraphPathRequest(result.accessToken,
                    getAccountsPath(this@FacebookConnectActivity)
                ) { response ->

                    s.a.a.f("FacebookConnectActivity").a("onSuccess response:: " + response.jsonObject?.toString())

                    // A null JSON body or a null access token each end in RESULT_CANCELED with an
                    // explanatory exception extra.
                    if (response.jsonObject != null) {
                        if(result.accessToken != null) {
//                            CALL TO CREATE THE RESULT INTENT
                            val intent = createResultIntent(
                                this@FacebookConnectActivity,
                                result.accessToken.q().toString(),
                                response.jsonObject.toString()
                            )
                            // TOKEN is the string form of q() on the access token, and DATA is the
                            // whole response JSON as text.
                            setResult(Activity.RESULT_OK, intent)
                            finish()

                        } else {
                            val intent = Intent()
                            intent.putExtra(
                                "exception",
                                Exception("Error fetching Facebook token.")
                            )
                            setResult(Activity.RESULT_CANCELED, intent)
                            finish()
                        }

                    } else {
                        val intent = Intent()
                        intent.putExtra("exception", Exception("Facebook JsonObject is null."))
                        setResult(Activity.RESULT_CANCELED, intent)
                        finish()
                    }

                }.i()
            }

        })

        // The tracker finishes the activity once the current token becomes null; if no result was
        // set by then, the caller receives RESULT_CANCELED with no data.
        object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
                if (currentAccessToken == null) finish()
            }
        }
    }

    private fun buildResultIntent(token: String, jsonObjectString: String): Intent {
        val bundle = Bundle()
        // Callers read the "TOKEN" and "DATA" keys as strings.
        bundle.putString("TOKEN", token)
        bundle.putString("DATA", jsonObjectString)
        return Intent().apply {
            putExtras(bundle)
        }
    }

    private fun loadPermissions() {
        // The value is null when the extra is absent, which onCreate then rejects.
        permissions = intent.getStringExtra("permissions")
    }

}
