/*
 * Binds a FilterCheckboxItem to a row with a check icon and a label, and observes the item's
 * checked state in slot 0. Any change to that state marks the binding dirty. The next pass then
 * rewrites the label, icon and click handler together. Setting a new item resets the flags and
 * requests a rebind the same way.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.recipe.viewmodel.FilterCheckboxItem;
import com.velvovan.app.R;

/**
 * A value of a checkbox filter (row_filters_checkbox): its label and check icon, which follows the
 * item's checked state; a tap goes to the item.
 */
public class FilterCheckboxBinding extends ViewDataBinding {

    /**
     * Slots 1 and 2; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.check_icon, 1);
        viewIdMap.put(R.id.label_text, 2);
    }

    @NonNull
    public final AppCompatImageView checkIcon;
    @NonNull
    public final AppCompatTextView labelText;
    /**
     * The root from slot 0, kept so each pass can set the click listener on the whole row.
     */
    private final View root;
    private FilterCheckboxItem item;
    private long dirtyFlags = -1;

    public FilterCheckboxBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, viewIdMap));
    }

    private FilterCheckboxBinding(DataBindingComponent component, View root, Object[] views) {
        // One local field: slot 0, for the checked observable.
        super(component, root, 1);
        this.root = (View) views[0];
        checkIcon = (AppCompatImageView) views[1];
        labelText = (AppCompatTextView) views[2];
        // mapBindings no longer needs the root's layout tag, so it is cleared.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) return false;
        item = (FilterCheckboxItem) variable;
        // invalidateAll both marks the binding dirty and requests the rebind, so a new item needs
        // no flag bit of its own.
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any change it reports counts, whatever fieldId it
        // carries.
        synchronized (this) {
            dirtyFlags = 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        final FilterCheckboxItem model = item;
        // Registration comes before the null check, so clearing the item also removes the listener
        // from the old checked state.
        updateRegistration(0, model != null ? model.getChecked() : null);
        // With a null item, the views keep their last content.
        if (model == null) return;
        labelText.setText(model.getFilter().getLabel());
        // Passes the observable itself, not its current value.
        FilterCheckboxItem.loadCheckIcon(checkIcon, model.getChecked());
        root.setOnClickListener(model::onClick);
    }
}
