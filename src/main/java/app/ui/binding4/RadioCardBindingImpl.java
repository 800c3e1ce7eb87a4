/*
 * Binds a selectable poll option card from an ItemState. setVariable stores the state, sets the
 * 0x2 flag and requests a rebind. executeBindings writes the poll message as the title, shows the
 * rounded percentage as the subtitle only after a vote, and attaches the item's click listener to
 * the card. Without an item, the views are left as they were.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.ItemState;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class RadioCardBindingImpl extends RadioCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven id'd views take slots 1 to 7 and the root slot 0, giving the eight slots requested
        // from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.radio_button, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.subtitle_text, 7);
    }

    /**
     * A value of -1 keeps the binding pending until the first pass.
     */
    private long mDirtyFlags = -1;

    public RadioCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RadioCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (AppCompatRadioButton) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (ProgressBar) bindings[4]
            , (ProgressBar) bindings[5]
            , (EmojiAppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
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
        if (BR.item == variableId) {
            this.mItem = (ItemState) variable;
            // Bit 0x2 is ORed in so a pending full invalidation is kept. The model is already
            // stored when the rebind is scheduled.
            synchronized (this) { mDirtyFlags |= 0x2L; }
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Copying mItem into a local value keeps the null check and the uses below on the same
        // object even if setVariable replaces the field meanwhile.
        final ItemState item = mItem;
        if (item != null) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, avoiding needless layout passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, item.getPoll().getMessage());
            // Once the poll is voted, the option's share of the votes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, Integer.valueOf(1).equals(item.getViewModel().getAlreadyVoted().get()) ? item.getPoll().getPercentageRound() + "%" : null);
            // The card, not the radio button, receives the item's listener, so a tap anywhere on
            // the card is handled by the item.
            this.card.setOnClickListener(item.getClickListener());
        }
    }
}
