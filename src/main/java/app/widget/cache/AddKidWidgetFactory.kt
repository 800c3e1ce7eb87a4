/*
 * Builds the add-kid widget model from string and drawable resources. Every widget location,
 * including 1, gets the same widget.
 */
package app.widget.cache

import android.content.Context
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.string as StringIds
import com.dallenia.community.data.dtos.TAPWidget

class AddKidWidgetFactory {
    companion object {
        fun createWidget(widgetLocation: Int, context: Context): TAPWidget {
            return when (widgetLocation) {
                1 -> createAddKidWidget(context)
                else -> createAddKidWidget(context)
            }
        }

        fun createAddKidWidget(context: Context): TAPWidget {
            // Arguments are positional: the title, subtitle and button text, an empty string, then
            // three drawable ids.
            return TAPWidget(
                context.getString(StringIds.community_add_kid_widget_title),
                context.getString(StringIds.community_add_kid_widget_subtitle),
                context.getString(StringIds.community_add_kid_widget_btn_add_now),
                "",
                DrawableIds.ic_baby_widget,
                DrawableIds.ic_bg_widget,
                DrawableIds.badge
            )
        }
    }
}
