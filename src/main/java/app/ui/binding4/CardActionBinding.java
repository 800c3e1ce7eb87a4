/*
 * Binds one BlockedUserItem to a card that holds an icon, a label and a button, as a subclass of
 * ButtonIconBinding. The constructor maps the inflated views into slots, clears their binding tags
 * and marks everything dirty. setItem stores the item in the inherited mViewModel and raises bit
 * 0. executeBindings later takes and clears the flags under the lock, then pushes the item's full
 * name, image and two click listeners into the views. Both listener objects are created once and
 * reused, and each pass points them at the current item.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.BlockedUserItem;
import app.ids.BR;

import com.google.android.material.card.MaterialCardView;

public class CardActionBinding extends ButtonIconBinding  {

    /**
     * With both null, mapBindings fills the slots from binding tags alone, with no included
     * layouts and no id-to-slot table.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    // click listener of the card, reused between bindings
    public FirstClickListener firstHandler;
    // click listener of the button, reused between bindings
    public SecondClickListener secondHandler;
    // bit 0: item changed, bit 1: full rebind requested
    public long dirtyFlags = -1;
    @NonNull
    public final MaterialCardView cardView;
    public CardActionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped, and the next constructor reads them as 0 card, 1 icon, 2 label
        // and 3 button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes,
                viewsWithIds));
    }
    public CardActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the button, the icon and the label, while the card is kept in
        // this class's own field.
        super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // The tags that the mapping step relied on are cleared from each view, and setRootTag then
        // ties the root view to this binding.
        this.button.setTag(null);
        this.icon.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending, so the first executeBindings fills every view even if
        // setItem has not been called yet.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the -1 from the field initializer that stands until
            // invalidateAll replaces it with 2.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, because bit 1 alone passes the 0x3 mask in
            // executeBindings and rebinds everything.
            dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false so the caller knows it
        // was not handled.
        if (BR.item == variableId) {
            setItem((app.community.rows.BlockedUserItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setItem(app.community.rows.BlockedUserItem Item) {
        // The item is stored before the flag is raised, so executeBindings reads the new item once
        // it sees the flag.
        this.mViewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared in one locked step, so a setItem that races with
            // this pass raises bits again and causes another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        BlockedUserItem item = this.mViewModel;
        FirstClickListener unblockHandler = null;
        String label = null;
        SecondClickListener blockHandler = null;
        // Example: after setItem the flags are 1, and 1 & 3 = 1, so a non-null item gets its
        // handlers and label built; a null item leaves all three null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            if (this.firstHandler == null) {
                unblockHandler = new FirstClickListener();
                this.firstHandler = unblockHandler;
            }
            // withItem returns null only for a null item, and the item is non-null here, so the
            // cached listener itself comes back.
            unblockHandler = this.firstHandler.withItem(item);
            if (this.secondHandler == null) {
                blockHandler = new SecondClickListener();
                this.secondHandler = blockHandler;
            }
            blockHandler = this.secondHandler.withItem(item);
            label = item.getFullName();
        }
        // This runs even for a null item, so both click listeners are removed by passing null and
        // the label is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
           // The button gets the SecondClickListener, which calls onBlockClick, and the card gets
           // the FirstClickListener, which calls onUnblockClick.
           this.button.setOnClickListener(blockHandler);
            BlockedUserItem.loadImage(this.icon, item);
            this.cardView.setOnClickListener(unblockHandler);
            TextViewBindingAdapter.setText(this.labelText, label);
        }
    }
    /**
     * Forwards a click to the item given by the last withItem call.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener {
        public BlockedUserItem item;
        @Override
        public void onClick(android.view.View arg0) {
            this.item.onUnblockClick(arg0);
        }
        /**
         * Returning null for a null value lets the caller hand the result straight to
         * setOnClickListener, which then removes the listener.
         */
        public FirstClickListener withItem(BlockedUserItem value) {
            this.item = value;
            return this.item == null ? null : this;
        }
    }
    /**
     * Follows the same pattern as FirstClickListener but forwards the click to onBlockClick.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener {
        public BlockedUserItem item;
        @Override
        public void onClick(android.view.View arg0) {
            this.item.onBlockClick(arg0);
        }
        public SecondClickListener withItem(BlockedUserItem value) {
            this.item = value;
            return this.item == null ? null : this;
        }
    }
}
