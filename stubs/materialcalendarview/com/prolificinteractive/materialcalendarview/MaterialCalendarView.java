// Stand-in for Material CalendarView (com.prolificinteractive:material-calendarview), whose only
// version a registry serves (1.4.3) is built on the pre-AndroidX support library: one month as a
// grid of day numbers (the minimum date's month, else this month), days outside the minimum and
// maximum dates dimmed and not tappable, each day drawn through the decorators that take it.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MaterialCalendarView extends GridLayout {
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        showMonth();
    }

    public State state() {
        return new State();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        showMonth();
    }

    public void removeDecorators() {
        decorators.clear();
        showMonth();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private static int key(CalendarDay day) {
        return (day.getYear() * 100 + day.getMonth()) * 100 + day.getDay();
    }

    private void showMonth() {
        removeAllViews();
        Calendar month = Calendar.getInstance();
        if (minimumDate != null) month.set(minimumDate.getYear(), minimumDate.getMonth() - 1, 1);
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int blank = 1; blank < month.get(Calendar.DAY_OF_WEEK); blank++) addView(new TextView(getContext()));
        for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            CalendarDay day = CalendarDay.from(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, d);
            TextView view = new TextView(getContext());
            view.setText(String.valueOf(d));
            view.setGravity(Gravity.CENTER);
            view.setMinWidth(40 * (int) getResources().getDisplayMetrics().density);
            boolean enabled = (minimumDate == null || key(day) >= key(minimumDate)) && (maximumDate == null || key(day) <= key(maximumDate));
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1f : 0.4f);
            if (enabled) view.setOnClickListener(v -> {
                if (listener != null) listener.onDateSelected(this, day, true);
            });
            for (DayViewDecorator decorator : decorators) {
                // decorate runs here once for each day it takes, on a new facade over that day's
                // view. The library instead calls it once per decorator and applies that one
                // result to every day the decorator takes.
                if (decorator.shouldDecorate(day)) decorator.decorate(new DayViewFacade(view));
            }
            addView(view);
        }
    }

    /** The calendar's settings, changed through edit(). */
    public class State {
        /**
         * The builder here starts with no bounds, so commit() clears any bound not set again,
         * unlike the library, whose builder starts from the current state.
         */
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /** Sets the date bounds; commit() shows the month again. */
    public class StateBuilder {
        private CalendarDay min;
        private CalendarDay max;

        public StateBuilder setMinimumDate(CalendarDay day) {
            min = day;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            max = day;
            return this;
        }

        public void commit() {
            minimumDate = min;
            maximumDate = max;
            showMonth();
        }
    }
}
