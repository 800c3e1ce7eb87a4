/*
 * Holds typed references to the views of a form screen with no included layouts and no bound
 * variables. Its state is only mDirtyFlags: the constructor marks it dirty, and executeBindings
 * clears it without touching any view. Callers work with the fields directly.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvovan.app.R;

public class ProfileEditBindingImpl extends ProfileEditBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven ids take slots 1 to 11 and the root takes slot 0, giving the 12 entries requested
        // from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_icon, 1);
        sViewsWithIds.put(R.id.submit_button, 2);
        sViewsWithIds.put(R.id.form_layout, 3);
        sViewsWithIds.put(R.id.title_input, 4);
        sViewsWithIds.put(R.id.description_input, 5);
        sViewsWithIds.put(R.id.clear_icon, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.header_text, 8);
        sViewsWithIds.put(R.id.subtitle_text, 9);
        sViewsWithIds.put(R.id.title_layout, 10);
        sViewsWithIds.put(R.id.description_layout, 11);
    }

    /**
     * Starting at -1 makes the binding report pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ProfileEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (MaterialButton) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (ScrollView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (TextInputLayout) bindings[10]
            , (TextInputLayout) bindings[11]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            // With no children, pending work depends only on this binding's own flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only resets the flags; this keeps hasPendingBindings
        // false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
