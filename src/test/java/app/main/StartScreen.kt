package app.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.TickledPrefs
import core.CoreApp
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import testing.answerOnTheMainThread
import org.json.JSONObject
import java.io.File

/**
 * The start command (README "Start"): runs the app from the manifest's launcher activity, or the
 * screen given by -Dscreen=<id> through CoreApp's table, with the stand-in server on the port of
 * the base_url resource, and writes what the screen holds to target/screen.txt (the view tree)
 * and target/screen.png. With -Dsession it starts signed in, with a session of the server. It
 * runs only when asked for by name (-Dtest=StartScreen).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {

    @Test
    fun start() {
        assumeTrue(System.getProperty("test").orEmpty().contains("StartScreen"))
        val app = RuntimeEnvironment.getApplication()
        val server = StubServer.start(port(app)).load(StubServer.DATA_DIR)
        answerOnTheMainThread() // as Retrofit does on a device
        try {
            if (System.getProperty("session") != null) {
                // member 1 of profile.json, with its id kept on the device as a sign-in keeps it
                (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 1).put("email", "parent@example.com")))
                TickledPrefs.getPrefs(app).edit().putString("tickled_user_id", "1").commit()
            }
            val screen = System.getProperty("screen").orEmpty()
            var activity = launch(
                if (screen.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
                else (app as CoreApp).createIntent(screen.toInt())
            )
            // A screen that hands over and finishes (the home without a session) gives way to the
            // screen it started.
            while (activity.isFinishing) activity = launch(shadowOf(app).nextStartedActivity ?: break)
            settle()
            write(activity.window.decorView)
        } finally {
            server.stop()
        }
    }

    private fun port(app: Application): Int {
        val id = app.resources.getIdentifier("base_url", "string", app.packageName)
        val port = if (id == 0) -1 else Uri.parse(app.getString(id)).port
        return if (port > 0) port else 8080
    }

    private fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets the screen's requests to the server come back and be shown. */
    private fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun write(root: View) {
        val out = File("target").apply { mkdirs() }
        File(out, "screen.txt").writeText(StringBuilder().also { dump(root, "", it) }.toString())
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun dump(view: View, indent: String, out: StringBuilder) {
        out.append(indent).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) runCatching { out.append(" #").append(view.resources.getResourceEntryName(view.id)) }
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        if (view.visibility != View.VISIBLE) out.append(if (view.visibility == View.GONE) " (gone)" else " (invisible)")
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ", out)
    }
}
