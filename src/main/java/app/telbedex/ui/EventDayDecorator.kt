/*
 * Marks one calendar day with a tinted event background in a MaterialCalendarView. The drawable is
 * loaded and tinted once in init, from the activity's application context. shouldDecorate then
 * matches only currentDay, and decorate applies that drawable.
 */
package app.telbedex.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import telbedex.R
import androidx.core.graphics.drawable.DrawableCompat

class EventDayDecorator internal constructor(activity: Activity?, currentDay: CalendarDay, color: Int) :
    DayViewDecorator {

    var currentDay: CalendarDay

    var drawable: Drawable? = null

    init {
        this.currentDay = currentDay
        // Stays null when activity is null; decorate's !! would then throw for the matched day.
        drawable = activity?.applicationContext?.getTintedDrawable(color)
    }


    fun Context.getEventDrawable(): Drawable? =
        androidx.core.content.ContextCompat.getDrawable(this, R.drawable.calendar_event_bg_inset)

    /**
     * The tint goes on the DrawableCompat wrapper, which is returned. A null receiver, such as a
     * missing resource, throws at !!.
     */
    fun Drawable?.tint(@ColorInt color: Int): Drawable {
        val wrappedDrawable = DrawableCompat.wrap(this!!)
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }

    fun Context.getTintedDrawable(@ColorInt color: Int): Drawable =
        getEventDrawable().tint(color)

    override fun decorate(view: DayViewFacade) {
        view.setBackgroundDrawable(drawable!!)
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        // CalendarDay equality compares the date, so exactly one day gets the background.
        return day == currentDay
    }

}
