/*
 * Binds a checklist row to a ChecklistItemViewModel and keeps it in step with the model's checked
 * ObservableField. Bits 0x2 (new model) and 0x4 (invalidateAll) refresh everything taken from the
 * model's item: card colour, category title, icon, label, detail and click listener. Bit 0x1, set
 * by onChangeChecked when the observed field fires, refreshes only the checked style and text
 * colours. executeBindings re-registers the observable in slot 0 on every pass, so a replaced
 * field is the one watched afterwards. Clicks on the icon go to the model's onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.ChecklistItemViewModel;

public class ChecklistBinding extends BaseChecklistBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // listeners
    public ClickHandler clickHandler;
    // status bit flags
    // 0x1: viewModel checked state, 0x2: viewModel, 0x4: invalidate all
    public long dirtyFlags = -1;

    public ChecklistBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, none found by id: 0 root layout, 1 card, 2 value, 3 label, 4 detail, 5 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    public ChecklistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the checked field.
        super(bindingComponent, root, 1
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.cardView.setTag(null);
        this.iconImage.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both the 0x6 and 0x7 masks, so invalidateAll refreshes every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.ids.BR.viewModel == variableId) {
            setViewModel((ChecklistItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            // Slot 0 is the only registered observable, the checked field; any other slot returns
            // false and requests nothing.
            case 0:
                return onChangeChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeChecked(androidx.databinding.ObservableField<java.lang.Boolean> viewModelCheckedObservable, int fieldId) {
        // Only a whole-object change (BR._all) is handled; returning false for other ids means no
        // rebind is requested.
        if( fieldId != app.ids.BR._all) {
            return false;
        }
        synchronized (this) {
            // Marks only the checked bit, so the next pass skips the 0x6 block and leaves the card
            // colour, texts and listener as they were.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    public void setViewModel(ChecklistItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.ids.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays 0 when bit 0x6 is clear, where it is not applied to the card, or when there is no
        // background colour.
        int viewModelItemGetBackgroundColorInt0 = 0;
        java.lang.String viewModelItemBackgroundColor = null;
        java.lang.String viewModelItemCategoryTitle = null;
        java.lang.Boolean viewModelCheckedObservableGet = null;
        ChecklistItemViewModel viewModel = this.viewModel;
        com.dallenia.checklist.data.models.CheckListItem viewModelItem = null;
        boolean viewModelCheckedObservableGetBox = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCheckedObservable = null;
        ChecklistBinding.ClickHandler viewModelOnItemClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.checkedObservable
                    viewModelCheckedObservable = viewModel.getCheckedObservable();
                }
                // Runs on every 0x7 pass, even with a null observable, so the slot-0 listener
                // follows the current field and a field the model no longer returns stops marking
                // this binding.
                updateRegistration(0, viewModelCheckedObservable);


                // A null observable or a null value ends as false through safeUnbox, which styles
                // the row as unchecked.
                if (viewModelCheckedObservable != null) {
                    // read viewModelCheckedObservable.get()
                    viewModelCheckedObservableGet = viewModelCheckedObservable.get();
                }
                // read ViewDataBinding.safeUnbox(viewModelCheckedObservableGet)
                viewModelCheckedObservableGetBox = ViewDataBinding.safeUnbox(viewModelCheckedObservableGet);
                // Item values are read only when the model changed or everything was invalidated;
                // for example, 0x1 & 0x6 = 0, so a checked-only change skips this block.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.item
                            viewModelItem = viewModel.getMCheckListItem();
                            // read viewModel::onItemClick
                            viewModelOnItemClickAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new ChecklistBinding.ClickHandler()) : clickHandler).setViewModel(viewModel));
                        }

                        if (viewModelItem != null) {
                            // read viewModel.item.backgroundColor
                            viewModelItemBackgroundColor = viewModelItem.getBackgroundColor();
                            // read viewModel.item.categoryTitle
                            viewModelItemCategoryTitle = viewModelItem.getCategoryTitle();
                        }


                        // read Color.parseColor(viewModel.item.backgroundColor)
                        if (viewModelItemBackgroundColor != null) {
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse, which would end this pass before any view is updated.
                            viewModelItemGetBackgroundColorInt0 = android.graphics.Color.parseColor(viewModelItemBackgroundColor);
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model the icon listener is null here, so the icon's click handling is
            // removed.
            this.cardView.setCardBackgroundColor(viewModelItemGetBackgroundColorInt0);
            app.tracker.cards.ChecklistItemViewModel.bindCheckedIcon(this.iconImage, viewModel);
            this.iconImage.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
            app.tracker.cards.ChecklistItemViewModel.bindLabel(this.labelText, viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelItemCategoryTitle);
            app.tracker.cards.ChecklistItemViewModel.bindUsersChecked(this.detailText, viewModel);
        }
        // Any of the three bits reaches these calls; a checked-only change (0x1) updates just the
        // style and colours with the unboxed value.
        if ((dirtyFlags & 0x7L) != 0) {

            app.tracker.cards.ChecklistItemViewModel.bindCheckedStyle(this.labelText, viewModelCheckedObservableGetBox);
            app.tracker.cards.ChecklistItemViewModel.bindCheckedTextColor(this.labelText, viewModelCheckedObservableGetBox);
            app.tracker.cards.ChecklistItemViewModel.bindCheckedTextColor(this.valueText, viewModelCheckedObservableGetBox);
            app.tracker.cards.ChecklistItemViewModel.bindCheckedTextColor(this.detailText, viewModelCheckedObservableGetBox);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener {
        public ChecklistItemViewModel viewModel;
        public ClickHandler setViewModel(ChecklistItemViewModel viewModel) {
            this.viewModel = viewModel;
            // A null model gives a null listener, so the icon gets no handler that would call
            // onItemClick on nothing.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached only after setViewModel returned this, which requires a non-null model.
            this.viewModel.onItemClick(arg0);
        }
    }
}
