/*
 * Holds non-null references to the ten views of one screen layout: two buttons, a scroll view, six
 * text views and one plain view. The views arrive through the constructor and stay fixed for the
 * object's life. The class is abstract, so a subclass has to supply those views and the rebinding
 * methods that ViewDataBinding requires.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ChoiceDayBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnUseConception;

    @NonNull
    public final MaterialButton btnUseFirst;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatTextView txtConceptionDayHeader;

    @NonNull
    public final AppCompatTextView txtConceptionLabel;

    @NonNull
    public final AppCompatTextView txtFirstDayHeader;

    @NonNull
    public final AppCompatTextView txtHeader;

    @NonNull
    public final AppCompatTextView txtLabel;

    @NonNull
    public final AppCompatTextView txtPleaseNote;

    @NonNull
    public final View view;

    /**
     * Passes the binding component, the root and the count of observed fields on to
     * ViewDataBinding, then stores each view exactly once. Because the fields are final, a binding
     * can never swap a view after it is built, and callers may rely on the same instance
     * throughout.
     */
    public ChoiceDayBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnUseConception,
            MaterialButton btnUseFirst, ScrollView scrollView, AppCompatTextView txtConceptionDayHeader,
            AppCompatTextView txtConceptionLabel, AppCompatTextView txtFirstDayHeader, AppCompatTextView txtHeader,
            AppCompatTextView txtLabel, AppCompatTextView txtPleaseNote, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUseConception = btnUseConception;
        this.btnUseFirst = btnUseFirst;
        this.scrollView = scrollView;
        this.txtConceptionDayHeader = txtConceptionDayHeader;
        this.txtConceptionLabel = txtConceptionLabel;
        this.txtFirstDayHeader = txtFirstDayHeader;
        this.txtHeader = txtHeader;
        this.txtLabel = txtLabel;
        this.txtPleaseNote = txtPleaseNote;
        this.view = view;
    }
}
