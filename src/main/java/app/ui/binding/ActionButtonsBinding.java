/*
 * Holds the views of a layout with one button, a container, a divider and three text labels, plus
 * a slot for a ReviewsListModel. The abstract class only stores the views handed to its
 * constructor and passes the root and field count up to ViewDataBinding, and a subclass supplies
 * the binding logic.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.reviews.ReviewsListModel;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton button;
    @NonNull
    public final LinearLayoutCompat buttonContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final AppCompatTextView thirdLabel;
    /**
     * Public and not set by this constructor, so it stays null until a subclass or caller assigns
     * it.
     */
    public ReviewsListModel viewModel;

    public ActionButtonsBinding(final Object bindingComponent, final View root, final int localFieldCount,
                                final MaterialButton button, final LinearLayoutCompat buttonContainer, final View divider,
                                final AppCompatTextView firstLabel, final AppCompatTextView secondLabel, final AppCompatTextView thirdLabel) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.buttonContainer = buttonContainer;
        this.divider = divider;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
}
