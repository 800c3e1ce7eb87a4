/*
 * Signs in a Google account for read-only YouTube access and returns that account's OAuth token to
 * the calling fragment. onCreate reads the app name and a comma-separated list of parts, builds a
 * credential and opens the account picker once GET_ACCOUNTS is granted, requesting that permission
 * first when needed. An OK from the picker sets the account name and calls requestChannelList,
 * which runs channels.list on an IO thread and returns the credential's token. A recoverable auth
 * error opens a consent screen whose OK, under the same request code, reruns the request. A
 * denial, a non-OK activity result or any other error ends in RESULT_CANCELED, and onDestroy
 * disposes a pending request.
 */
package com.dallenia.socialconnect

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.util.ExponentialBackOff
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.youtube.YouTube
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import ui.DynamicFormRenderer

class YoutubeConnectActivity : AppCompatActivity() {

    private var appName: String? = null

    private var permissions: String? = null

    private lateinit var credential: GoogleAccountCredential

    /**
     * Holds the running channel request so onDestroy can dispose it.
     */
    private var disposable: Disposable? = null

    companion object YoutubeConnectLauncher {

        // authorization recovery shares the account picker's request code
        private const val REQUEST_ACCOUNT_PICKER = 100
        private const val REQUEST_AUTHORIZATION = 100
        /**
         * This code differs from the picker's, so onRequestPermissionsResult can recognize its own
         * request.
         */
        private const val REQUEST_PERMISSION_GET_ACCOUNTS = 101

        fun launch(fragment: Fragment, extras: Bundle) {
            val intent = Intent(fragment.context, YoutubeConnectActivity::class.java)
            intent.putExtras(extras)
            // The request code is fixed at SOCIAL_YOUTUBE; the extras must carry
            // "youtube_project_app_name" and "youtube_permissions".
            fragment.startActivityForResult(intent, DynamicFormRenderer.SOCIAL_YOUTUBE)
        }

//      CREATING RESULT INTENT THAT WILL BE SENT BACK TO THE CALLING PAGE
        private fun createResultIntent(activity: YoutubeConnectActivity, token: String): Intent {
            return activity.buildResultIntent(token)
        }

        /**
         * These accessors read private instance state from the Completable body in
         * requestChannelList.
         */
        private fun getCredential(activity: YoutubeConnectActivity): GoogleAccountCredential {
            return activity.credential
        }

        private fun getPermissions(activity: YoutubeConnectActivity): String? {
            return activity.permissions
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK from the account picker is acted on, and any non-OK result from any request
        // cancels. Because REQUEST_AUTHORIZATION equals REQUEST_ACCOUNT_PICKER, an OK from the
        // consent screen also lands here. It then reruns requestChannelList, setting the
        // account name only when its data carries one.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ACCOUNT_PICKER) {
                data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)?.let { credential.setSelectedAccountName(it) }
                requestChannelList()
            }
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readIntentExtras()

        // require throws IllegalArgumentException for a null or empty value before any credential
        // or permission work begins.
        require(!appName.isNullOrEmpty()) { "Youtube: appName cannot be null or empty." }
        require(!permissions.isNullOrEmpty()) { "Youtube: permissions cannot be null or empty." }

        // The OAuth scope is fixed at youtube.readonly; the permissions extra only selects the
        // parts for channels.list.
        credential = GoogleAccountCredential.usingOAuth2(applicationContext, listOf("https://www.googleapis.com/auth/youtube.readonly"))
        credential.setBackOff(ExponentialBackOff())

        // If the permission is already held, the picker opens directly; otherwise the answer
        // arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            startAccountPicker()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.GET_ACCOUNTS),
                REQUEST_PERMISSION_GET_ACCOUNTS
            )
        }
    }

    override fun onDestroy() {
        // The request is disposed only if one was started and is still live.
        if (disposable?.isDisposed?.not() == true) disposable?.dispose()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array counts as a denial and cancels, and other request codes are
        // ignored here.
        if (requestCode == REQUEST_PERMISSION_GET_ACCOUNTS &&
            (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        ) {
            startAccountPicker()
        } else if (requestCode == REQUEST_PERMISSION_GET_ACCOUNTS) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Only TOKEN is set; this builder adds no DATA extra.
     */
    private fun buildResultIntent(youtubeToken: String): Intent {
        val bundle = Bundle()
        bundle.putString("TOKEN", youtubeToken)
        return Intent().apply {
            putExtras(bundle)
        }
    }

    private fun requestChannelList() {
        // A new transport and client are built on every call, including the rerun after consent.
        val transport = NetHttpTransport()
        val jsonFactory = GsonFactory.getDefaultInstance()
        val requestYoutube = YouTube.Builder(transport, jsonFactory, credential)
            .setApplicationName(appName)
            .build()

        disposable = Completable.create { emitter ->
                val returnedList = mutableListOf<String>()
                // The parts are split on commas without trimming, so "snippet, id" yields
                // "snippet" and " id".
                val listRequest = requestYoutube.channels().list(permissions?.split(","))
                // Getting the token and executing the request are blocking calls, which is why
                // this body runs on Schedulers.io().
                listRequest.setOauthToken(getCredential(this).token)
                val channelListResponse = listRequest.execute()

                val items = channelListResponse.items
                // Both branches set RESULT_OK with only the credential's token; the channel
                // details collected below do not reach the result.
                if (items == null || items.isEmpty()) {
                    val intent = createResultIntent(
                        this@YoutubeConnectActivity,
                        getCredential(this@YoutubeConnectActivity).token
                    )
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    with(items[0])
                    {
                        returnedList.add(
                            "This channel's ID is ${id}. " +
                                    "Its title is '${snippet.title}'"
                        )
                    }
                    val intent = createResultIntent(
                        this@YoutubeConnectActivity,
                        getCredential(this@YoutubeConnectActivity).token
                    )
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                // Completion goes to the empty Action, while anything thrown above reaches the
                // error Consumer on the main thread.
                emitter.onComplete()

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Action { }
                ,
                Consumer<Throwable> { throwable ->
                    if (throwable is UserRecoverableAuthIOException) {
                        // The consent screen's intent comes from the exception; finishing is left
                        // to how that screen returns.
                        startActivityForResult(throwable.intent, REQUEST_AUTHORIZATION)
                    } else {
//                        Error
                        val intent = Intent().apply {
                            putExtra("exception", throwable)
                        }

                        setResult(Activity.RESULT_CANCELED, intent)
                        finish()
                    }
                })

    }

    private fun startAccountPicker() {
        // The chosen account comes back in onActivityResult under REQUEST_ACCOUNT_PICKER.
        startActivityForResult(
            credential.newChooseAccountIntent(),
            REQUEST_ACCOUNT_PICKER
        )
    }

    private fun readIntentExtras() {
        // Missing extras leave these null, and onCreate's require checks reject that.
        appName = intent?.getStringExtra("youtube_project_app_name")
        permissions = intent?.getStringExtra("youtube_permissions")
    }

}
