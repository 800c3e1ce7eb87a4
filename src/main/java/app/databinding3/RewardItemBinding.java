/*
 * Binds a SectionTitleItem to a single title text view. The root is mapped into one view, its tag
 * is cleared, and invalidateAll schedules the first pass. setViewModel stores the item in the
 * inherited viewModel field and marks bit 0. executeBindings snapshots and clears mDirtyFlags
 * under the lock, then sets the title from getSectionLabel.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.items.SectionTitleItem;
import app.res.GeneralConstants;

public class RewardItemBinding extends SectionTitleBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    // Bit 0: view model changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public RewardItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one view, and index 0 is passed on as the section title text
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    public RewardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[0]);
        this.sectionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bits. Mask 3 in executeBindings refreshes the title
            // for either bit, so nothing is skipped.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than GeneralConstants.MIN_COUNT is rejected with false. The cast throws
        // ClassCastException for a value that is not a SectionTitleItem.
        if (GeneralConstants.MIN_COUNT == variableId) {
            setViewModel((SectionTitleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(SectionTitleItem viewModel) {
        this.viewModel = viewModel;
        // Bit 0 is ORed in, so a pending full rebind from invalidateAll is kept.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(GeneralConstants.MIN_COUNT);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sectionItemSectionLabel = null;
        app.items.SectionTitleItem viewModel = this.viewModel;
        // With a null view model the label stays null and the title text is set to null.
        if ((dirtyFlags & 3) != 0) {

            if (viewModel != null) {
                // read viewModel.getSectionLabel()
                sectionItemSectionLabel = viewModel.getSectionLabel();
            }
        }
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.sectionTitle, sectionItemSectionLabel);
        }
    }


}
