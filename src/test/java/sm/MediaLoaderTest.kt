/*
 * Checks that a second load by MediaLoader yields the same folders and Gallery images as the
 * first. One image is inserted into Robolectric's media store, and the first result's folders and
 * Gallery images are copied into lists. The test then loads again and compares the new pair with
 * those copies. It relies on the second load updating the LiveData that the first call returned.
 */
package sm

import android.content.ContentValues
import android.provider.MediaStore.Images.Media
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class MediaLoaderTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Loading the gallery again lists each folder and image once, as the first load did. */
    @Test
    fun aSecondLoadListsEachImageOnce() {
        app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(Media.DISPLAY_NAME, "kid.png")
            put(Media.MIME_TYPE, "image/png")
            put(Media.SIZE, 2048)
            put(Media.WIDTH, 40)
            put(Media.HEIGHT, 30)
        })
        val loader = MediaLoader()
        val data = loader.loadImages(app)
        waitFor { data.value != null }
        val first = data.value!!
        // The copies are snapshots, so a later load that changed these collections in place could
        // not make the comparison pass trivially.
        val folders = first.first.toList()
        val images = first.second.getValue("Gallery").toList()
        loader.loadImages(app)
        // The second call's return value is ignored, so the test waits on the first LiveData until
        // it holds a pair object other than the first one.
        waitFor { data.value !== first }
        assertEquals(folders, data.value!!.first)
        assertEquals(images, data.value!!.second["Gallery"])
    }
}
