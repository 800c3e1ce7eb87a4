package com.dallenia.viewpagergallery

import android.app.Activity
import android.net.Uri
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.deeplink.tracker.TrackerDeeplinkProcessor
import com.velvovan.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class GalleryViewPagerFragmentTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun theBabySizeLinkOpensTheGalleryAtItsWeek() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val link = Uri.parse("https://example.com/tracker/baby-size/pregnant/week?week=12")
        TrackerDeeplinkProcessor(home).process(link.path!!, link)

        val intent = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(GalleryViewPagerActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<ViewPager2>(R.id.gallery_images) != null }
        val pager = activity.findViewById<ViewPager2>(R.id.gallery_images)
        assertEquals(5, pager.adapter!!.itemCount)
        assertEquals(2, pager.currentItem)
        assertEquals("12", activity.findViewById<TextView>(R.id.week_indicator).text.toString())
    }
}
