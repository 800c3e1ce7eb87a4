package com.dallenia.utils.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.common2.ShareUtils
import com.velvovan.app.R
import java.io.File

/**
 * Shows the screenshot that MainActivity2 caught, from its bytes or its uri, and shares it.
 */
class ScreenShotActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screenshot)
        val bytes = intent.getByteArrayExtra("bytes")
        val uri: Uri? = intent.getParcelableExtra("uri")
        val image = findViewById<ImageView>(R.id.img_screenshot)
        if (bytes != null) image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)) else image.setImageURI(uri)
        findViewById<ImageView>(R.id.img_share).setOnClickListener {
            // Bytes are shared from a file in the cache's share folder, which the app's file provider serves.
            val share = if (bytes == null) Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                else ShareUtils.buildImageIntent(this, File(cacheDir, "share/screenshot.png").apply { parentFile?.mkdirs(); writeBytes(bytes) })
            startActivity(Intent.createChooser(share, getString(R.string.screenshot_share)))
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, bs: ByteArray?, uri: Uri?): Intent =
            Intent(context, ScreenShotActivity::class.java).putExtra("bytes", bs).putExtra("uri", uri)
    }
}
