package com.dallenia.tracker.services

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.dallenia.tracker.data.models.WidgetTools
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewTrackerWidgetServiceTest {
    @Test
    fun theWidgetShowsOneRowPerToolItWasGiven() {
        val tools = arrayListOf(WidgetTools(null, "Kick counter", "kick_counter"), WidgetTools(null, "Checklist", "checklist"))
        val intent = Intent().putExtra("bundle", Bundle().apply { putParcelableArrayList("widget_tools", tools) })
        val factory = Robolectric.setupService(NewTrackerWidgetService::class.java).onGetViewFactory(intent)
        assertEquals(2, factory.count)
        val context = RuntimeEnvironment.getApplication()
        val row = factory.getViewAt(1).apply(context, FrameLayout(context))
        assertEquals("Checklist", row.findViewById<TextView>(R.id.txt_tools).text.toString())
    }
}
