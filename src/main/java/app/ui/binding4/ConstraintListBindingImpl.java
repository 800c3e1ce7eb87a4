/*
 * Binds a list screen of eight slots that holds one included error layout, a recycler view and
 * several plain views, with a BaseErrorViewModel as its variable. The constructor maps the views,
 * registers the error layout binding with this parent and invalidates. executeBindings clears this
 * binding's flags and then flushes the error layout binding.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.velvovan.app.R;
import error.ErrorLayoutBinding;
import viewmodel.BaseErrorViewModel;

public class ConstraintListBindingImpl extends ConstraintListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in all: root 0, the error layout include at slot 2 under the root, and the
        // id views at slots 1 and 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_error"},
            new int[] {2},
            new int[] {R.layout.layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.actions_layout, 4);
        sViewsWithIds.put(R.id.label, 5);
        sViewsWithIds.put(R.id.top_divider, 6);
        sViewsWithIds.put(R.id.bottom_divider, 7);
    }

    private long mDirtyFlags = -1;

    public ConstraintListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ConstraintListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as a ConstraintLayout, so the root view must be that type;
        // each other cast must match its slot too, or construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[1]
            , (ErrorLayoutBinding) bindings[2]
            , (CustomRecyclerview) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (LinearLayoutCompat) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
        );
        this.rootLayout.setTag(null);
        // Registering the error layout binding routes its rebind requests through this binding.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks this binding dirty under the lock it shares with executeBindings, invalidates the
        // included error layout, then schedules one rebind.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding's own flags or the error layout binding still have work; false
        // only when both are clean.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.mViewModel = (BaseErrorViewModel) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, so after the flush hasPendingBindings depends on the error layout
        // binding alone.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentBinding);
    }
}
