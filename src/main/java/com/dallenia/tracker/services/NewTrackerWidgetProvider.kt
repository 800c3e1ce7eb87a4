package com.dallenia.tracker.services

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import com.dallenia.tracker.R
import sp.WidgetHelper

/**
 * The tracker's home-screen widget: a grid of the "all" menu's tools that the widget offers,
 * whose rows NewTrackerWidgetService fills; a tap on a row opens its tool through WidgetHelper.
 */
class NewTrackerWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val tools = WidgetHelper.loadWidgetTools(context, context.resources.getStringArray(R.array.tracker_widget_tools))
        val tap = PendingIntent.getBroadcast(context, 0, Intent(context, NewTrackerWidgetProvider::class.java).setAction(ACTION_TOOL),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        for (appWidgetId in appWidgetIds) {
            val rows = Intent(context, NewTrackerWidgetService::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra("bundle", Bundle().apply { putParcelableArrayList("widget_tools", tools) })
            // Each widget's rows intent differs by its data, so the host keeps one factory a widget.
            rows.data = Uri.parse(rows.toUri(Intent.URI_INTENT_SCHEME))
            val views = RemoteViews(context.packageName, R.layout.layout_tracker_widget)
            views.setRemoteAdapter(R.id.grid_tools, rows)
            views.setPendingIntentTemplate(R.id.grid_tools, tap)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == ACTION_TOOL) intent.getStringExtra("tool_type")?.let { WidgetHelper.onToolClicked(context, it) }
    }

    companion object {
        private const val ACTION_TOOL = "com.dallenia.tracker.widget.TOOL"
    }
}
