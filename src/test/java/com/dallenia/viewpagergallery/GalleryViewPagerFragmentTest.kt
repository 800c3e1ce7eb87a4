/*
 * Follows two routes into the gallery screens. One is a baby-size deep link handled by
 * TrackerDeeplinkProcessor. The other is DeepLinkRouter's "gallery" target. Each test takes the
 * intent that a plain host activity started and launches its target with that intent. It then
 * checks the ViewPager2 the target shows. A local StubServer on port 8080 serves the data and is
 * stopped after each test.
 */
package com.dallenia.viewpagergallery

import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.common2.DeepLinkRouter
import app.deeplink.tracker.TrackerDeeplinkProcessor
import com.dallenia.data.TargetMetaData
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
    /**
     * JUnit builds a new instance of the class for each test, so each test starts its own server
     * here and stop() ends it.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun theBabySizeLinkOpensTheGalleryAtItsWeek() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val link = Uri.parse("https://example.com/tracker/baby-size/pregnant/week?week=12")
        // The processor receives the link's path and the full Uri, which carries the week=12
        // query.
        TrackerDeeplinkProcessor(home).process(link.path!!, link)

        val intent = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(GalleryViewPagerActivity::class.java, intent).setup().get()
        // The pager is looked up only after waitFor sees it in the layout.
        waitFor { activity.findViewById<ViewPager2>(R.id.gallery_images) != null }
        val pager = activity.findViewById<ViewPager2>(R.id.gallery_images)
        assertEquals(5, pager.adapter!!.itemCount)
        // For week=12 the test expects five pages, with the pager opening on index 2 and the
        // indicator reading "12".
        assertEquals(2, pager.currentItem)
        assertEquals("12", activity.findViewById<TextView>(R.id.week_indicator).text.toString())
    }

    @Test
    fun theGalleryLinkShowsItsImage() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter.navigate(home, "gallery", TargetMetaData(image = "https://img/1"), false)

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component?.className)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        // The gallery's content view holds the ViewPager2 as its first child. A single image in
        // the metadata is expected to give one page.
        assertEquals(1, (gallery.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2).adapter!!.itemCount)
    }
}
