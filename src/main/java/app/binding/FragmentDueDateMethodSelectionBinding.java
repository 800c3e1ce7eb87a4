/*
 * Holds the views of the due date method selection: the conception and period choices and two
 * plain views. A subclass passes all of them to the constructor, which keeps them in final fields.
 * _localFieldCount goes straight to ViewDataBinding, and the class declares no variables or
 * binding logic of its own.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDueDateMethodSelectionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView txtFirstDayOfConception;

    @NonNull
    public final AppCompatTextView txtFirstDayOfPeriod;

    @NonNull
    public final View view;

    @NonNull
    public final View viewSep;

    protected FragmentDueDateMethodSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView txtFirstDayOfConception
            , AppCompatTextView txtFirstDayOfPeriod
            , View view
            , View viewSep) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtFirstDayOfConception = txtFirstDayOfConception;
        this.txtFirstDayOfPeriod = txtFirstDayOfPeriod;
        this.view = view;
        this.viewSep = viewSep;
    }
}
