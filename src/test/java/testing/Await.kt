package testing

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf

/** The first value that data holds, running the main looper while the stand-in server answers. */
fun <T> await(data: LiveData<T>): T {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        data.value?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("no answer")
}
