package testing

import android.app.Activity
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

/** Activity.recreate as Android runs it: called off the main thread it throws, as on a device. */
@Implements(Activity::class)
class ShadowMainThreadRecreate : ShadowActivity() {
    @Implementation
    override fun recreate() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called from main thread" }
        super.recreate()
    }
}
