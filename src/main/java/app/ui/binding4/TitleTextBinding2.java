/*
 * Shows a TitleRowModel's label in a single text view that is also the layout root. Replacing the
 * model sets bit 0x1 and invalidateAll sets bit 0x2; each requests a rebind. executeBindings then
 * copies and clears those bits under the object lock and writes the label. Nothing observable is
 * registered, so a changed label appears only after the model is set again or everything is
 * invalidated.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.community.rows.TitleRowModel;

public class TitleTextBinding2 extends TextItemBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewsWithIds = null;

    // runtime flags
    public long dirtyFlags = -1L;

    public TitleTextBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one bound view: index 0 is the text view passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // A value that is not a TitleRowModel fails the cast with ClassCastException.
            setViewModel((TitleRowModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TitleRowModel ViewModel) {
        this.model = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelLabel = null;
        TitleRowModel model = this.model;

        // A null model leaves modelLabel null, so the text view is cleared instead of keeping the
        // previous row's label.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            // read model.label
            modelLabel = model.getLabel();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, modelLabel);
        }
    }

    public TitleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[0]);
        this.textView.setTag(null);
        setRootTag(root);
        // Schedules the first bind; hasPendingBindings already reports true before this because
        // dirtyFlags starts at -1.
        invalidateAll();
    }
}
