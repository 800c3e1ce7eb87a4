/*
 * Binds a HealingLossViewModel to a four-view layout whose only binding is the button's click,
 * routed to the model's onRetryClick. setVariable or setData stores the model, sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock and installs a
 * cached RetryClickListener pointed at that model. No observable fields are registered, so field
 * changes never trigger work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ids.BR;
import app.resources2.R;
import app.tracker.cards.HealingLossViewModel;

public class ProfileLeaveBinding extends ItemBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The views at indices 2 and 3 carry no expressions and are found by these ids.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_leave, 2);
        sViewsWithIds.put(R.id.txt_profile_name, 3);
    }

    @NonNull
    public final ConstraintLayout profileLayout;

    /**
     * Bit 0x1 means data was set and 0x2 means a full refresh. It starts with every bit set, and
     * then invalidateAll() in the constructor narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public ProfileLeaveBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the button, and 2 and 3 the views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ProfileLeaveBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing here is observed.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (MaterialButton) bindings[1]
                , (AppCompatTextView) bindings[3]
        );
        this.profileLayout = (ConstraintLayout) bindings[0];
        this.profileLayout.setTag(null);
        // Only the root layout and button tags are cleared; the views found by id are left as they
        // are.
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only BR.model is handled, and its value must be a HealingLossViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setData((HealingLossViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Overrides the base class setter and writes the inherited data field that executeBindings
     * reads.
     */
    @Override
    public void setData(HealingLossViewModel data) {
        this.data = data;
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
        HealingLossViewModel model = data;
        RetryClickListener modelClickOnViewAndroidViewViewOnClickListener = null;

        // Either flag refreshes the listener. A null model leaves the listener null, so the button
        // loses its click handler.
        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                // read model::onRetryClick
                RetryClickListener temp = clickListener;
                // The listener is created once, cached in clickListener and repointed at each new
                // model.
                modelClickOnViewAndroidViewViewOnClickListener = (temp == null) ? (clickListener = new RetryClickListener()) : temp;
                modelClickOnViewAndroidViewViewOnClickListener = modelClickOnViewAndroidViewViewOnClickListener.setModel(model);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(modelClickOnViewAndroidViewViewOnClickListener);
        }
    }

    public RetryClickListener clickListener;

    /**
     * setModel returns null for a null model, so the caller attaches nothing. onClick passes the
     * clicked view to onRetryClick on the stored model.
     */
    public static class RetryClickListener implements android.view.View.OnClickListener{
            public HealingLossViewModel model;
            public RetryClickListener setModel(HealingLossViewModel model) {
                this.model = model;
                return (model == null) ? null : this;
            }
            @Override
            public void onClick(View arg0) {
                model.onRetryClick(arg0);
            }
        }
}
