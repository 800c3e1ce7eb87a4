package app.common2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for the notification permission (Android 13 and later) and reports whether it is granted.
 * Made while the activity (or, when given, the fragment) is being created, since it registers for
 * the permission result. With [askAgain] false, a permission already granted is reported at once.
 */
class NotificationPermission(
    private val activity: ComponentActivity,
    fragment: Fragment?,
    private val askAgain: Boolean
) {
    private var onResult: (Boolean) -> Unit = {}

    private val launcher = ActivityResultContracts.RequestPermission().let { contract ->
        fragment?.registerForActivityResult(contract) { onResult(it) }
            ?: activity.registerForActivityResult(contract) { onResult(it) }
    }

    fun request(onResult: (Boolean) -> Unit) {
        this.onResult = onResult
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        if (granted && !askAgain) onResult(true) else launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
