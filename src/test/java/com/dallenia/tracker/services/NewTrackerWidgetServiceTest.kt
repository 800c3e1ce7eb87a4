/*
 * Tests the tracker widget's list service and its provider under Robolectric. The first two tests
 * call the service's view factory directly, with an intent that carries or lacks a bundle of
 * WidgetTools, and check the row count and a row's text. The third fills the app database with
 * menu tools and creates a widget through the shadow AppWidgetManager. It reads the GridView's
 * rows from the adapter, then sends the grid's tap PendingIntent with a tool fill-in. It expects
 * createIntent(19)'s activity among those started.
 */
package com.dallenia.tracker.services

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import app.engine.database.tools.MenuToolsEntity
import app.engine.database.tools.ToolEntity
import app.util.storage.DatabaseProvider
import com.dallenia.tracker.data.models.WidgetTools
import core.CoreApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import z3.LocalRepository

@RunWith(RobolectricTestRunner::class)
class NewTrackerWidgetServiceTest {
    @Test
    fun theWidgetShowsOneRowPerToolItWasGiven() {
        val tools = arrayListOf(WidgetTools(null, "Kick counter", "kick_counter"), WidgetTools(null, "Checklist", "checklist"))
        // The tools go inside a nested Bundle under "bundle" with the key "widget_tools", which is
        // where the factory finds them.
        val intent = Intent().putExtra("bundle", Bundle().apply { putParcelableArrayList("widget_tools", tools) })
        val factory = Robolectric.setupService(NewTrackerWidgetService::class.java).onGetViewFactory(intent)
        assertEquals(2, factory.count)
        val context = RuntimeEnvironment.getApplication()
        // Row 1 is the second tool; applying its RemoteViews to a throwaway FrameLayout parent
        // inflates it, so its text can be read.
        val row = factory.getViewAt(1).apply(context, FrameLayout(context))
        assertEquals("Checklist", row.findViewById<TextView>(R.id.txt_tools).text.toString())
    }

    @Test
    fun aWidgetGivenNoToolsHasNoRows() =
        assertEquals(0, Robolectric.setupService(NewTrackerWidgetService::class.java).onGetViewFactory(Intent()).count)

    /** Under the AppWidgetManager the widget lists the tools of the "all" menu that it offers; a tap on one opens its screen. */
    @Test
    fun theWidgetListsTheAllMenusToolsAndATapOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        // Database setup and the inserts run on the IO dispatcher, and runBlocking waits for them
        // before the widget is created.
        runBlocking(Dispatchers.IO) {
            DatabaseProvider.initialize(app)
            // The "home" menu's tool must not appear, and the expected rows leave out Tracker, so
            // only some of the "all" menu's tools are offered.
            LocalRepository().insertMenuTools(listOf(
                MenuToolsEntity(0, "home", "Tools", "", arrayListOf(ToolEntity("Recipes", "recipes", "", 0, "", null))),
                MenuToolsEntity(0, "all", "Pregnancy and baby", "", arrayListOf(ToolEntity("Tracker", "tracker", "", 0, "", null),
                    ToolEntity("Kick counter", "kick_counter", "", 0, "", null), ToolEntity("Medicines", "medicines", "", 0, "", null))),
            ))
        }
        // A host lays out what each update sends (a reapply on the first view has no host to bind the grid's rows).
        val widgets = shadowOf(AppWidgetManager.getInstance(app)).apply { setAlwaysRecreateViewsDuringUpdate(true) }
        // getViewFor returns the widget's root view, which for this layout is the GridView itself.
        val grid = widgets.getViewFor(widgets.createWidget(NewTrackerWidgetProvider::class.java, R.layout.layout_tracker_widget)) as GridView
        assertEquals(listOf("Kick counter", "Medicines"),
            (0 until grid.adapter.count).map { grid.adapter.getView(it, null, grid).findViewById<TextView>(R.id.txt_tools).text.toString() })

        // The host sends the grid's tap template with the row's fill-in.
        (grid.tag as PendingIntent).send(app, 0, Intent().putExtra("tool_type", "kick_counter"))
        // Idling lets anything the send posted to the main looper run before the started intents
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        // Only components are compared, so extras on the started intent don't affect the match.
        assertTrue(started.any { it.component == (app as CoreApp).createIntent(19).component })
    }
}
