/*
 * Binds a BabyProfilesRow to a card with three bar layouts, a label and an action button. setItem
 * marks bit 0x8, a change in one of the three registered observables marks its own bit through
 * onFieldChange, and invalidateAll marks 0x10. Each block in executeBindings tests a mask made of
 * its own bit plus 0x8 and 0x10. As a result, a row swap or a full refresh redoes everything,
 * while a single observable change rebinds only the view it feeds.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.community.rows.BabyProfilesRow;
import app.ids.BR;

public class OptionCardBinding extends FooterBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * There is no id map, so all six slots come from the layout's binding tags: the card root at 0
     * and five views at 1 to 5.
     */
    public static final android.util.SparseIntArray viewsWithIds = null;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    /**
     * Kept across passes so that one listener object serves every row this card shows.
     */
    public OptionCardBinding.OptionClickListener mViewModelOnAddProfileClickAndroidViewViewOnClickListener;
    public long mDirtyFlags = -1L;
    public OptionCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    public OptionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, one for each local field id 0, 1 and 2 passed
        // to updateRegistration.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        this.firstBar.setTag(null);
        this.secondBar.setTag(null);
        this.thirdBar.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.label.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Every mask in executeBindings includes it, so the
                // first pass binds every view.
                mDirtyFlags = 0x10L;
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
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A BabyProfilesRow is accepted under the BR.model id; any other id returns false so the
        // caller can tell the variable was not taken.
        if (BR.model == variableId) {
            setItem((app.community.rows.BabyProfilesRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(app.community.rows.BabyProfilesRow Item) {
        // Swapping rows sets 0x8, which every block in executeBindings tests. The next pass
        // therefore reads the new row's three observables and registers them in place of the old
        // ones.
        this.model = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the first argument of updateRegistration in executeBindings: 0 is
        // showMoreText, 1 is showMoreVisibility, 2 is addProfileTitle.
        switch (localFieldId) {
            case 0 :
                return onChangeItemShowMoreText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemShowMoreVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeItemAddProfileTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemShowMoreText(androidx.databinding.ObservableField<java.lang.String> Item_showMoreText, int fieldId) {
        // Only a notification carrying BR._all sets the bit; any other fieldId returns false and
        // schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x1 on its own matches only the 0x19 masks, so just the button text is
                // reread and set.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemAddProfileTitle(androidx.databinding.ObservableField<java.lang.String> Item_addProfileTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x4 is picked up only by the 0x1c masks, so just the label text is rebound.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemShowMoreVisibility(androidx.databinding.ObservableField<java.lang.Integer> Item_showMoreVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x2 reaches only the 0x1a masks, so only the button's visibility is redone.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the row is null: the texts become null, the listener stays
        // null and visibility stays 0, which is View.VISIBLE.
        OptionCardBinding.OptionClickListener itemOnAddProfileClickAndroidViewViewOnClickListener = null;
        int itemShowMoreVisibilityValue = 0;
        BabyProfilesRow item = model;
        ObservableField<String> itemShowMoreText = null;
        Integer itemShowMoreVisibilityGet = null;
        ObservableField<String> itemAddProfileTitle = null;
        String itemAddProfileTitleGet = null;
        ObservableField<Integer> itemShowMoreVisibility = null;
        String itemShowMoreTextGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is showMoreText (0x1) plus row (0x8) plus full refresh (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    itemShowMoreText = item.getShowMoreText();
                }
                // Called even with null so that the previous row's showMoreText observable is dropped.
                updateRegistration(0, itemShowMoreText);

                if (itemShowMoreText != null) {
                    itemShowMoreTextGet = itemShowMoreText.get();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (item != null) {
                    // For a null row the listener stays null, so the button's click listener is
                    // cleared further down.
                    itemOnAddProfileClickAndroidViewViewOnClickListener = (((mViewModelOnAddProfileClickAndroidViewViewOnClickListener == null) ? (mViewModelOnAddProfileClickAndroidViewViewOnClickListener = new OptionCardBinding.OptionClickListener()) : mViewModelOnAddProfileClickAndroidViewViewOnClickListener).setValue(item));
                }
            }
            // 0x1a is showMoreVisibility (0x2) plus row plus full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (item != null) {
                    // Example: with dirtyFlags 0x2 only, 0x2 & 0x1a is nonzero while 0x2 & 0x19
                    // and 0x2 & 0x1c are 0. Only this block and the setVisibility call below run.
                    itemShowMoreVisibility = item.getShowMoreVisibility();
                }
                updateRegistration(1, itemShowMoreVisibility);

                if (itemShowMoreVisibility != null) {
                    itemShowMoreVisibilityGet = itemShowMoreVisibility.get();
                }
                // A null showMoreVisibility unboxes to 0.
                itemShowMoreVisibilityValue = ViewDataBinding.safeUnbox(itemShowMoreVisibilityGet);
            }
            // 0x1c is addProfileTitle (0x4) plus row plus full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (item != null) {
                    itemAddProfileTitle = item.getAddProfileTitle();
                }
                updateRegistration(2, itemAddProfileTitle);

                if (itemAddProfileTitle != null) {
                    itemAddProfileTitleGet = itemAddProfileTitle.get();
                }
            }
        }
        // The bar and button adapters depend only on the row itself, so a change to showMoreVisibility,
        // showMoreText or addProfileTitle alone skips them.
        if ((dirtyFlags & 0x18L) != 0) {
            BabyProfilesRow.bindHealingRows(this.firstBar, item);
            BabyProfilesRow.bindKidRows(this.secondBar, item);
            BabyProfilesRow.bindAddKidRow(this.thirdBar, item);
            BabyProfilesRow.setButtonActivated(this.actionButton, item);
            this.actionButton.setOnClickListener(itemOnAddProfileClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.label, itemAddProfileTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The button takes its text from showMoreText and its visibility from
            // showMoreVisibility, each under its own mask, so one can change without redoing the
            // other.
            TextViewBindingAdapter.setText(this.actionButton, itemShowMoreTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // setVisibility takes the raw integer, so showMoreVisibility has to hold a View
            // visibility constant such as View.GONE.
            this.actionButton.setVisibility(itemShowMoreVisibilityValue);
        }
    }
    public static class OptionClickListener implements android.view.View.OnClickListener{
        public app.community.rows.BabyProfilesRow value;
        public OptionClickListener setValue(app.community.rows.BabyProfilesRow value) {
            this.value = value;
            // Returning null for a null row lets executeBindings clear the button's listener
            // rather than set one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddBabyClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.showMoreText
        flag 1 (0x2L): itemShowMoreVisibility
        flag 2 (0x4L): itemAddProfileTitle
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
