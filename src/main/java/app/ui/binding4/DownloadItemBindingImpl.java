/*
 * Binds a selectable poll-option tile to an ItemState. setVariable stores the state and requests a
 * rebind. executeBindings shows the option message, a rounded percentage when the view model's
 * alreadyVoted value is 1, the checked state, and the root's click listener. The option's
 * observable selected flag is registered as local field 0, so a change to it reaches
 * onFieldChange, marks the tile dirty and leads to another pass.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.ItemState;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class DownloadItemBindingImpl extends DownloadItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots in all: the root at 0 and these six views at 1 to 6, which the private
        // constructor casts in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.check_box, 2);
        sViewsWithIds.put(R.id.icon_image, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.label_text, 5);
        sViewsWithIds.put(R.id.title_text, 6);
    }

    /**
     * All bits are set, so the tile reads as pending before its first pass.
     */
    private long mDirtyFlags = -1;

    public DownloadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DownloadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, matching the single registration slot, 0, that
        // executeBindings uses.
        super(bindingComponent, root, 1
            , (MaterialCardView) bindings[1]
            , (AppCompatCheckBox) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (ProgressBar) bindings[4]
            , (EmojiAppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.itemState == variableId) {
            this.mItemState = (ItemState) variable;
            synchronized (this) {
                // Bit 2 records a new ItemState; executeBindings clears all bits without testing
                // which one was set.
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the option's selected flag, which a tap on the tile toggles
        if (fieldId == BR._all) {
            // Only a whole-object change, BR._all, counts. It sets bit 1, the same bit
            // invalidateAll uses, and returning true asks the base to schedule a rebind; any other
            // field id is ignored.
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Snapshots the field, so the registration and the view updates below all use the same
        // ItemState.
        ItemState itemState = mItemState;
        // Registering again on every pass moves the listener to the current item's selected flag;
        // with no item, null is passed and slot 0 watches nothing.
        updateRegistration(0, itemState != null ? itemState.getPoll().isSelected() : null);
        if (itemState != null) {
            // labelText gets the option message. For titleText, with getPercentageRound()
            // returning 42 and alreadyVoted holding 1, the text becomes "42%"; any other value,
            // including null, sets null text. Calling equals on Integer.valueOf(1) keeps a null
            // from the observable from throwing.
            TextViewBindingAdapter.setText(labelText, itemState.getPoll().getMessage());
            // Once the poll is voted, the option's share of the votes.
            TextViewBindingAdapter.setText(titleText, Integer.valueOf(1).equals(itemState.getViewModel().getAlreadyVoted().get()) ? itemState.getPoll().getPercentageRound() + "%" : null);
            // This reads the same observable that is registered in slot 0, so toggling it triggers
            // a new pass that updates the check box.
            checkBox.setChecked(itemState.getPoll().isSelected().get());
            // The listener comes from the ItemState, so each bound item supplies its own click
            // handler for the whole tile.
            getRoot().setOnClickListener(itemState.getClickListener());
        }
    }
}
