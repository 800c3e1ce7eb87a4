// Stand-in for Material CalendarView (com.prolificinteractive:material-calendarview): told of the
// day tapped.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
