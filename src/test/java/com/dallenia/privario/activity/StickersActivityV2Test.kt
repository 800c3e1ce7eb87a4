/*
 * Drives the sticker editor end to end with Robolectric against a stub server. Each test signs a
 * member in, stores the booth's art, and opens the editor through the picker. It then taps frames
 * or stickers and saves. openTheEditor must run first, because tapASticker and save act on the
 * editor it returns. save pops the editor's started intents until it finds the post screen's
 * intent, which the second test carries into posting and the third checks for its sticker list.
 */
package com.dallenia.privario.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.common.photobooth.adapter.StickerGridFragment
import app.common.photobooth.adapter.StickerUnlockDialog
import app.endpoints.AppEndPointProvider
import app.endpoints.MenuToolsEndPointProvider
import app.endpoints.PrivaRioEndPointProvider
import app.navigation.CommunityRouter
import app.repository.AppNetworkRepository
import app.repository.AppRepository
import cartapi.CartEndPointProvider
import com.dallenia.privario.multitouch.MotionView
import com.dallenia.community.ui.PostDetailsActivity
import com.google.android.material.tabs.TabLayout
import com.velvovan.app.R
import core.CoreApp
import app.prefs.TickledPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BoothPostEndpoints
import server.StubServer
import testing.addAnImageToTheMediaStore
import testing.answerOnTheMainThread
import testing.runTheUpload
import testing.shareTheMoment
import testing.texts
import testing.pickTheFirstImage
import testing.waitFor
import java.io.File
import java.time.Duration
import z3.LocalRepository

@RunWith(RobolectricTestRunner::class)
class StickersActivityV2Test {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so every test starts its own server on port 8080
     * with the data directory loaded, and stop() closes it so the next test can bind the port.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** A member signed in, with the booth's art stored as the app stores it when the config names a new version. */
    @Before
    fun signIn() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 10).put("full_name", "Member 10")))
        // commit() writes synchronously, so the user id is stored before the frames fetch below
        // and before any screen opens.
        TickledPrefs.getPrefs(app).edit().putString("tickled_user_id", "10").commit()
        // runBlocking holds the test until the fetch has finished, so the art is stored before the
        // editor looks for it.
        runBlocking(Dispatchers.IO) {
            AppRepository(LocalRepository(), AppNetworkRepository(AppEndPointProvider.provide(), CartEndPointProvider.provide(),
                PrivaRioEndPointProvider.provide(), MenuToolsEndPointProvider.provide(), app)).fetchPrivaRioFrames(app, 1)
        }
    }

    /** The photo booth entry opens the picker with "addSticker"; the image picked there and Next open the sticker editor. */
    private fun openTheEditor(): StickersActivityV2 {
        addAnImageToTheMediaStore()
        // A bare activity is enough as the launcher: its shadow records the intent the router
        // starts instead of opening it.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommunityRouter.openStickerEditor(screen, null)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(PrivaRioActivity::class.java.name, opened.component?.className)
        // pickTheFirstImage returns the picker activity after an image is chosen, and its next
        // started-for-result intent must name the editor.
        val editor = shadowOf(pickTheFirstImage(opened)).nextStartedActivityForResult.intent
        assertEquals(StickersActivityV2::class.java.name, editor.component?.className)
        return Robolectric.buildActivity(StickersActivityV2::class.java, editor).setup().get()
    }

    /** Opens the stickers tab and the sheet of category [index], and taps its first sticker. */
    private fun tapASticker(editor: StickersActivityV2, index: Int) {
        editor.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val strip = editor.findViewById<RecyclerView>(R.id.sticker_list)
        // Waits until the strip has a row at position index; for index 1 that means at least two
        // categories are loaded.
        waitFor { (strip.adapter?.itemCount ?: 0) > index }
        // findViewHolderForAdapterPosition finds only bound rows, so the strip is measured and
        // laid out first; a missing row makes the !! throw.
        laidOut(strip).findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        waitFor { editor.findViewById<ViewPager>(R.id.view_pager).currentItem == index }
        // Advancing the main looper's clock by a second runs the pager's delayed work, so the
        // page's grid fragment gets its view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The pager may also hold grids for neighbouring pages, so the resumed one is taken as the
        // shown page; first throws if none is resumed.
        val grid = editor.supportFragmentManager.fragments.filterIsInstance<StickerGridFragment>()
            .first { it.isResumed }.recyclerView!!
        laidOut(grid).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /**
     * Lays the list out 1080 wide and at most 1920 tall, then returns the same list so lookups can
     * chain; rows below that height stay unbound.
     */
    private fun laidOut(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    /** Save; what the editor hands to the booth post. */
    private fun save(editor: StickersActivityV2): Intent {
        shadowOf(editor).clickMenuItem(R.id.item_save)
        var post: Intent? = null
        waitFor {
            // Each round pops started intents until the queue is empty or one names the post
            // screen, dropping the ones popped before it; waitFor retries until save has started
            // the post.
            post = generateSequence { shadowOf(editor).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == PostPhotoActivity::class.java.name }
            post != null
        }
        return post!!
    }

    /** The editor opens on the frames strip, each frame showing the server's image of it; a tapped frame shows on the photo. */
    @Test
    fun theFramesStripShowsEachFrameAndATappedOneShowsOnThePhoto() {
        val editor = openTheEditor()
        val strip = editor.findViewById<RecyclerView>(R.id.bottom_list)
        // Five rows: the no-frame row, three frames and the more-frames row.
        waitFor { strip.adapter?.itemCount == 5 }
        // between the "no frame" row and the "more frames" row, the three frames
        val frames = (1..3).map { laidOut(strip).findViewHolderForAdapterPosition(it)!!.itemView }
        // A BitmapDrawable on every thumbnail means each frame's server image has loaded.
        waitFor { frames.all { it.findViewById<ImageView>(R.id.sticker_image).drawable is BitmapDrawable } }

        frames[2].performClick()
        waitFor { editor.findViewById<ImageView>(R.id.preview_image).drawable is BitmapDrawable }
    }

    /** The photo booth entry, a photo picked, a sticker placed on it and Save, then the booth post shared: its page shows it. */
    @Test
    fun aStickerPlacedOnThePickedPhotoIsPostedAndItsPageShowsIt() {
        answerOnTheMainThread()
        val editor = openTheEditor()
        val canvas = editor.findViewById<MotionView>(R.id.motion_view)
        tapASticker(editor, 0)
        // A free sticker is placed at once, so one entity means category 0's first sticker went
        // onto the canvas.
        waitFor { canvas.entities.size == 1 }

        val post = save(editor)
        // added_sticker lists the ids of the stickers left on the canvas, here only the one
        // placed, id 1.
        assertEquals(listOf("1"), post.getStringArrayListExtra("added_sticker"))
        assertTrue(File(post.getStringExtra("saved_sticker_image")!!).length() > 0)
        shareTheMoment(Robolectric.buildActivity(PostPhotoActivity::class.java, post).setup().get(), "Stickers on our photo")

        val booth = runTheUpload()
        // The upload is looked up on the server by the id extra it returned (0 if absent); its
        // booth records the same sticker id the editor sent.
        assertEquals("1", BoothPostEndpoints.find(server, "${booth.getIntExtra("id", 0)}")!!.getJSONObject("booth").getString("sticker_ids"))
        val page = Robolectric.buildActivity(PostDetailsActivity::class.java, booth).setup().visible().get()
        waitFor { texts(page.window.decorView).contains("Stickers on our photo") }
    }

    /** A premium category's sticker opens the unlock sheet; once unlocked on the server it is placed, and deleting it drops it from the post. */
    @Test
    fun aPremiumStickerIsPlacedOnceUnlockedAndADeletedOneIsNotPosted() {
        val editor = openTheEditor()
        val canvas = editor.findViewById<MotionView>(R.id.motion_view)
        tapASticker(editor, 1)
        // A premium sticker opens the unlock dialog instead of being placed, so the canvas stays
        // empty.
        waitFor { editor.supportFragmentManager.fragments.any { it is StickerUnlockDialog } }
        assertEquals(0, canvas.entities.size)
        val sheet = editor.supportFragmentManager.fragments.filterIsInstance<StickerUnlockDialog>().first()
        sheet.requireView().findViewById<View>(R.id.btn_unlock).performClick()
        waitFor { !sheet.isAdded && ShadowDialog.getLatestDialog()?.isShowing == false }

        tapASticker(editor, 1)
        waitFor { canvas.entities.size == 1 }
        val sticker = canvas.entities[0]
        // Scans every pixel, column by column from the left, for the first point inside the
        // sticker's cancel icon; first throws if the icon lies wholly off the canvas.
        val cancel = (0 until canvas.width).asSequence().flatMap { x -> (0 until canvas.height).asSequence().map { x to it } }
            .first { (x, y) -> sticker.pointInCancel(x.toFloat(), y.toFloat()) }
        // A down at time 0 and an up at 50 ms on that point make one tap on the cancel icon, which
        // removes the sticker.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, i * 50L, action, cancel.first.toFloat(), cancel.second.toFloat(), 0))
        }
        assertEquals(0, canvas.entities.size)
        // With the sticker deleted, the extra is still present but holds an empty list.
        assertEquals(emptyList<String>(), save(editor).getStringArrayListExtra("added_sticker"))
    }
}
