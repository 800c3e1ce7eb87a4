// Stand-in for SpinnerDatePicker (com.tsongkha.spinnerdatepicker), which no registry serves:
// the picker whose date was set, as the date-set listener receives it. The dialog's platform
// android.widget.DatePicker does the picking; the listener gets the date as numbers.
package com.tsongkha.spinnerdatepicker;

public class DatePicker {
    DatePicker() {
    }
}
