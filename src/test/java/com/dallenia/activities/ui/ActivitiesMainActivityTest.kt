/*
 * Exercises the activities screens against the stub server. The list is opened from the widget
 * tool or built directly, and the tests use its filter tabs and category rows, the details page
 * (reached from a row, an intent or the activity_details deep link) and the search screen. Each
 * step finds views by their shown text with findText and texts, clicks, and then polls with
 * waitFor until the loaded text appears. Started intents are taken from Robolectric's shadow queue
 * and built by hand, so each next screen runs only when the test builds it. The 2000dp-tall
 * qualifier gives the lists room to lay out many rows.
 */
package com.dallenia.activities.ui

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import app.common2.DeepLinkRouter
import com.dallenia.activities.data.entities.ActivityEntity
import com.dallenia.activities.data.entities.PermissionEntity
import com.dallenia.data.TargetMetaData
import com.velvovan.app.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer
import sp.WidgetHelper
import testing.findText
import testing.texts
import testing.waitFor
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class ActivitiesMainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    @Config(qualifiers = "h2000dp")
    fun theWidgetsToolListsTheServersCategoriesAndATappedActivityOpensItsPage() {
        // The widget's tool stacks the home under the list; the home doesn't run before the
        // activity's page, which reads the remote config defaults that the app's start set.
        WidgetHelper.onToolClicked(app, "activites")
        // The tool may start more than one activity, so the queue is drained until the list's
        // intent comes up; first throws if the queue ends without it.
        val list = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == ActivitiesMainActivity::class.java.name }
        // Built from the widget's own intent, so the screen gets the extras the tool put on it.
        val screen = Robolectric.buildActivity(ActivitiesMainActivity::class.java, list).setup().visible().get()
        val root = screen.window.decorView
        // The filters are the tabs; the default one's categories come with the first category's activities.
        waitFor { texts(root).containsAll(listOf("Pregnancy", "Baby", "Sports", "Travel", "Swimming", "Running")) }

        var category: View = findText(root, "Travel")!!
        // The text view is climbed until an ancestor with a click listener, the category row, is
        // found.
        while (!category.hasOnClickListeners()) category = category.parent as View
        category.performClick()
        // Both halves are needed: Flying could show while the earlier category's rows are still
        // there, so the wait also holds until Swimming is gone.
        waitFor { texts(root).contains("Flying") && !texts(root).contains("Swimming") }

        var row: View = findText(root, "Flying")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ActivityDetailsActivity::class.java.name, intent.component?.className)
        val details = Robolectric.buildActivity(ActivityDetailsActivity::class.java, intent).setup().visible().get()
        // There is no wait here, so these texts must already be on the details page when setup
        // returns.
        assertEquals(true, texts(details.window.decorView).containsAll(listOf("Flying", "Travel", "Not allowed", "Not in the last weeks.")))
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun anActivityWithTwoPermissionsShowsThemOnItsPage() {
        // Built by hand, so the page gets this entity through its intent; the second permission is
        // the one asserted below.
        val activity = ActivityEntity(1, "Sports", 13, "", "Yoga", "", listOf(
            PermissionEntity("Breathe slowly.", "pregnancy", "Pregnancy", "allowed", "Allowed"),
            PermissionEntity("Keep it short.", "baby", "Baby", "cautious", "Be careful")), "")
        val intent = ActivityDetailsActivity.createIntent(activity, app, "Sports", "13")
        val details = Robolectric.buildActivity(ActivityDetailsActivity::class.java, intent).setup().visible().get()
        // Baby, Be careful and Keep it short. all belong to the second permission, so the page
        // must list more than the first one.
        assertEquals(true, texts(details.window.decorView).containsAll(listOf("Yoga", "Baby", "Be careful", "Keep it short.")))
    }

    /** An activity's page turned with the screen lets the earlier screen go. */
    @Test
    fun aTurnedActivityPageLetsItsEarlierScreenGo() {
        val activity = ActivityEntity(1, "Sports", 13, "", "Yoga", "", listOf(
            PermissionEntity("Breathe slowly.", "pregnancy", "Pregnancy", "allowed", "Allowed")), "")
        val details = Robolectric.buildActivity(ActivityDetailsActivity::class.java, ActivityDetailsActivity.createIntent(activity, app, "Sports", "13")).setup()
        // The weak reference does not keep the first instance alive, so it clears only once
        // nothing else holds it.
        val earlier = WeakReference(details.get())
        // recreate destroys this instance and builds a new one in its place, as turning the screen
        // does.
        details.recreate()
        // Runs what the destroy posted to the main looper before the collections below.
        shadowOf(Looper.getMainLooper()).idle()
        // Several rounds, since a single System.gc call is only a request that the VM may not
        // fully carry out.
        repeat(5) { System.gc(); System.runFinalization() }
        assertNull(earlier.get())
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aFilterTabShowsEachActivitysPermissionForItsStage() {
        // Built with no intent, so the list starts on the server's default filter.
        val screen = Robolectric.buildActivity(ActivitiesMainActivity::class.java).setup().visible().get()
        val root = screen.window.decorView
        // Takes a row as the parent of the name's text and returns the resource id its badge
        // drawable was made from, so badges compare as ids.
        fun badgeOf(name: String): Int {
            val row = findText(root, name)!!.parent as View
            return shadowOf((row.findViewById<ImageView>(R.id.badge)).drawable).createdFromResId
        }
        // The default filter is pregnancy: swimming is allowed.
        waitFor { texts(root).contains("Swimming") }
        assertEquals(R.drawable.ic_allowed, badgeOf("Swimming"))

        (findText(root, "Baby")!!.parent as View).performClick()
        // For a baby, swimming calls for care.
        waitFor { texts(root).contains("Swimming") && badgeOf("Swimming") == R.drawable.ic_cautious }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun withNoDefaultFilterATappedTabShowsItsList() {
        (server.data["activities"] as JSONObject).getJSONArray("filters").getJSONObject(0).put("default", 0)
        // The server data was changed before this screen starts, so its first request already sees
        // no default filter.
        val screen = Robolectric.buildActivity(ActivitiesMainActivity::class.java).setup().visible().get()
        val root = screen.window.decorView
        // Waits only for the tabs; with no default filter, no activity list is expected until a
        // tab is tapped.
        waitFor { texts(root).contains("Baby") }

        (findText(root, "Baby")!!.parent as View).performClick()
        waitFor { texts(root).contains("Swimming") }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theSearchBoxOpensTheSearchWhichListsTheActivitiesNamed() {
        val screen = Robolectric.buildActivity(ActivitiesMainActivity::class.java).setup().visible().get()
        // The list's search box opens a separate search screen, whose own box takes the query.
        screen.findViewById<View>(R.id.et_search).performClick()
        val search = Robolectric.buildActivity(ActivitySearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        val box = search.findViewById<EditText>(R.id.et_search)
        box.setText("swim")
        // The query is submitted through the search action, as the keyboard's search key would
        // submit it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { texts(search.window.decorView).contains("Swimming") }
        // Checked after Swimming shows, so the results have arrived and Running is not among them.
        assertEquals(false, texts(search.window.decorView).contains("Running"))
    }

    @Test
    fun theActivityDetailsLinkOpensTheActivityByItsId() {
        // A plain Activity serves as the host the router starts from.
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The link carries only id 21, so the page's content has to load; that is why the
        // assertion below waits for the server's Flying entry.
        DeepLinkRouter.navigate(home, "activity_details", TargetMetaData(targetId = 21), false)
        val details = Robolectric.buildActivity(ActivityDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        waitFor { texts(details.window.decorView).containsAll(listOf("Flying", "Travel", "Not allowed")) }
    }
}
