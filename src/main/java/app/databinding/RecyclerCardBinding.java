/*
 * Binds a card holding a button and a CustomRecyclerview to a GenericTodoCard, with no observable
 * fields to watch. setViewModel, called directly or through setVariable, marks 0x1, and
 * invalidateAll marks 0x2. Either bit makes executeBindings set the button's click listener and
 * run the model's static bindButton and bindList helpers. Button clicks reach the model's
 * onButtonClick through one reused ClickHandler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;

public class RecyclerCardBinding extends RecyclerCardBaseBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // listeners
    public RecyclerCardBinding.ClickHandler listener;
    // State
    public long mDirtyFlags = -1L;

    /**
     * Three tagged views with indexes 0 to 2: the card, the recycler and the button.
     */
    public RecyclerCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RecyclerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.dallenia.recycler.view.customviews.CustomRecyclerview) bindings[1]
        );
        this.button.setTag(null);
        this.cardView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; a value of another type throws ClassCastException, and other
     * ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.tracker.cards.GenericTodoCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The setter here is setViewModel, not setData. It stores the model in data, marks 0x1 and
     * schedules a rebind.
     */
    public void setViewModel(app.tracker.cards.GenericTodoCard viewModel) {
        this.data = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change made during the update stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.tracker.cards.GenericTodoCard viewModel = data;
        RecyclerCardBinding.ClickHandler viewModelOnButtonClickAndroidViewViewOnClickListener = null;

        // The handler is created on first need and repointed at each new model. With no model the
        // listener stays null, and the button's click listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                        // read viewModel::onButtonClick
                        viewModelOnButtonClickAndroidViewViewOnClickListener = ((listener == null) ? (listener = new RecyclerCardBinding.ClickHandler()) : listener).setValue(viewModel);
                }
        }
        // Both bits rerun all three bindings, and the static helpers receive the model even when
        // it is null.
        if ((dirtyFlags & 0x3L) != 0) {
                    this.button.setOnClickListener(viewModelOnButtonClickAndroidViewViewOnClickListener);
                    app.tracker.cards.GenericTodoCard.bindButton(this.button, viewModel);
                    app.tracker.cards.GenericTodoCard.bindList(this.recyclerView, viewModel);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        public app.tracker.cards.GenericTodoCard viewModel;
        /**
         * Returns null for a null model, so setOnClickListener removes the listener; otherwise it
         * returns this same handler.
         */
        public ClickHandler setValue(app.tracker.cards.GenericTodoCard value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view on to the model's onButtonClick.
         */
        @Override
        public void onClick(android.view.View arg0) {
        this.viewModel.onButtonClick(arg0);
        }
    }
}
