/*
 * Shows a prepared photo, lets the user publish it with a caption, and then offers sharing to
 * Facebook, WhatsApp and Instagram. onCreate reads the image path and metadata from the launching
 * intent, loads the image through Glide into the preview and a cached bitmap, and wires every
 * button. Publishing starts PrivarioImageUploaderForegroundService with the path, caption and
 * metadata, while a local receiver waits for a "com.service.result" broadcast and stores its
 * RewardUpdate in resultIntent. The published flag decides how the screen exits, and Facebook
 * login and share results reach their callbacks through callbackManager, which onActivityResult
 * feeds.
 */
package com.dallenia.privario.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.share.Sharer
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.dallenia.BoothPrefs
import com.dallenia.privario.PrivarioImageUploaderForegroundService
import com.dallenia.privario.R
import app.databinding6.AbstractShareDataBinding as ActivityPostPhotoBinding
import app.common2.NetworkUtils
import app.common2.ShareUtils
import app.common2.ToastHelper as Toaster
import app.common2.WindowStyler as WindowUtils
import app.forms.BaseActivity
import com.dallenia.utils.extensions.ActivityHelper
import app.common.AppUtils
import app.common2.KeyboardHelper
import lib.common.utils.view.hide
import lib.common.utils.view.show
import com.dallenia.utils.network.RewardUpdate
import timber.log.Timber
import java.io.File

class PostPhotoActivity : BaseActivity() {
    /**
     * Filled only by the upload broadcast; stays null if no broadcast arrives before the screen
     * closes.
     */
    private var rewardUpdate: RewardUpdate? = null
    /**
     * Set only by a publish tap that passes the caption and network checks; it switches
     * exitActivity from a plain back press to finishing with a result.
     */
    private var published = false
    /**
     * Bitmap decoded by Glide and used as the Facebook share photo; it stays null until loading
     * completes.
     */
    private var photoBitmap: Bitmap? = null
    lateinit var shareDialog: ShareDialog
    private var imagePath: String? = null
    /**
     * Sticker count from the intent, 0 when absent, forwarded to the upload service under "count".
     */
    private var count = 0
    private lateinit var broadcastReceiver: BroadcastReceiver
    private lateinit var binding: ActivityPostPhotoBinding
    private var sonogramFlag = 0
    private var frameId: String = ""
    private var stickerIds: ArrayList<String> = arrayListOf()
    /**
     * Shared by the login button and every share dialog; their callbacks fire only because
     * onActivityResult forwards results to it.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Handed back to the caller through setResult; it gains a "DATA" extra only if the upload
     * broadcast arrives before the result is set and the screen finishes.
     */
    private val resultIntent: Intent = Intent()

    /**
     * After publishing, booth mode sends a global "booth" broadcast and sets no result here, while
     * other modes return RESULT_OK with resultIntent; before publishing it falls back to the
     * default back behaviour.
     */
    private fun exitActivity() {
        if (published) {
            if (BoothPrefs(this.applicationContext).isBoothMode()) {
                val intent = Intent()
                intent.action = "booth"
                this.sendBroadcast(intent)
            } else {
                setResult(Activity.RESULT_OK, resultIntent)
            }
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun isFacebookLoggedIn(): Boolean {
        return AccessToken.getCurrentAccessToken() != null
    }

    /**
     * Prefers "saved_sticker_image" and falls back to "image_path" when that is null or empty; a
     * missing frame or sticker list becomes an empty string or list, so neither is null when
     * forwarded to the service.
     */
    private fun readIntentExtras() {
        imagePath = intent.getStringExtra("saved_sticker_image")
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = intent.getStringExtra("image_path")
        }
        count = intent.getIntExtra("sticker_count", 0)
        frameId = intent.getStringExtra("added_frame") ?: ""
        stickerIds = intent.getStringArrayListExtra("added_sticker") ?: arrayListOf()
        sonogramFlag = intent.getIntExtra("is_sonogram", 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                exitActivity()
            }
        }
        // Returns true for every item, so all menu selections count as handled, though only home
        // leads to exitActivity.
        return true
    }

    override fun onBackPressed() {
        exitActivity()
    }

    /**
     * Instagram's button is shown only when its package is installed; otherwise it keeps its
     * layout visibility.
     */
    private fun showInstagramButton() {
        val packageName = "com.instagram.android"
        if (AppUtils.isAppInstalled(packageName, packageManager)) {
            show(binding.shareToInstagram)
        }
    }

    private fun showWhatsappButton() {
        val packageName = "com.whatsapp"
        if (AppUtils.isAppInstalled(packageName, packageManager)) {
            show(binding.shareToWhatsapp)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_photo_2)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                Timber.tag("CommunityPrivario").d("Image uploaded. Broadcast received.")
                // If the extra is missing, rewardUpdate becomes null and that null overwrites any
                // earlier "DATA" value.
                rewardUpdate = intent?.getParcelableExtra("com.service.message.1")
                resultIntent.putExtra("DATA", rewardUpdate)
            }
        }
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(broadcastReceiver, IntentFilter("com.service.result"))

        ActivityHelper.setUp(this)
        val bar = supportActionBar
        bar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_back)
            // The toolbar's navigation icon is tinted white after the back indicator is set, so
            // the tint applies to the back icon.
            binding.toolbar
                .navigationIcon?.setColorFilter(
                ContextCompat.getColor(this, R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )
            it.title = getString(R.string.pb_share_your_moment)
        }

        WindowUtils.setActivityStatusBarColor(this, R.color.dark_grey)
        binding.btnShare.isActivated = true
        binding.btnSkip.isActivated = true
        // Must run before the Glide load below, which reads imagePath.
        readIntentExtras()

        // The keyboard is forced visible only if the caption field actually took focus.
        if (binding.inputCaption.requestFocus()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        binding.shareToWhatsapp.setOnClickListener {
            imagePath?.let { path ->
                ShareUtils.shareImage(
                    this,
                    File(path),
                    "com.whatsapp"
                )
            }
        }

        binding.btnShare.isActivated = true

        binding.btnShare.setOnClickListener {
            // Needs a raw length above 1 and non-blank trimmed text: "a" fails on length, "  "
            // passes length but fails the trim, " a" passes both.
            if (binding.inputCaption.text.toString()
                    .length > 1 && binding.inputCaption.text?.trim()?.isNotEmpty() == true
            ) {
                if (NetworkUtils.isConnected(this)) {
                    // Set before the upload starts, so back or skip now finishes with a result
                    // even if the service has not reported yet.
                    published = true
                    hide(binding.btnShare)
                    show(binding.textAfterPublish)
                    binding.textAfterPublish.text =
                        getString(R.string.pb_thanks_for_sharing) + "\n" + getString(R.string.pb_share_it_with_family_friends)

                    show(binding.shareToFacebook)
                    showWhatsappButton()
                    showInstagramButton()
                    hide(binding.inputCaption)
                    // The skip button appears 700 ms after publishing, once the sharing options
                    // are shown.
                    Handler().postDelayed({
                        show(binding.btnSkip)
                    }, 700)

                    val serviceIntent =
                        Intent(this, PrivarioImageUploaderForegroundService::class.java)
                    serviceIntent.action = "action_upload_image"
                    // The same path is sent under three keys.
                    serviceIntent.putExtra("bitmap", imagePath)
                    serviceIntent.putExtra("saved_sticker_image", imagePath)
                    serviceIntent.putExtra("image_path", imagePath)
                    serviceIntent.putExtra("count", count)
                    serviceIntent.putExtra("caption", binding.inputCaption.text.toString())
                    serviceIntent.putExtra("frameId", frameId)
                    serviceIntent.putExtra("stickerIds", stickerIds)
                    serviceIntent.putExtra("is_sonogram", sonogramFlag)
                    this.startService(serviceIntent)
                    KeyboardHelper.hideKeyboard(binding.inputCaption)
                } else {
                    Toaster.show(this, getString(R.string.recycler_internet_msg), 1)
                }

            } else {
                Toaster.show(this, getString(R.string.pb_add_caption), 2)
            }
        }

        // A successful login re-clicks the Facebook share button, which now finds a token and
        // opens the share dialog.
        binding.loginButton.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    binding.shareToFacebook.performClick()
                    Timber.tag("CommunityPrivario").d("onSuccess: FB Login successful")
                }

                override fun onCancel() {
                    Timber.tag("CommunityPrivario").d("onCancel: Login cancelled")
                }

                override fun onError(exception: FacebookException) {
                    exception.printStackTrace()
                    Timber.tag("CommunityPrivario").e(exception, "onError: ")
                }
            })

        // imagePath must be set by now; onLoadCleared does nothing, so the preview and photoBitmap
        // keep the last bitmap.
        Glide.with(this).asBitmap().load(File(imagePath!!)).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?,
            ) {
                binding.imagePreview.setImageBitmap(resource)
                photoBitmap = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

        binding.shareToInstagram.setOnClickListener {
            imagePath?.let { path ->
                ShareUtils.shareImage(
                    this, File(path),
                    "com.instagram.android"
                )
            }
        }

        binding.shareToFacebook.setOnClickListener {
            if (isFacebookLoggedIn()) {
                // Each tap builds a new dialog and registers a new callback on the shared
                // callbackManager.
                shareDialog = ShareDialog(this)
                val photo = SharePhoto.Builder()
                    .setBitmap(photoBitmap)
                    .setCaption(binding.inputCaption.text.toString())
                    .build()
                val content = SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build()

                shareDialog.registerCallback(
                    callbackManager,
                    object : FacebookCallback<Sharer.Result> {
                        override fun onSuccess(result: Sharer.Result) {
                            Timber.tag("CommunityPrivario").d("result: $result")
                            Toaster.show(
                                this@PostPhotoActivity,
                                resources.getString(R.string.shared_to_facebook),
                                3
                            )
                        }

                        override fun onCancel() {
                            Timber.tag("CommunityPrivario").d("onCancel: ")
                        }

                        override fun onError(error: FacebookException) {
                            Timber.tag("CommunityPrivario").e(error, "onError: ")
                        }
                    })
                // WEB mode is requested, and the bitmap cached by the Glide load is the photo
                // shared.
                shareDialog.show(content, ShareDialog.Mode.WEB)
            } else {
                // Without a token the hidden login flow runs instead, and its onSuccess clicks
                // this button again.
                binding.loginButton.performClick()
            }
        }

        // The result is set here and then set again identically by exitActivity when published in
        // normal mode; when not yet published, the default back behaviour finishes the screen with
        // this result.
        binding.btnSkip.setOnClickListener {
            setResult(Activity.RESULT_OK, resultIntent)
            exitActivity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result to callbackManager so the Facebook login and share callbacks above
        // receive their outcomes.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The receiver is registered from onCreate until onDestroy, so a "com.service.result"
     * broadcast is captured even while the activity is stopped.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }
}
