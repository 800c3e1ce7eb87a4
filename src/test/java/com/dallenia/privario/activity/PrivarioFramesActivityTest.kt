package com.dallenia.privario.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.main.AppActivity
import app.util.storage.DatabaseProvider
import com.dallenia.privario.data.dtos.ParentTownStickerImages
import com.velvovan.app.R
import core.CoreApp
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StubServer
import testing.views
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class PrivarioFramesActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    private val homes = mutableListOf<ActivityController<AppActivity>>()

    /** The home is closed before the server stops, so its late answers reach no screen of the next test. */
    @After
    fun stop() {
        homes.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private val dao = DatabaseProvider.buildDatabase(app).privarioDao()

    private fun storedFrames() = dao.observeFrames().subscribeOn(Schedulers.io()).blockingGet()

    /** Starts the home signed in, which stores the server's frames (booth/art/get) for the photo booth. */
    private fun startTheHome(): AppActivity {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        return Robolectric.buildActivity(AppActivity::class.java).setup().also { homes += it }.get()
    }

    /** Opens the frames screen as the sticker editor's "more frames" does, and answers it with its [count] rows. */
    private fun openTheFramesScreen(from: AppActivity, count: Int): Pair<PrivarioFramesActivity, List<View>> {
        PrivarioFramesActivity.start(from)
        val opened = shadowOf(from).nextStartedActivityForResult
        assertEquals(434, opened.requestCode)
        val screen = Robolectric.buildActivity(PrivarioFramesActivity::class.java, opened.intent).setup().visible().get()
        val grid = views(screen.window.decorView).filterIsInstance<RecyclerView>().single()
        waitFor { grid.adapter?.itemCount == count }
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        return screen to (0 until count).map { grid.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun theFramesScreenListsTheServersFramesAndATappedFrameOpensThePickerForTheEditor() {
        val home = startTheHome()
        waitFor { storedFrames().size == 3 }
        val (screen, rows) = openTheFramesScreen(home, 3)

        // Each frame shows its preview, the server's image of it; only the premium one (the Stars frame) its mark.
        assertTrue(rows.all { it.findViewById<View>(R.id.img_frame_preview).visibility == View.VISIBLE })
        waitFor { rows.all { it.findViewById<ImageView>(R.id.img_frame_preview).drawable is BitmapDrawable } }
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.txt_frame_premium).visibility })

        // A tapped frame opens the picker in sticker mode, with the frame.
        rows[1].performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(100, picker.requestCode)
        assertEquals(PrivaRioActivity::class.java.name, picker.intent.component?.className)
        assertTrue(picker.intent.getBooleanExtra("addSticker", false))
        assertEquals(22, picker.intent.getParcelableExtra<ParentTownStickerImages>("parentTownStickerImage")?.id)
    }

    @Test
    fun whenThePickersFlowComesBackDoneTheChosenFrameGoesBackToTheEditor() {
        val home = startTheHome()
        waitFor { storedFrames().size == 3 }
        val (screen, rows) = openTheFramesScreen(home, 3)

        rows[1].performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent())

        // The screen closes with the frame, under the extras the sticker editor reads for request 434.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals(22, result.getParcelableExtra<ParentTownStickerImages>("ParentTownStickerImages")?.id)
        assertEquals("http://localhost:8080/booth/frames/22.png", result.getStringExtra("StickerImagePath"))
    }

    @Test
    fun aNewFramesVersionReplacesTheFramesListed() {
        startTheHome()
        waitFor { storedFrames().size == 3 }

        // The server's frames change with their version: the next start stores them in place of the old.
        val stickers = server.data["stickers"] as JSONObject
        stickers.put("frames", JSONArray().put(stickers.getJSONArray("frames").getJSONObject(1)))
        (server.data["config"] as JSONObject).put("privario_sticker_version", 2)
        val home = startTheHome()
        waitFor { storedFrames().map { it.frame_id } == listOf(31) }

        val (_, rows) = openTheFramesScreen(home, 1)
        assertEquals(View.VISIBLE, rows.single().findViewById<View>(R.id.txt_frame_premium).visibility)
    }
}
