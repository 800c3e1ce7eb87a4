/*
 * Runs a two-step pick for a caller that start() launches under request 434. A frame tap stores
 * the frame and opens PrivaRioActivity in sticker mode under request 100. The stored frame is
 * saved under "frame" so it survives recreation while the picker is open. On the picker's OK
 * result it is merged into the returned intent.
 */
package com.dallenia.privario.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.forms.BaseActivity
import app.modules.privario.R
import app.modules.privario.ui.FramesFragment
import com.dallenia.privario.data.dtos.ParentTownStickerImages
import app.privario.rows.FrameItemViewModel as FrameModel

/**
 * Lists frames and opens the photo picker in sticker mode for the chosen frame. When the picker's
 * flow comes back done, the chosen frame goes back to the caller as the sticker editor reads it.
 */
class PrivarioFramesActivity : BaseActivity(), FramesFragment.FrameSelectionListener {

    companion object {
        fun start(context: Activity) {
            val intent = Intent(context, PrivarioFramesActivity::class.java)
            context.startActivityForResult(intent, 434)
        }
    }

    /**
     * Set on selection and restored from saved state; read only when the picker returns.
     */
    private var frame: ParentTownStickerImages? = null

    override fun onFrameSelected(model: FrameModel?) {
        frame = model?.image
        Intent(this, PrivaRioActivity::class.java)
            .apply {
                putExtra("parentTownStickerImage", model?.image)
                putExtra("addSticker", true)
                // Inside apply the receiver is the Intent, so startActivityForResult resolves to
                // this activity and launches that intent.
                startActivityForResult(this, 100)
            }
    }

    fun showFramesFragment() {
        FramesFragment.create().run {
            supportFragmentManager.beginTransaction().replace(R.id.container, this).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        frame = savedInstanceState?.getParcelable("frame")
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            showFramesFragment()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("frame", frame)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // With no stored frame no result is set, but the activity still finishes.
            frame?.let {
                setResult(RESULT_OK, (data ?: Intent()).putExtra("ParentTownStickerImages", it)
                    .putExtra("StickerImagePath", it.pbStickerImageUrl))
            }
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
