/*
 * Checks that the PrivaRio picker returns RESULT_OK for an image tapped just after the activity is
 * recreated. A picture is added to the media store, the picker opens and waits for its grid to
 * fill. The test then holds the folders LiveData's internal lock while it recreates, taps the
 * first row and picks the photo menu item, so the new instance's fresh read of the store cannot
 * post data meanwhile.
 */
package com.dallenia.privario.activity

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.modules.privario.viewmodel.PrivaRioViewModel
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.addAnImageToTheMediaStore
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class PrivaRioActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * An image tapped on the turned picker among the rows it shows at once, while it reads the
     * media store again (held back here), is its answer.
     */
    @Test
    fun anImagePickedAfterTurningThePickerIsReturned() {
        addAnImageToTheMediaStore()
        val picker = Robolectric.buildActivity(PrivaRioActivity::class.java, PrivaRioActivity.createIntent(app)).setup()
        waitFor { (picker.get().findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) > 0 }
        val folders = ViewModelProvider(picker.get())[PrivaRioViewModel::class.java].folders(picker.get())
        // Reflection reaches LiveData's mDataLock; postValue synchronizes on that lock, so
        // background updates to folders wait until this block ends.
        val turned = synchronized(LiveData::class.java.getDeclaredField("mDataLock").apply { isAccessible = true }.get(folders)!!) {
            picker.recreate()
            val grid = picker.get().findViewById<RecyclerView>(R.id.recycler_view)
            // Measuring and laying out binds the first row so its view holder exists to be
            // clicked.
            grid.measure(0, 0)
            grid.layout(0, 0, 1080, 1920)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(picker.get()).clickMenuItem(R.id.menu_photo)
            picker.get()
        }
        // The wait runs after the lock is released, letting the held-back update land while the
        // picker finishes.
        waitFor { turned.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(turned).resultCode)
    }
}
