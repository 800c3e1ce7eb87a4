/*
 * Uses a single dirty bit: setting the model or invalidating sets it. executeBindings clears it
 * and, when a model is present, writes the title, the activated state and the click listener to
 * the button.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.ids.BR;
import app.tracker.cards.NavigationCardModel;

/** Binds a NavigationCardModel (row_tracker_card_navigation): an active button with the card's title, tap to follow its target. */
public class NavigationCardBinding extends ViewDataBinding {
    public final MaterialButton button;
    public NavigationCardModel viewModel;
    private long dirtyFlags = -1L;

    public NavigationCardBinding(DataBindingComponent component, @NonNull View root) {
        // No include or id tables are passed, so mapBindings fills the two slots (root, button)
        // from the binding tags in the layout; the constructor then clears those tags.
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private NavigationCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        button = (MaterialButton) bindings[1];
        ((View) bindings[0]).setTag(null);
        button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        // Null is accepted; the next pass then returns early, and the button keeps its last title
        // and listener.
        viewModel = (NavigationCardModel) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's viewModel property before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so a model set during the pass sets the bit again.
            dirtyFlags = 0;
        }
        NavigationCardModel model = viewModel;
        if (model == null) {
            return;
        }
        TextViewBindingAdapter.setText(button, model.getNavigationData().getTitle());
        NavigationCardModel.bindActivated(button, model);
        // The method reference is bound to this pass's model, so taps go to that model until a
        // later pass replaces it.
        button.setOnClickListener(model::onClick);
    }
}
