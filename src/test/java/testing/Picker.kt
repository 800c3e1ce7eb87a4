package testing

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore.Images.Media
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.privario.activity.PrivaRioActivity
import com.velvovan.app.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One picture in the device's media store (Robolectric's media provider), with storage access granted. */
fun addAnImageToTheMediaStore() {
    val app = RuntimeEnvironment.getApplication()
    val uri = app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(Media.DISPLAY_NAME, "kid.png")
        put(Media.MIME_TYPE, "image/png")
        put(Media.WIDTH, 40)
        put(Media.HEIGHT, 30)
    })!!
    val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) } // its content
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/**
 * Opens the picker that [opened] names, taps its first image and then Done (Next with "addSticker");
 * the picker once it has closed or, with "addSticker", opened the sticker editor.
 */
fun pickTheFirstImage(opened: Intent): PrivaRioActivity {
    val picker = Robolectric.buildActivity(PrivaRioActivity::class.java, opened).setup().get()
    val grid = picker.findViewById<RecyclerView>(R.id.recycler_view)
    waitFor { (grid.adapter?.itemCount ?: 0) > 0 }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the folder spinner's own selection
    grid.measure(0, 0)
    grid.layout(0, 0, 1080, 1920)
    grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    shadowOf(picker).clickMenuItem(R.id.menu_photo)
    waitFor { picker.isFinishing || shadowOf(picker).peekNextStartedActivityForResult()?.requestCode == 3888 }
    return picker
}
