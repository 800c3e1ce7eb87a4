/*
 * Tests PostPhotoActivity, which captions and posts a picture handed over by the sticker editor,
 * against the StubServer on port 8080. theStickerEditorsIntent writes a small JPEG to the cache
 * and passes its path with frame, sticker and count extras, and each test opens the screen with
 * that intent. The main test signs in, shares with a caption, runs the upload and follows the
 * intent the upload returns. It checks the post kept on the server and that PostDetailsActivity
 * built from that intent shows the caption and a bitmap. Other tests cover caption checks and a
 * reward broadcast received while the screen is stopped.
 */
package com.dallenia.privario.activity

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.TickledPrefs
import com.dallenia.community.ui.PostDetailsActivity
import com.dallenia.utils.network.RewardUpdate
import com.velvovan.app.R
import core.CoreApp
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BoothPostEndpoints
import server.StubServer
import testing.answerOnTheMainThread
import testing.runTheUpload
import testing.shareTheMoment
import testing.startedUpload
import testing.texts
import testing.views
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class PostPhotoActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun aMomentSharedIsUploadedPostedAndItsPageShowsIt() {
        answerOnTheMainThread()
        signIn(7)
        val screen = openedAsTheStickerEditorOpensIt()
        shareTheMoment(screen, "Our first day at the beach")

        // The returned intent carries the new post's id and the is_from_privario flag, and later
        // opens its page.
        val booth = runTheUpload()
        val id = booth.getIntExtra("id", 0)
        assertTrue(booth.getBooleanExtra("is_from_privario", false))
        // After the upload a notification channel with id "123" must exist.
        assertTrue(app.getSystemService(NotificationManager::class.java).getNotificationChannel("123") != null)
        // the server keeps the post as sent, its picture the file uploaded under the post's key
        val kept = BoothPostEndpoints.find(server, "$id")!!.getJSONObject("booth")
        assertEquals("Our first day at the beach", kept.getString("message"))
        assertEquals("3", kept.getString("frame_id"))
        assertEquals("11,12", kept.getString("sticker_ids"))
        // The image path must end in the user id, an underscore, digits and .jpg; for user 7 that
        // is, for example, /7_1234.jpg.
        assertTrue(Regex("/7_\\d+\\.jpg$").containsMatchIn(kept.getJSONArray("images").getJSONObject(0).getString("image")))

        // the notification's tap opens the post's page (screen 17), which shows it: its caption and its picture
        val page = Robolectric.buildActivity(PostDetailsActivity::class.java, booth).setup().visible().get()
        waitFor { texts(page.window.decorView).contains("Our first day at the beach") }
        waitFor { views(page.window.decorView).any { it.id == R.id.image_view && (it as ImageView).drawable is BitmapDrawable } }
    }

    @Test
    fun aCaptionOfOneCharacterOrOnlySpacesIsRefused() {
        val screen = openedAsTheStickerEditorOpensIt()
        // A one-character caption and a spaces-only caption must each show pb_add_caption and
        // start no upload; resetting toasts each round keeps the earlier caption's toast from
        // passing the check.
        for (caption in listOf("a", "   ")) {
            ShadowToast.reset()
            shareTheMoment(screen, caption)
            assertTrue(texts(ShadowToast.getLatestToast().view!!).contains(screen.getString(R.string.pb_add_caption)))
            assertNull(startedUpload())
        }
    }

    @Test
    fun aRewardReportedWhileTheScreenIsStoppedIsReturnedWithItsResult() {
        val controller = Robolectric.buildActivity(PostPhotoActivity::class.java, theStickerEditorsIntent()).setup()
        // Stopping the screen first means the broadcast arrives while it is not in the foreground.
        controller.pause().stop()
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent("com.service.result").putExtra("com.service.message.1", RewardUpdate(title = "50 points")))
        // Idling delivers the broadcast before the screen is restarted.
        shadowOf(Looper.getMainLooper()).idle()
        controller.restart().resume()
        val screen = controller.get()

        screen.findViewById<View>(R.id.btnSkip).performClick()
        // Skip must return the reward received while stopped, under the DATA extra of the result.
        assertEquals("50 points", shadowOf(screen).resultIntent.getParcelableExtra<RewardUpdate>("DATA")?.title)
    }

    private fun signIn(id: Int) {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", id).put("full_name", "Member $id")))
        // commit writes the user id at once, so it is stored before any screen reads it.
        TickledPrefs.getPrefs(app).edit().putString("tickled_user_id", "$id").commit()
    }

    /** The post screen with the sticker editor's saved picture, frame and stickers, as the editor starts it. */
    private fun openedAsTheStickerEditorOpensIt(): PostPhotoActivity =
        Robolectric.buildActivity(PostPhotoActivity::class.java, theStickerEditorsIntent()).setup().get()

    private fun theStickerEditorsIntent(): Intent {
        val saved = File(app.cacheDir, "moment.jpg")
        // A 40 by 30 bitmap compressed to JPEG at quality 90 gives a real image file at the path
        // passed on.
        saved.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Intent(app, PostPhotoActivity::class.java)
            .putExtra("saved_sticker_image", saved.path)
            .putExtra("added_frame", "3")
            .putExtra("added_sticker", arrayListOf("11", "12"))
            .putExtra("sticker_count", 2)
            .putExtra("is_sonogram", 0)
    }
}
