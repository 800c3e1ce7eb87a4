/*
 * Binds a RecipeFilterItem to a filter-list row and observes two of its fields: the label in slot
 * 0 and the selected flag in slot 1. A change to either one marks the binding dirty. The next pass
 * then rewrites the title, label text, selected state and click handler together. A new item does
 * the same through invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.recipe.viewmodel.RecipeFilterItem;
import com.velvovan.app.R;

/**
 * A filter of the filter sheet's left list (row_filter_label_row): its name, what is picked (the
 * count or the range) and whether it is the one open; a tap opens its values.
 */
public class FilterLabelBinding extends ViewDataBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.title_text, 1);
        viewIdMap.put(R.id.label_text, 2);
    }

    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView labelText;
    private final View root;
    private RecipeFilterItem item;
    private long dirtyFlags = -1;

    public FilterLabelBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, viewIdMap));
    }

    private FilterLabelBinding(DataBindingComponent component, View root, Object[] views) {
        // Two local fields, slot 0 for the label and slot 1 for the selected flag.
        // updateRegistration indexes must stay below this count.
        super(component, root, 2);
        this.root = (View) views[0];
        titleText = (AppCompatTextView) views[1];
        labelText = (AppCompatTextView) views[2];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) return false;
        item = (RecipeFilterItem) variable;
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
        // Both slots set the same single flag, so a change to either one leads to a full rebind.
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
        final RecipeFilterItem model = item;
        updateRegistration(0, model != null ? model.getLabel() : null);
        // Both registrations run before the null check, so clearing the item removes both old
        // listeners.
        updateRegistration(1, model != null ? model.getSelected() : null);
        if (model == null) return;
        titleText.setText(model.getFilter().getLabel());
        String label = model.getLabel().get();
        // A null label becomes an empty string, so setLabelText never receives null.
        RecipeFilterItem.setLabelText(labelText, label != null ? label : "", model.getFilter());
        // The selected flag is applied to the root, which marks the whole row as selected.
        root.setSelected(model.getSelected().get());
        root.setOnClickListener(model::onClick);
    }
}
