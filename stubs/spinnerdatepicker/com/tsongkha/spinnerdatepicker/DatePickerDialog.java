// Stand-in for SpinnerDatePicker (com.tsongkha.spinnerdatepicker), which no registry serves:
// the date dialog, built on the platform's android.app.DatePickerDialog. Its listener gets the
// date picked (month from 0), within the minimum and maximum dates if set.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import java.util.Calendar;

public class DatePickerDialog extends android.app.DatePickerDialog {
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, int theme, OnDateSetListener listener, Calendar date, Calendar minDate, Calendar maxDate) {
        super(context, theme, null, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = new DatePicker();
        setOnDateSetListener((view, year, month, day) -> {
            if (listener != null) listener.onDateSet(picker, year, month, day);
        });
        if (minDate != null) getDatePicker().setMinDate(minDate.getTimeInMillis());
        if (maxDate != null) getDatePicker().setMaxDate(maxDate.getTimeInMillis());
    }
}
