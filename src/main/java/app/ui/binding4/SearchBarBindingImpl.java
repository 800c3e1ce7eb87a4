/*
 * Gives typed access to the eight id-mapped views of a search bar made of two Material buttons, a
 * scrolling row, a text field inside a TextInputLayout and two labels. It takes no variables.
 * After mapping nine slots and handing slots 1 to 8 to the superclass, it only tracks a dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.velvovan.app.R;

public class SearchBarBindingImpl extends SearchBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 8 feed the superclass constructor in this order, so an id's slot number
        // decides which field receives its view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_button, 1);
        sViewsWithIds.put(R.id.material_button2, 2);
        sViewsWithIds.put(R.id.linear_layout_compat, 3);
        sViewsWithIds.put(R.id.horizontal_scroll_view, 4);
        sViewsWithIds.put(R.id.app_compat_edit_text, 5);
        sViewsWithIds.put(R.id.text_input_layout, 6);
        sViewsWithIds.put(R.id.app_compat_text_view, 7);
        sViewsWithIds.put(R.id.app_compat_text_view2, 8);
    }

    private long mDirtyFlags = -1;

    public SearchBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (LinearLayoutCompat) bindings[3]
            , (HorizontalScrollView) bindings[4]
            , (AppCompatEditText) bindings[5]
            , (TextInputLayout) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules a first pass, which only clears the flag set here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is rejected because this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views are written; the binding becomes clean so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
