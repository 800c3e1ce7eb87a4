/*
 * Keeps a card's primary and secondary text, action button and icon in step with a
 * TaskCompletedViewModel. setViewModel and the two observable handlers only set bits in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock
 * and redraws only the views whose bits are set. The bits are 0x1 description text, 0x2 icon label
 * text, 0x4 model and 0x8 full rebind. One ItemClickListener is kept across passes and pointed at
 * each new model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.tracker.cards.TaskCompletedViewModel;

public class ActionCardBinding extends ActionCardBaseBinding {

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 8 before any
     * pass runs.
     */
    public long dirtyFlags = -1;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RelativeLayout at index 5 is found by this id, and it is the one mapped view whose
        // tag the constructor does not clear.
        sViewsWithIds.put(R.id.rl_imageview, 5);
    }

    public ActionCardBinding(DataBindingComponent component, @NonNull View root) {
        // Asks mapBindings for six views, indices 0 to 5, which the other constructor unpacks.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemClickListener listener;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, so pending bits give way to 8. Because 8 lies in every
            // mask executeBindings tests (15, 13, 14 and 12), every view redraws.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    public ActionCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 2 is the number of observable slots, which matches cases 0 and 1 in onFieldChange
        // and the two updateRegistration calls.
        super(component, root, 2,
                (MaterialButton) bindings[4], (AppCompatImageView) bindings[2], (RelativeLayout) bindings[5],
                (MaterialCardView) bindings[0], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3]);
        actionButton.setTag(null);
        iconImage.setTag(null);
        cardView.setTag(null);
        secondaryTextView.setTag(null);
        primaryTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the description field and slot 1 the icon label field, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onPrimaryTextChanged((ObservableField) object, fieldId);
            case 1:
                return onSecondaryTextChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        var res = true;
        // Returns true only for BR.viewModel, so a caller can tell whether the variable was
        // accepted.
        if (BR.viewModel == variableId) {
            setViewModel((TaskCompletedViewModel) object);
        }else {
            res = false;
        }
        return res;
    }

    public final boolean onSecondaryTextChanged(ObservableField<String> object, int fieldId) {
        // Only a whole-object change, BR._all, marks the text dirty; any other field id returns
        // false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPrimaryTextChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TaskCompletedViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 falls in masks 13, 14 and 12, so a new model re-reads both texts and rebinds the
            // button and the icon.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        String secondaryTextViewModelObservableClass = null;
        String primaryTextViewModelObservableClass = null;
        TaskCompletedViewModel viewModelObservableClass = viewModel;
        ItemClickListener viewModel = null;
        synchronized (this) {
            // Copying and zeroing the flags under the lock keeps a change that arrives while views
            // are being set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 15L) != 0) {

            // 13 is 0x1, 0x4 and 0x8. For example, a description change alone sets 0x1, which
            // passes here but fails 14 and 12, so only primaryTextView is rewritten.
            if ((dirtyFlags & 13L) != 0) {
                 ObservableField<String> primaryTextViewModelObservable = viewModelObservableClass != null ? viewModelObservableClass.getDescription()
                         : null;
                // Moves slot 0 onto the current model's description field, so changes on a
                // previous model's field no longer mark this binding dirty.
                updateRegistration(0, primaryTextViewModelObservable);
                 if (primaryTextViewModelObservable != null) {
                    primaryTextViewModelObservableClass = primaryTextViewModelObservable.get();
                }
            }
            if ((dirtyFlags & 14L) != 0) {
                 ObservableField<String> secondaryTextViewModelObservable = viewModelObservableClass != null ? viewModelObservableClass.getIconLabel()
                         : null;
                updateRegistration(1, secondaryTextViewModelObservable);
                 if (secondaryTextViewModelObservable != null) {
                    secondaryTextViewModelObservableClass = secondaryTextViewModelObservable.get();
                }
            }

            if ((dirtyFlags & 12L) != 0) {
                // With no model the listener is left as it is and the local stays null, so the
                // button's click listener is cleared below.
                if (viewModelObservableClass != null) {
                    ItemClickListener viewModelOld = listener;
                    viewModelOld = (viewModelOld == null) ? new ItemClickListener() : viewModelOld;
                    this.listener = viewModelOld;
                    viewModel = viewModelOld.bindTo(viewModelObservableClass);
                }
            }
        }
        if ((dirtyFlags & 12L) != 0) {

            actionButton.setOnClickListener(viewModel);
            TaskCompletedViewModel.bindButton(actionButton, viewModelObservableClass);
            TaskCompletedViewModel.bindIcon(iconImage, viewModelObservableClass);
        }

        if ((dirtyFlags & 14L) != 0) {
            TextViewBindingAdapter.setText(secondaryTextView, secondaryTextViewModelObservableClass);
        }

        if ((dirtyFlags & 13L) != 0) {
            TextViewBindingAdapter.setText(primaryTextView, primaryTextViewModelObservableClass);
        }
    }
    public static class ItemClickListener implements
            View.OnClickListener {
        public TaskCompletedViewModel viewModel;

        /**
         * Returning null for a null model lets the caller hand the result straight to
         * setOnClickListener to clear it.
         */
        public ItemClickListener bindTo(TaskCompletedViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onButtonClick(view);
        }
    }
}
