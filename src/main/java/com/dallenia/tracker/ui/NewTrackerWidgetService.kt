/*
 * Supplies the rows of an app-widget collection view, one per tool. The service hands each request
 * a WidgetFactory, which first takes the tool list from a "widget_tools" parcelable list inside
 * the intent's "bundle" extra. onDataSetChanged replaces that list with the one from
 * WidgetToolsStore. getViewAt builds each row from the list: the tool name, a fill-in intent
 * carrying the tool type, and the tool image fetched synchronously through Glide.
 */
package com.dallenia.tracker.ui

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.bumptech.glide.Glide
import com.dallenia.tracker.models.WidgetTools

import app.core.tracker.R
import app.core.tracker.widget.WidgetToolsStore

class NewTrackerWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        s.a.a.f("NewTrackerWidgetService").a("in NewTrackerWidgetService")
        return WidgetFactory(applicationContext, intent)
    }

    class WidgetFactory(private val context: Context, private val intent: Intent?) : RemoteViewsFactory {

        /**
         * Null until the intent or the store provides a list; getCount dereferences it with `!!`,
         * so it must be set before the host asks for a count.
         */
        private var tools: ArrayList<WidgetTools>? = null

        init {
            if (intent != null) {
                intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                val appWidgetBundle = intent.getBundleExtra("bundle")
                tools = appWidgetBundle?.getParcelableArrayList("widget_tools")
                s.a.a.f("GridViewWidgetFactory").a("tools is $tools")
            }
        }

        override fun onCreate() {
            s.a.a.f("GridViewWidgetFactory").a("in onCreate")
        }

        /**
         * Widget hosts call this off the main thread, so the 200 ms pause and the store read block
         * only that thread; the trailing onCreate call only logs.
         */
        override fun onDataSetChanged() {
            s.a.a.f("GridViewWidgetFactory").a("in onDataSetChanged")
            @Suppress("MagicNumber")
            Thread.sleep(200)
            tools = WidgetToolsStore.getWidgetTools()
            s.a.a.f("GridViewWidgetFactory").a("onDataSetChanged tools is $tools")
            onCreate()
        }

        override fun onDestroy() {
            s.a.a.f("GridViewWidgetFactory").a("in onDestroy")
        }

        override fun getCount(): Int {
            return tools!!.size
        }

        override fun getViewAt(position: Int): RemoteViews? {
            val remoteViewRowGridWidget = RemoteViews(context.packageName, R.layout.layout_row_widget_tools)
            // With no list or an empty one, the row is returned as the bare layout without text,
            // click intent or image.
            if (tools != null && tools!!.isNotEmpty() && tools!!.size >= position) {
                remoteViewRowGridWidget.setTextViewText(R.id.txt_tools, tools?.get(position)?.getToolName())
                s.a.a.f("GridViewWidgetFactory").a("name is " + tools?.get(position)?.getToolName())

                // The host merges this into the widget's pending-intent template when the row is
                // tapped; only "tool_type" is added here.
                val extras = Intent()
                extras.putExtra("tool_type", tools?.get(position)?.getToolType())

                remoteViewRowGridWidget.setOnClickFillInIntent(R.id.lyt_row_widget, extras)

                // getViewAt runs off the main thread, so the bitmap is loaded synchronously and set
                // on this row before it is returned. On error the image view is left as it is.
                try {
                    val bitmap = Glide.with(context)
                        .j()
                        .a(g.d.a.q.h_2.x0())
                        .Q0(tools?.get(position)?.getToolImage())
                        .e0(R.drawable.ic_placeholder_circle).submit().get()
                    remoteViewRowGridWidget.setImageViewBitmap(R.id.img_tools, bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return remoteViewRowGridWidget
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Null lets the host show its default loading view while a row is being built.
         */
        override fun getLoadingView(): RemoteViews? {
            return null
        }

    }
}
