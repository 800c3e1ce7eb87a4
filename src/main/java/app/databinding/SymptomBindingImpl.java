/*
 * Binds one symptom row. The icon goes through SymptomItem.bindIcon, the label and description
 * come from the item's Symptoms, and the root layout's visibility comes from an ObservableInt on
 * the item. mDirtyFlags holds 0x1 for a visibility change, 0x2 for a new item and 0x4 for
 * invalidateAll. executeBindings registers the ObservableInt in observer slot 0, so setting it
 * later comes back through onFieldChange, marks 0x1 and causes a pass that only reapplies
 * visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dallenia.trackerx.data.models.Symptoms;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.tracker.cards.SymptomItem;

public class SymptomBindingImpl extends SymptomBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container is found by this id at index 4 rather than by a binding tag, which is why
        // its tag is not cleared below.
        sViewsWithIds.put(R.id.lyt_top, 4);
    }


    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;


    public SymptomBindingImpl(DataBindingComponent bindingC, @NonNull View root) {
        this(bindingC, root, ViewDataBinding.mapBindings(bindingC, root, 5, sIncludes, sViewsWithIds));
    }

    public SymptomBindingImpl(DataBindingComponent bindable, View root, Object[] bindingH) {
        // Reserves one observed local field for the visibility slot. Slots: 0 root, 1 icon, 2
        // description, 3 label, 4 container.
        super(bindable, root, 1, (AppCompatImageView) bindingH[1], (LinearLayoutCompat) bindingH[4], (AppCompatTextView) bindingH[3], (AppCompatTextView) bindingH[2]);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindingH[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.descriptionText.setTag(null);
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
            // 4 is free of the visibility bit (0x1) and the item bit (0x2), and it passes both the
            // 0x6 and 0x7 masks, so it forces the text branch and the visibility branch.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelVisibility(ObservableInt viewModelVisibility, int fieldId) {
        // Only the all-properties notification sent by ObservableInt.set counts. Other property
        // ids report no change.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SymptomItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SymptomItem ViewModel) {
        viewModel = ViewModel;
        synchronized (this) {
            // Uses 0x2 rather than 0x1, since 0x1 belongs to the visibility field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SymptomItem ViewModel = viewModel;

        int viewModelVisibilityValue = 0;
        ObservableInt viewModelVisibility = null;
        String viewModelSymptomsLabel = null;
        Symptoms viewModelSymptoms = null;
        String viewModelSymptomsDescripton = null;
        if ((dirtyFlags & 0x7L) != 0) {

                if (ViewModel != null) {
                    viewModelVisibility = ViewModel.getVisibility();
                }
                // Repoints slot 0 at the current item's ObservableInt. With a null item the old
                // one is unregistered, so it stops triggering rebinds.
                updateRegistration(0, viewModelVisibility);

                // Falls back to 0, which is View.VISIBLE, when there is no item or no visibility
                // field.
                if (viewModelVisibility != null) {
                    viewModelVisibilityValue = viewModelVisibility.get();
                }
            // Texts are read again only for a new item or invalidateAll; a null item or null
            // Symptoms leaves both texts null.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (ViewModel != null) {
                        viewModelSymptoms = ViewModel.getSymptoms();
                    }


                    if (viewModelSymptoms != null) {
                        // read viewModel.symptoms.label
                        viewModelSymptomsLabel = viewModelSymptoms.getLabel();
                        // read viewModel.symptoms.descripton
                        viewModelSymptomsDescripton = viewModelSymptoms.getDescripton();
                    }
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                SymptomItem.bindIcon(this.iconImage, ViewModel);
                TextViewBindingAdapter.setText(this.labelText, viewModelSymptomsLabel);
                TextViewBindingAdapter.setText(this.descriptionText, viewModelSymptomsDescripton);
        }
        // Example: setting visibility on the item gives flags 1. Since 1 & 0x6 is 0, icon and
        // texts stay as they are; since 1 & 0x7 is 1, setVisibility runs with the new value.
        if ((dirtyFlags & 0x7L) != 0) {

                this.rootLayout.setVisibility(viewModelVisibilityValue);
        }
    }
}
