// Stand-in for Material CalendarView (com.prolificinteractive:material-calendarview): decides
// which days it decorates and decorates each.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
