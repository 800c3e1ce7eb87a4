/*
 * Passes FeedResponseHandler a response with three feed entries and checks what it keeps. The
 * entry with no type is dropped, while the entries on either side stay in server order. The
 * question becomes a ParentFeed and the booth a PrivaRioFeed, with snake case keys such as
 * more_comment_count and visible_time read into camel case fields.
 */
package app.feed.response

import com.dallenia.community.data.models.feed.PrivaRioFeed
import com.dallenia.community.data.models.feed.ParentFeed
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedResponseHandlerTest {

    @Test
    fun feedEntriesAreParsedInServerOrderAndABadEntryIsDroppedAlone() {
        val handler = FeedResponseHandler()
        handler.parseResponse(JSONObject("""{"status":true,"message":"ok","response":{"feed":[
            {"type":"question","reason":"asked in your group","more_comment_count":2},
            {"reason":"no type"},
            {"type":"booth","visible_time":"2h","share_url":"http://s/1"}]}}"""))

        assertTrue(handler.status)
        assertEquals(2, handler.feeds.size)
        val question = handler.feeds[0] as ParentFeed
        assertEquals("question", question.type())
        assertEquals("asked in your group", question.reason)
        assertEquals(2, question.moreCommentCount)
        val booth = handler.feeds[1] as PrivaRioFeed
        assertEquals("booth", booth.type())
        assertEquals("2h", booth.visibleTime)
    }
}
