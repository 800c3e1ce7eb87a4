/*
 * Binds one option of a poll to a row: its label, its rounded share in percent once voted, the
 * radio state, the row's layout, and a tap that votes. The poll model and the option's index are
 * set separately; each sets its own dirty bit, announces the change and schedules a rebind. The
 * poll's voted flag and option list are registered as observed fields 0 and 1. A change in either
 * marks the binding dirty and redraws the row without the model being set again.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.PollViewModel;
import com.dallenia.community.data.models.ParentTownPoll;
import app.ids.BR;
import com.velvovan.app.R;

public class PollOptionBindingImpl extends PollOptionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow this order in a 10-slot array, with the root in slot 0.
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.footer, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.radio, 6);
        sViewsWithIds.put(R.id.label, 7);
        sViewsWithIds.put(R.id.top_border, 8);
        sViewsWithIds.put(R.id.bottom_border, 9);
    }

    private long mDirtyFlags = -1;

    public PollOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PollOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (AppCompatTextView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (ProgressBar) bindings[5]
            , (AppCompatRadioButton) bindings[6]
            , (EmojiAppCompatTextView) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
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
            setItem((PollViewModel) variable);
        } else if (BR.index == variableId) {
            setIndex((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable PollViewModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x8 is the poll and 0x10 the index; bits 0x2 and 0x4 come from the observed
            // fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setIndex(@Nullable Integer index) {
        this.index = index;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the poll's voted flag, 1: its options; a vote's answer changes both.
        if (fieldId == BR._all) {
            synchronized (this) {
                // Field 0 sets 0x2 and field 1 sets 0x4. Returning true tells the runtime to
                // schedule a rebind.
                mDirtyFlags |= localFieldId == 0 ? 0x2L : 0x4L;
            }
            return true;
        }
        // Only whole-object change notices count; a change reported under a specific property id
        // is ignored and triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Registering again on each pass moves the listener to the current poll's observable, or
        // drops it when the poll is null, so a replaced poll stops redrawing this row.
        updateRegistration(0, item != null ? item.getAlreadyVoted() : null);
        updateRegistration(1, item != null ? item.getPollOptions() : null);
        // An index at or beyond the option count skips the binding: with 3 options, index 3 leaves
        // the row as it was.
        if (item != null && index != null && index < item.getPollOptions().size()) {
            // The option's text, and once voted its share of the votes; a tap on the row is the poll's vote on it.
            ParentTownPoll option = item.getPollOptions().get(index);
            // Only a stored value of exactly 1 counts as voted; null or any other number hides the
            // percentage. Calling equals on the constant also avoids unboxing a null.
            boolean voted = Integer.valueOf(1).equals(item.getAlreadyVoted().get());
            this.label.setText(option.getMessage());
            // For an option whose rounded share is 42, this shows "42%". Before voting, the text
            // is cleared and hidden.
            this.text.setText(voted ? option.getPercentageRound() + "%" : null);
            this.text.setVisibility(voted ? View.VISIBLE : View.GONE);
            PollViewModel.bindPollRadioButton(this.radio, item);
            PollViewModel.bindPollOptionLayout((ConstraintLayout) this.getRoot(), item, index);
            // The root is the whole row, so a tap anywhere on it goes to the poll's
            // onOptionClicked.
            this.getRoot().setOnClickListener(item::onOptionClicked);
        }
    }
}
