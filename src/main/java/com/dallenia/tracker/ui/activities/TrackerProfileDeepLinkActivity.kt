package com.dallenia.tracker.ui.activities

import android.content.Intent
import android.os.Bundle
import animation.replaceFragment
import app.aldaren.TrackerProfileDeepLinkFragment
import app.common2.ShareUtils
import app.forms.BaseActivity
import app.core.tracker.R
import java.io.File

/**
 * Screen 69, opened by the tracker's week and development deep links: the plain host of the
 * tracker's deep link pager for the link's tracker type, which shares a picture of the screen.
 */
class TrackerProfileDeepLinkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) replaceFragment(
            R.id.container, TrackerProfileDeepLinkFragment.newInstance(
                intent.getStringExtra("tracker_type").orEmpty(), intent.getStringExtra("deeplink_url").orEmpty()
            )
        ).commit()
    }

    /** Shares the JPEG bytes as an image, through the given app when a package is named. */
    fun shareImage(bytes: ByteArray, packageName: String?) {
        val file = File(cacheDir, "share/tracker.jpg").apply { parentFile?.mkdirs(); writeBytes(bytes) }
        val intent = ShareUtils.buildImageShareIntent(this, file).setPackage(packageName)
        startActivity(Intent.createChooser(intent, getString(R.string.community_share)))
    }
}
