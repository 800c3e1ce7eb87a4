/*
 * Binds a ProfileWidgetListModel to a card that wraps a CustomRecyclerview by delegating all list
 * work to ProfileWidgetListModel.bindList. dirtyFlags bit 0x1 marks a new model and 0x2 a full
 * refresh. executeBindings takes and clears them under the instance lock and calls bindList when
 * either is present. Only the model variable is supported, and nothing is observed.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.ids.BR;
import app.profile.rewards.ProfileWidgetListModel;

public class RecyclerCardBinding extends RecyclerBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags = -1L;
    @NonNull
    public final MaterialCardView cardView;

    public RecyclerCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the card root and 1 the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }


    public RecyclerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomRecyclerview)bindings[1]);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The initial full refresh makes bindList run once on the first pass, with null if no
        // model has been set.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type for viewModel makes the cast throw; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileWidgetListModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileWidgetListModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full-refresh bit, so a model set right after construction still
            // yields a single combined pass.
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
        // Taking and resetting the flags under the lock lets concurrent setViewModel calls set new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileWidgetListModel viewModel = this.viewModel;


        // Either the model bit or the refresh bit triggers a rebind of the list with the current
        // model.
        if ((dirtyFlags & 0x3L) != 0) {

            ProfileWidgetListModel.bindList(this.recyclerView, viewModel);
        }
    }

}
