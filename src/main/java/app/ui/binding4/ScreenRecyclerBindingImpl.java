/*
 * Binds a screen whose root ConstraintLayout holds a title, a custom recycler, two dividers and
 * one included error layout, and keeps that included binding in step with its own. Construction
 * maps the view tree into six slots, hands them to the superclass and marks everything dirty.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding first and then on
 * the error include. No variable is accepted and no view is written here, so a pass only clears
 * the dirty mark and flushes the include.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.velvovan.app.R;
import error.ErrorLayoutBinding;

public class ScreenRecyclerBindingImpl extends ScreenRecyclerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots match the six binding indices; the error layout is declared under slot 0, the
        // root, and lands in slot 1 as a child binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_error"},
            new int[] {1},
            new int[] {R.layout.layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.top_divider, 4);
        sViewsWithIds.put(R.id.bottom_divider, 5);
    }

    private long mDirtyFlags = -1;

    public ScreenRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 holds the root, 1 the error include's binding, and 2 to 5
        // the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScreenRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ErrorLayoutBinding) bindings[1]
            , (EmojiAppCompatTextView) bindings[2]
            , (CustomRecyclerview) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
        );
        this.rootLayout.setTag(null);
        setContainedBinding(this.layoutError);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 1 replaces any other mark rather than adding to it; the include is
            // invalidated only after the lock is released.
            mDirtyFlags = 1L;
        }
        layoutError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mark is cleared before the include is flushed, so a mark set while the include
            // runs survives for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutError);
    }
}
