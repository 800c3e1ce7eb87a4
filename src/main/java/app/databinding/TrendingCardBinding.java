/*
 * Fills a checklist card from a ChecklistItemViewModel. The background colour and category come
 * from its CheckListItem, the label, users-checked text and check icon come through static
 * adapters, and the label style follows an observable checked flag. Changes arrive through
 * setViewModel or through the one observable slot, and both only mark dirty bits. executeBindings
 * snapshots and clears those bits and redraws by mask. Taps on the check image go to the model's
 * onItemClick through one reused FavoriteClickListener.
 */
package app.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.checklist.data.models.CheckListItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.tracker.cards.ChecklistItemViewModel;

/**
 * Binds a ChecklistItemViewModel to a trending card. Bits are 0x1 checkedObservable, 0x2 viewModel and
 * 0x4 full rebind; 7 is all three and 6 is model plus full rebind.
 */
public class TrendingCardBinding extends TrendingCardBaseBinding {

    public long dirtyFlags = -1;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Made on the first pass that has a model and afterwards only pointed at new models by bindTo.
     */
    public FavoriteClickListener listener;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 5 is found by the img_trending id, and it is the one mapped view whose tag the
        // constructor does not clear.
        sViewsWithIds.put(R.id.img_trending, 5);
    }

    public TrendingCardBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, so pending bits give way to 0x4; masks 7 and 6 both include it, so every
            // view redraws.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    public TrendingCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 1 observable slot, the checked flag, which is why onFieldChange handles only slot 0.
        super(component, root, 1,
                (AppCompatImageView) bindings[4], (MaterialCardView) bindings[0], (AppCompatImageView) bindings[5],
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        checkImage.setTag(null);
        cardView.setTag(null);
        categoryText.setTag(null);
        labelText.setTag(null);
        usersCheckedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onFavoriteChanged((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        var res = true;
        if (BR.viewModel == variableId) {
            setViewModel((ChecklistItemViewModel) object);
        }else {
            res = false;
        }
        return res;
    }


    @Override
    public void setViewModel(@Nullable ChecklistItemViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 falls in both 6 and 7, so a new model re-registers the checked flag and rebinds
            // every view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onFavoriteChanged(ObservableField<Boolean> object, int fieldId) {
        // A checked-flag update counts only when reported as BR._all; other field ids return false
        // and set nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String cardBgtColorCheckListItemGetBackgroundColorViewBackgroundString = null;
        String itemCategoryTitle = null;
        int cardBgtColor = 0;
        FavoriteClickListener clickListener = null;
        ObservableField<Boolean> viewModelCheckedObservable = null;
        boolean viewModelCheckedObservableGet = false;
        ChecklistItemViewModel viewModelObservableClass = viewModel;
        CheckListItem itemCheckListItem = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 7L) != 0) {

            // Re-registered on every pass that has any bit set, so slot 0 always follows the
            // current model's flag, and a null model drops the listener.
            viewModelCheckedObservable = viewModelObservableClass != null ? viewModelObservableClass.getCheckedObservable()
                    : null;
            updateRegistration(0, viewModelCheckedObservable);
            // safeUnbox turns a null Boolean, from a missing model or an unset field, into false.
            viewModelCheckedObservableGet = ViewDataBinding.safeUnbox(viewModelCheckedObservable != null ? viewModelCheckedObservable.get() : null);
            // Example: a checked change alone sets 0x1, and 0x1 & 6 is 0, so the item, colour and
            // listener are not re-read.
            if ((dirtyFlags & 6L) != 0) {
                if (viewModelObservableClass != null) {
                    itemCheckListItem = viewModelObservableClass.getMCheckListItem();
                    FavoriteClickListener viewModelOld = listener;
                    viewModelOld = (viewModelOld == null) ? new FavoriteClickListener() : viewModelOld;
                    listener = viewModelOld;
                    clickListener = viewModelOld.bindTo(viewModelObservableClass);
                }

                // With no model itemCheckListItem stays null, leaving the category text null and
                // the colour 0.
                if (itemCheckListItem != null) {
                    cardBgtColorCheckListItemGetBackgroundColorViewBackgroundString = itemCheckListItem.getBackgroundColor();
                    itemCategoryTitle = itemCheckListItem.getCategoryTitle();
                }
                if (cardBgtColorCheckListItemGetBackgroundColorViewBackgroundString != null) {
                    // Color.parseColor accepts forms such as "#336699", giving 0xFF336699; a
                    // string it cannot parse throws IllegalArgumentException and ends the pass.
                    cardBgtColor = Color.parseColor(cardBgtColorCheckListItemGetBackgroundColorViewBackgroundString);
                }
            }
        }
        if ((dirtyFlags & 6L) != 0) {

            // A null clickListener, from a null model, clears click handling on the check image.
            checkImage.setOnClickListener(clickListener);
            ChecklistItemViewModel.bindCheckedIcon(checkImage, viewModelObservableClass);
            // When the CheckListItem or its colour string is null this sets 0, a fully transparent
            // background.
            cardView.setCardBackgroundColor(cardBgtColor);
            TextViewBindingAdapter.setText(categoryText, itemCategoryTitle);
            ChecklistItemViewModel.bindLabel(labelText, viewModelObservableClass);
            ChecklistItemViewModel.bindUsersChecked(usersCheckedText, viewModelObservableClass);
        }

        if ((dirtyFlags & 7L) != 0) {
            // A checked-flag change alone (bit 0x1) restyles the label without rebinding the rest of
            // the card.
            ChecklistItemViewModel.bindCheckedStyle(labelText, viewModelCheckedObservableGet);
        }
    }
    public static class FavoriteClickListener implements View.OnClickListener {
        public ChecklistItemViewModel viewModel;

        /**
         * Returning null for a null model lets the result clear the view's listener directly.
         */
        public FavoriteClickListener bindTo(ChecklistItemViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onItemClick(view);
        }
    }
}
