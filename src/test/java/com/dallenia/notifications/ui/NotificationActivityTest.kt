/*
 * Opens NotificationActivity signed in against the StubServer on port 8080 and checks the listed
 * rows and what tapping one does. open sets a session token for user 2, builds the intent through
 * CoreApp.createIntent and polls until the list shows more than one child, then lays it out. The
 * tests read row text through texts and check order, the unread background and the started intent.
 */
package com.dallenia.notifications.ui

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.velvovan.app.R
import core.CoreApp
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
import server.StubServer
import testing.texts

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** Screen 36 of the screen table, signed in; waits until the first page has come. */
    private lateinit var activity: NotificationActivity

    private fun open(): RecyclerView {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 2)))
        // The intent comes from CoreApp.createIntent for screen 36, so it carries whatever that
        // method sets for the screen.
        val intent = (app as CoreApp).createIntent(36)
        activity = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        // Up to 100 rounds of idling plus 50 ms sleep, about 5 s, ending once the list has more
        // than one child.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
            if (list != null && list.childCount > 1) {
                list.measure(0, 0)
                // Measuring and laying out at 1080 by 5000 pixels gives the list room to bind
                // every row, so childCount counts all of them.
                list.layout(0, 0, 1080, 5000)
                return list
            }
            Thread.sleep(50)
        }
        throw AssertionError("no notifications shown")
    }

    @Test
    fun theServersNotificationsAreListedNewestFirst() {
        val list = open()
        // The server's data yields three rows; the first is the newest and the third is the
        // welcome message.
        assertEquals(3, list.childCount)
        val first = texts(list.getChildAt(0))
        assertTrue(first.containsAll(listOf("Expert", "Aisha Rahman replied to your question",
            "Try a warm bath before bedtime.", "2 hours ago")))
        assertTrue(texts(list.getChildAt(2)).contains("Welcome!"))
    }

    @Test
    fun tappingAnUnreadQuestionNotificationMarksItReadAndOpensTheQuestion() {
        val row = open().getChildAt(0)
        // An unread row has a background set.
        assertTrue(row.background != null)
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap clears the background, marking the row read in place.
        assertEquals(null, row.background)
        val started = shadowOf(activity).nextStartedActivity
        // The started intent carries the question's id 501 and the notification source key.
        assertEquals(501, started.getIntExtra("id", 0))
        assertEquals("community_notification", started.getStringExtra("key_source"))
    }
}
