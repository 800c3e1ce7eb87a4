/*
 * Binds a FilterRangeItem to a vertical range seek bar. It hands both to
 * FilterRangeItem.bindRangeSeekBar whenever the item is set or the binding is invalidated. No
 * observables are registered, so changes inside the item do not trigger a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.recipe.viewmodel.FilterRangeItem;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.velvovan.app.R;

/**
 * A range filter's value (row_filters_progressbar): the minutes range bar, set from and writing to
 * the item's filter.
 */
public class FilterRangeBinding extends ViewDataBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.range_bar, 1);
    }

    @NonNull
    public final VerticalRangeSeekBar rangeBar;
    private FilterRangeItem item;
    private long dirtyFlags = -1;

    public FilterRangeBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Two slots: the root and the range bar.
        this(component, root, mapBindings(component, root, 2, null, viewIdMap));
    }

    private FilterRangeBinding(DataBindingComponent component, View root, Object[] views) {
        // Zero local fields, so nothing is observed.
        super(component, root, 0);
        rangeBar = (VerticalRangeSeekBar) views[1];
        ((View) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) return false;
        item = (FilterRangeItem) variable;
        // A new item is applied through invalidateAll, which marks the binding dirty and schedules
        // the rebind.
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
        // With no registrations, this is never reached by an observable change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // With a null item, the bar is left as it was.
        if (item != null) FilterRangeItem.bindRangeSeekBar(rangeBar, item);
    }
}
