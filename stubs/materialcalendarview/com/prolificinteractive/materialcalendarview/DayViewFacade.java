// Stand-in for Material CalendarView (com.prolificinteractive:material-calendarview): what a
// decorator may set on a day's view.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class DayViewFacade {
    private final View view;

    DayViewFacade(View view) {
        this.view = view;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        view.setBackground(drawable);
    }
}
