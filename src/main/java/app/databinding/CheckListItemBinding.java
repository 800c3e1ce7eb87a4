/*
 * Binds a checklist item card to a CheckListItemModel. setData marks 0x2 and invalidateAll marks
 * 0x4, while the model's checked ObservableField<Boolean>, registered as local field 0, marks 0x1
 * when it changes. executeBindings reads checked on every rebind but rereads the item's colour,
 * titles and users-checked text only for 0x2 or 0x4, so a toggle only restyles the three text
 * views. Clicks on the check icon reach the model's toggleChecked through one reused ClickHandler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;

public class CheckListItemBinding extends CheckListItemBaseBinding{

    /**
     * Both are null: there are no included layouts and no id-only views, so all five bound views
     * are found by tag.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // listeners
    public CheckListItemBinding.ClickHandler listener;
    // State
    public long mDirtyFlags = -1L;

    /**
     * Five tagged views with indexes 0 to 4; the card is at 0 and the check icon at 4.
     */
    public CheckListItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CheckListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the checked observable. The cast list follows the base
        // constructor's parameter order, not index order.
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.cardView.setTag(null);
        this.checkIcon.setTag(null);
        this.valueText.setTag(null);
        this.categoryTitleText.setTag(null);
        this.usersCheckedText.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x4 and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Assigns 0x4, which matches both the 0x6 and the 0x7 masks, so every view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
     * Only BR.viewModel is handled; other ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setData((app.tracker.cards.CheckListItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Local field 0 is the checked observable registered in executeBindings; any other id reports
     * no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks 0x1 and reports a change.
     */
    public final boolean onChangeChecked(androidx.databinding.ObservableField<java.lang.Boolean> viewModelChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the model first and then marks 0x2, so the scheduled rebind sees the new model and
     * also re-registers its checked observable.
     */
    @Override
    public void setData(app.tracker.cards.CheckListItemModel Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared in one locked step, so a change that arrives during the update stays
        // pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.tracker.cards.CheckListItemModel viewModel = data;
        java.lang.String viewModelItemBackgroundColor = null;
        boolean viewModelCheckedGet = false;
        int ViewModelItemBackgroundColorAndroidColorParseColor = 0;
        boolean viewModelItemUsersCheckedEmpty = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelChecked = null;
        java.lang.String viewModelItemUsersChecked = null;
        java.lang.String viewModelItemCategoryTitle = null;
        CheckListItemBinding.ClickHandler viewModelToggleCheckedAndroidViewViewOnClickListener = null;
        com.dallenia.checklist.data.models.CheckListItem viewModelItem = null;
        int ViewModelItemUsersCheckedEmptyAndroidViewViewGONE = 0;

        // Any bit reruns the checked read, because a new model may hold a different checked
        // observable that must replace field 0.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.getChecked();
                }
                // Registering under id 0 ties later changes to onChangeChecked. The value read
                // next is unboxed with safeUnbox, so a missing model, a missing observable or a
                // null Boolean all count as unchecked (false).
                updateRegistration(0, viewModelChecked);


                    // read safeUnbox(viewModel.checked.get())
                    viewModelCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelChecked != null ? viewModelChecked.get() : null);

            if ((dirtyFlags & 0x6L) != 0) {

                // The item and the click listener exist only with a model. Without one the
                // listener stays null, and setOnClickListener below clears the icon's listener.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                    // read viewModel::toggleChecked
                    viewModelToggleCheckedAndroidViewViewOnClickListener = ((listener == null) ? (listener = new CheckListItemBinding.ClickHandler()) : listener).setValue(viewModel);
                }


                if (viewModelItem != null) {
                    // read viewModel.item.usersChecked
                    viewModelItemUsersChecked = viewModelItem.getUsersChecked();
                    // read viewModel.item.backgroundColor
                    viewModelItemBackgroundColor = viewModelItem.getBackgroundColor();
                    // read viewModel.item.categoryTitle
                    viewModelItemCategoryTitle = viewModelItem.getCategoryTitle();
                }


                    // read TextUtils.isEmpty(viewModel.item.usersChecked)
                    viewModelItemUsersCheckedEmpty = android.text.TextUtils.isEmpty(viewModelItemUsersChecked);
                    // read Color.parseColor(viewModel.item.backgroundColor)
                    if (viewModelItemBackgroundColor != null) {
                        // parseColor runs only for a non-null string; without one the card colour
                        // stays 0, which is fully transparent. A string that parseColor cannot
                        // read throws IllegalArgumentException out of executeBindings.
                        ViewModelItemBackgroundColorAndroidColorParseColor = android.graphics.Color.parseColor(viewModelItemBackgroundColor);
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelItemUsersCheckedEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.item.usersChecked) ? View.GONE : View.VISIBLE
                    ViewModelItemUsersCheckedEmptyAndroidViewViewGONE = ((viewModelItemUsersCheckedEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // Item-level views update only for a new model or a full invalidate. The usersChecked text
        // is set and then hidden with GONE when it is empty or null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardView.setCardBackgroundColor(ViewModelItemBackgroundColorAndroidColorParseColor);
            app.tracker.cards.CheckListItemModel.bindCheckIcon(this.checkIcon, viewModel);
            this.checkIcon.setOnClickListener(viewModelToggleCheckedAndroidViewViewOnClickListener);
            app.tracker.cards.CheckListItemModel.bindValue(this.valueText, viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryTitleText, viewModelItemCategoryTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usersCheckedText, viewModelItemUsersChecked);
            this.usersCheckedText.setVisibility(ViewModelItemUsersCheckedEmptyAndroidViewViewGONE);
        }
        // Runs on every rebind, including one caused by a checked change (0x1) alone. The same
        // boolean styles valueText and sets the text colour of all three text views through static
        // helpers of ChecklistItemViewModel.
        if ((dirtyFlags & 0x7L) != 0) {
            app.tracker.cards.ChecklistItemViewModel.bindCheckedTextColor(this.valueText, viewModelCheckedGet);
            app.tracker.cards.ChecklistItemViewModel.bindCheckedStyle(this.valueText, viewModelCheckedGet);
            app.tracker.cards.ChecklistItemViewModel.bindCheckedTextColor(this.categoryTitleText, viewModelCheckedGet);
            app.tracker.cards.ChecklistItemViewModel.bindCheckedTextColor(this.usersCheckedText, viewModelCheckedGet);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        public app.tracker.cards.CheckListItemModel viewModel;
        /**
         * Returns null for a null model, so the icon loses its listener. Otherwise it repoints
         * this single handler at the new model and returns it.
         */
        public ClickHandler setValue(app.tracker.cards.CheckListItemModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view to the model's toggleChecked.
         */
        @Override
        public void onClick(android.view.View arg0) {
        this.viewModel.toggleChecked(arg0);
        }
    }
}
