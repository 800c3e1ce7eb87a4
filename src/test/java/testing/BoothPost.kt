package testing

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.dallenia.privario.PrivarioImageUploaderForegroundService
import com.velvovan.app.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Types [caption] on the booth post screen (PostPhotoActivity) and taps Share. */
fun shareTheMoment(screen: Activity, caption: String) {
    screen.findViewById<EditText>(R.id.input_caption).setText(caption)
    screen.findViewById<View>(R.id.btnShare).performClick()
}

/** The intent that started the booth's upload service, if one did. */
fun startedUpload(): Intent? = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
    .firstOrNull { it.component?.className == PrivarioImageUploaderForegroundService::class.java.name }

/** Runs the upload service that Share started until its success notification; the screen that the notification's tap opens. */
fun runTheUpload(): Intent {
    val app = RuntimeEnvironment.getApplication()
    Robolectric.buildService(PrivarioImageUploaderForegroundService::class.java, startedUpload()!!).create().startCommand(0, 1)
    val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    waitFor { notifications.getNotification(1001)?.extras?.getString(Notification.EXTRA_TITLE) == app.getString(R.string.pb_image_upload_success) }
    return shadowOf(notifications.getNotification(1001).contentIntent).savedIntent
}
