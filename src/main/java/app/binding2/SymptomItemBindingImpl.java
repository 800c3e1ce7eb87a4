/*
 * Binds a PhysicalSymptomItem to a symptom row. Two observables drive parts of the row:
 * contentVisibility shows or hides the symptom row, and the arrow rotation turns the icon. Setting
 * the model or calling invalidateAll refreshes everything, including the header background, the
 * symptom views and the label. Each change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits under the lock and uses masks to decide which values
 * to read and which views to write.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.tracker.rows.PhysicalSymptomItem;

import com.dallenia.trackerx.data.models.PhysicalSymptom;

public class SymptomItemBindingImpl extends SymptomItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // 0x1 contentVisibility, 0x2 rotation, 0x4 viewModel, 0x8 invalidate all
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // With no includes and no id-only views, mapBindings fills only the five slots that carry
        // expressions.
        sViewsWithIds = null;
    }

    public SymptomItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SymptomItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: contentVisibility under id 0 and rotation under id 1, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.symptomContainer.setTag(null);
        this.symptomIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.symptomRow.setTag(null);
        this.symptomLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in every mask tested in executeBindings, so the first pass set up
                // by the constructor writes every view.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; other ids return false.
        if (BR.viewModel == variableId) {
            setSymptomViewModel((PhysicalSymptomItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSymptomViewModel(PhysicalSymptomItem SymptomViewModel) {
        this.symptomViewModel = SymptomViewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0xc, 0xd and 0xe, so a new model refreshes the header, the
            // label, the symptom views, the rotation and the visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the updateRegistration calls for contentVisibility and rotation in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeContentVisibility(((ObservableBoolean) object), fieldId);
            case 1 :
                return onChangeRotation(((ObservableFloat) object), fieldId);
        }
        return false;
    }
    public final boolean onChangeContentVisibility(ObservableBoolean ContentVisibility, int fieldId) {
        // Only the whole-object notice that an ObservableBoolean sends on set marks visibility
        // dirty; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRotation(ObservableFloat Rotation, int fieldId) {
        // Only the whole-object notice marks the rotation dirty, so the next pass writes just the
        // icon rotation.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step; changes made later set new bits and
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults when the view model or an observable is null: rotation 0,
        // visibility View.VISIBLE and label null.
        float viewModelRotationGet = 0f;
        PhysicalSymptomItem viewModel = symptomViewModel;
        int viewModelContentVisibilityVisibility = View.VISIBLE;
        java.lang.String viewModelPhysicalSymptomLabel = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers contentVisibility, the view model and invalidate all.
            long contentVisibilityDirty = dirtyFlags & 0xdL;
            if (contentVisibilityDirty != 0) {
                // read viewModel.contentVisibility
                ObservableBoolean viewModelContentVisibility = viewModel != null ? viewModel.getContentVisibility() : null;
                // Listens to the current observable and drops any earlier one; with a null model
                // nothing is registered and the row stays visible.
                updateRegistration(0, viewModelContentVisibility);
                boolean viewModelContentVisibilityGet = viewModelContentVisibility != null ? viewModelContentVisibility.get() : false;
                if (contentVisibilityDirty != 0) {
                    dirtyFlags |= viewModelContentVisibilityGet ? 0x20L : 0x10L;
                }
                // contentVisibility ? View.VISIBLE : View.GONE
                if (!viewModelContentVisibilityGet) {
                    viewModelContentVisibilityVisibility = View.GONE;
                }
            }
            // 0xe is rotation, viewModel or invalidate all. A rotation change alone sets 0x2,
            // which matches only this mask, so the icon is turned and nothing else is read or
            // written.
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.rotation
                ObservableFloat viewModelRotation = viewModel != null ? viewModel.getArrowRotation() : null;
                updateRegistration(1, viewModelRotation);
                if (viewModelRotation != null) {
                    viewModelRotationGet = viewModelRotation.get();
                }
            }
            // The symptom and its label are not observable, so they are read again only when the
            // model is set or everything is invalidated (0xc).
            if ((dirtyFlags & 0xcL) != 0) {
                // read viewModel.physicalSymptom.label
                PhysicalSymptom viewModelPhysicalSymptom = viewModel != null ? viewModel.getPhysicalSymptom() : null;
                if (viewModelPhysicalSymptom != null) {
                    viewModelPhysicalSymptomLabel = viewModelPhysicalSymptom.getLabel();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // These static helpers receive the current model even when it is null and rebuild the
            // header background and the symptom views; this happens only on a model change or
            // invalidate all.
            app.tracker.rows.PhysicalSymptomItem.applyHeaderBackground(this.symptomContainer, viewModel);
            app.tracker.rows.PhysicalSymptomItem.addSymptomViews(this.symptomRow, viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.symptomLabel, viewModelPhysicalSymptomLabel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The rotation is set only when the build SDK reported by the library is HONEYCOMB or
            // newer.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                this.symptomIcon.setRotation(viewModelRotationGet);
            }
        }
        // Uses the same mask as the read above, so the visibility written is the one just computed
        // and never the VISIBLE default left by a skipped read.
        if ((dirtyFlags & 0xdL) != 0) {
            this.symptomRow.setVisibility(viewModelContentVisibilityVisibility);
        }
    }
}
