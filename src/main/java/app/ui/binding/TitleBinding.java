/*
 * Attaches a ConstraintLayout root and its title view for a NoProductReviewViewModel, but binds no
 * values: executeBindings only clears dirtyFlags, and setViewModel only stores the reference.
 * invalidateAll still marks the binding as pending and requests a rebind, and that rebind just
 * resets the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.ui2.NoProductReviewViewModel;
import app.ids.BR;
import com.velvovan.app.R;

public class TitleBinding extends TitleBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // txt_title is found by id at slot 1, so only the root, which is found by tag, has its tag
        // cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_title, 1);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // dirty flags
    public long dirtyFlags = -1L;

    public TitleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.viewModel is still accepted and returns true, with the model stored through
        // setViewModel.
        if (BR.viewModel == variableId) {
            setViewModel((NoProductReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view reads the model, so clearing the flags is the whole pass, and
            // hasPendingBindings returns false afterwards.
            dirtyFlags = 0;
        }
        // batch finished
    }

    public void setViewModel(NoProductReviewViewModel viewModel) {
        // No flag is set and no rebind is requested here.
        this.viewModel = viewModel;
    }
}
