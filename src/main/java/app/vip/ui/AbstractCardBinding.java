/*
 * Holds the views of one label-and-value row (a container, a divider, a label text and a value
 * text) plus a StaticInfoRow view model slot.
 */
package app.vip.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.interactions.StaticInfoRow;

public abstract class AbstractCardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout containerLayout;
    /**
     * The constructor never sets this field, so it stays null until a caller assigns it. Unlike
     * the view fields, it is neither final nor marked non-null.
     */
    public StaticInfoRow viewModel;
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final TextView valueText;
    public AbstractCardBinding(Object bindingObject, View root, int localFieldCount, ConstraintLayout containerLayout,
                               View dividerView, AppCompatTextView labelText, TextView valueText) {
        super(bindingObject, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
