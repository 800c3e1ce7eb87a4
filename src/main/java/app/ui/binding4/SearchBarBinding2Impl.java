/*
 * Holds typed references to the twenty-seven views of a search bar layout, from buttons and input
 * fields to cards, recyclers and labels, and accepts a SearchViewModel through the BR.viewModel
 * variable. The constructor maps the tree into 28 slots, passes slots 1 to 27 positionally to the
 * superclass, and then marks the binding dirty and schedules a pass. A pass writes no view and
 * only clears the dirty mark, so the class serves as view lookup plus a stored model.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import com.velvovan.app.R;

public class SearchBarBinding2Impl extends SearchBarBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the slot whose view the constructor casts and hands up; the slots are
        // passed positionally, so their order must match the superclass constructor's parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clear_button, 1);
        sViewsWithIds.put(R.id.search_button, 2);
        sViewsWithIds.put(R.id.mic_button, 3);
        sViewsWithIds.put(R.id.filter_button, 4);
        sViewsWithIds.put(R.id.check_box, 5);
        sViewsWithIds.put(R.id.query_input, 6);
        sViewsWithIds.put(R.id.hint_input, 7);
        sViewsWithIds.put(R.id.search_container, 8);
        sViewsWithIds.put(R.id.chip_recycler, 9);
        sViewsWithIds.put(R.id.left_icon, 10);
        sViewsWithIds.put(R.id.chips_layout, 11);
        sViewsWithIds.put(R.id.right_icon, 12);
        sViewsWithIds.put(R.id.scroll_view, 13);
        sViewsWithIds.put(R.id.close_icon, 14);
        sViewsWithIds.put(R.id.search_icon, 15);
        sViewsWithIds.put(R.id.results_layout, 16);
        sViewsWithIds.put(R.id.top_card, 17);
        sViewsWithIds.put(R.id.top_container, 18);
        sViewsWithIds.put(R.id.bottom_card, 19);
        sViewsWithIds.put(R.id.bottom_container, 20);
        sViewsWithIds.put(R.id.left_layout, 21);
        sViewsWithIds.put(R.id.right_layout, 22);
        sViewsWithIds.put(R.id.divider, 23);
        sViewsWithIds.put(R.id.recycler, 24);
        sViewsWithIds.put(R.id.title_text, 25);
        sViewsWithIds.put(R.id.subtitle_text, 26);
        sViewsWithIds.put(R.id.count_text, 27);
    }

    /**
     * Starts at -1 with every bit set, so the binding counts as pending from the moment it exists;
     * invalidateAll narrows it to 1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    public SearchBarBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one slot for the root at index 0 plus the 27 id-mapped views; the count must
        // exceed the highest slot number, 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private SearchBarBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable slots, and no observable is registered here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.emoji.widget.EmojiAppCompatEditText) bindings[6]
            , (androidx.emoji.widget.EmojiAppCompatEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.HorizontalScrollView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (android.view.View) bindings[23]
            , (com.dallenia.recycler.view.customviews.CustomRecyclerview) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
        );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can return it for that view later;
        // the root's marker tag was cleared just before.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock orders this write against a pass that clears the flags on another thread.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted, and a value of another type for that id throws
        // ClassCastException; false tells the caller that any other id does not belong to this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((app.community.rows.SearchViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable app.community.rows.SearchViewModel viewModel) {
        // Only stores the reference; unlike invalidateAll, it sets no dirty bit and schedules no
        // pass.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change notification reaches this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass marks the binding clean and writes no view value.
            mDirtyFlags = 0;
        }
    }
}
