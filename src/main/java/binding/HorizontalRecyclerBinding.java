/*
 * Binds a ProfileRewardsListModel to a layout made of a ConstraintLayout root and a
 * HorizontalCustomRecyclerView by passing both to ProfileRewardsListModel.bindList. Setting the
 * model or invalidating records a bit in dirtyFlags and asks for a rebind: 0x1 for a new model,
 * 0x2 for a full refresh. executeBindings later takes and clears those bits under the instance
 * lock and calls bindList when either bit is set. The model is the only variable, and no
 * observable fields are tracked.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;

import app.ids.BR;
import app.profile.rewards.ProfileRewardsListModel;

public class HorizontalRecyclerBinding extends HorizontalRecyclerBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public HorizontalRecyclerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two view slots are mapped: slot 0 is the root layout and slot 1 the recycler view. There
        // are no included layouts and no views mapped by id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }


    public HorizontalRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0, (HorizontalCustomRecyclerView)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty, so the first executeBindings runs bindList even if no
        // model has been set yet; bindList then receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a full refresh replaces whatever bits were
                // pending, and mask 0x3 still catches it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProfileRewardsListModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileRewardsListModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags inside the lock means a setViewModel that arrives
        // while binding runs sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileRewardsListModel viewModel = this.viewModel;


        // 0x3 covers both the model bit (0x1) and the full-refresh bit (0x2), so either one
        // rebinds the list.
        if ((dirtyFlags & 0x3L) != 0) {

            ProfileRewardsListModel.bindList(this.recyclerView, viewModel);
        }
    }

}
