/*
 * Binds a card whose container and icon are filled entirely by SkillsCard.bindSkills and
 * SkillsCard.bindImage. Setting the view model sets bit 0x1 and invalidateAll sets 0x2. Either one
 * schedules executeBindings, which takes and clears the flags under the lock and calls both
 * helpers with the current model, null included.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.tracker.cards.SkillsCard;

public class CardIconBinding extends CardIconBaseBinding {


    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    // status bit flags
    public long mDirtyFlags = -1L;

    public CardIconBinding(DataBindingComponent bindingC, @NonNull View root) {
        // Three slots, all from binding tags: 0 card, 1 icon, 2 container.
        this(bindingC, root, ViewDataBinding.mapBindings(bindingC, root, 3, sIncludes, sViewsWithIds));
    }
    public CardIconBinding(DataBindingComponent bindable, View root, Object[] bindingH) {
        super(bindable, root, 0, (LinearLayoutCompat) bindingH[2], (AppCompatImageView) bindingH[1]);
        this.containerLayout.setTag(null);
        this.iconImage.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindingH[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout does not declare it.
        if (BR.viewModel == variableId) {
            setViewModel((SkillsCard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SkillsCard ViewModel) {
        viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules the pass rather than running it, so several setter calls before
        // the next frame collapse into one executeBindings.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkillsCard ViewModel = viewModel;


        // For example, right after construction the flags are 2, and 2 & 0x3 is nonzero, so both
        // helpers run once.
        if ((dirtyFlags & 0x3L) != 0) {

                SkillsCard.bindSkills(this.containerLayout, ViewModel);
                SkillsCard.bindImage(this.iconImage, ViewModel);
        }
    }
}
