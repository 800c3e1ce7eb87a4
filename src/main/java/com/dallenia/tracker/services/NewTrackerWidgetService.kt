/*
 * Supplies the rows of an app widget's collection view. The service returns a new factory for each
 * request, and that factory turns a list of WidgetTools into row RemoteViews. The tools first come
 * from a parcelable list stored under "widget_tools" in the intent's "bundle" extra. Each time the
 * data set changes, they are replaced by the list from WidgetHelper. Each row shows the tool name,
 * loads the image synchronously through Glide with a circle crop, and carries a fill-in intent
 * holding the tool type.
 */
package com.dallenia.tracker.services

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import app.log.Logger
import sp.WidgetHelper

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.Glide
import com.dallenia.tracker.R
import com.dallenia.tracker.data.models.WidgetTools

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

import java.util.ArrayList

class NewTrackerWidgetService : RemoteViewsService() {

    companion object {

    }

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        Logger.log("NewTrackerWidgetService", "in NewTrackerWidgetService")
        return GridViewWidgetFactory(applicationContext, intent)
    }

    class GridViewWidgetFactory(
        private val context: Context,
        private val intent: Intent?,
    ) : RemoteViewsFactory {

        /**
         * Null until the intent or WidgetHelper supplies a list. getCount treats null as zero
         * rows.
         */
        private var tools: ArrayList<WidgetTools>? = null
        /**
         * Stays 0 when there is no intent, and becomes INVALID_APPWIDGET_ID when the intent lacks
         * the extra.
         */
        private var appWidgetId = 0

        init {
            intent?.run {
                appWidgetId = getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                val bundle = getBundleExtra("bundle")
                tools = bundle?.getParcelableArrayList("widget_tools")
                Logger.log("GridViewWidgetFactory", "tools is $tools")
            }
        }

        override fun onCreate() {
            Logger.log("GridViewWidgetFactory", "in onCreate")
        }

        override fun onDataSetChanged() {
            Logger.log("GridViewWidgetFactory", "in onDataSetChanged")
            // Blocks this thread for 200 ms before the list is read again.
            Thread.sleep(200)
            tools = WidgetHelper.getWidgetToolsList()
            Logger.log("GridViewWidgetFactory", "onDataSetChanged tools is $tools")
            // Calls onCreate again, which here only logs.
            onCreate()
        }

        override fun onDestroy() {
            Logger.log("GridViewWidgetFactory", "in onDestroy")
        }

        override fun getCount(): Int {
            return tools?.size ?: 0
        }

        override fun getViewAt(position: Int): RemoteViews {
            val view = RemoteViews(context.packageName, R.layout.layout_row_widget_tools)
            // Copies the field into a local so the null check still holds for the rest of the
            // method if onDataSetChanged replaces the field meanwhile.
            val tools = this.tools
            // A null or empty list returns the bare row layout, with no text, image or click
            // intent.
            if (tools.isNullOrEmpty() || tools.size < position) return view

            view.setTextViewText(R.id.txt_tools, tools[position].toolName)

            Logger.log("GridViewWidgetFactory", "name is ${tools[position].toolName}")

            // The extra is merged into the widget's pending intent template, so a click on this
            // row delivers its tool_type.
            view.setOnClickFillInIntent(R.id.lyt_row_widget, Intent().apply {
                putExtra("tool_type", tools[position].toolType)
            })

            try {
                // submit().get() blocks until Glide returns the circle-cropped bitmap or throws.
                // Any failure is caught below and leaves the row without an image.
                val bitmap = Glide.with(context).asBitmap().apply(RequestOptions.circleCropTransform()).load(tools[position].toolImage)
                    .placeholder(R.drawable.ic_placeholder_circle)
                    .submit().get()
                
                // getViewAt runs off the main thread, so the bitmap is loaded synchronously and set
                // before the view is returned.
                view.setImageViewBitmap(R.id.img_tools, bitmap)
            } catch (e: Exception) {
                e.printStackTrace()

            }

            return view
        }

        /**
         * Returning null lets the widget host show its default loading view.
         */
        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        /**
         * Row ids are the positions themselves, so the third row has id 2.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        // Puts the loaded bitmap into the row's image view
        class ToolImageTarget(private val views: RemoteViews) :
            CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?,
            ) {
                views.setImageViewBitmap(R.id.img_tools, resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
    }


}
