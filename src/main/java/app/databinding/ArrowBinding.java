/*
 * Binds a row layout to a SymptomViewModel. The symptom label goes into labelText, and the icon is
 * loaded into secondImage through SymptomViewModel.loadIcon. Clicks on the root constraint layout
 * go to the model's onSymptomClick. setViewModel marks bit 0x1 and requests a rebind;
 * executeBindings takes and clears the bits under the lock and, when any bit is set, reads the
 * model and updates the three views. firstImage comes from the img_arrow id and no binding touches
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.SymptomViewModel;

public class ArrowBinding extends BaseArrowBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // img_arrow lands in slot 3 of the mapBindings array, which the constructor passes on as
        // firstImage.
        VIEWS_WITH_IDS.put(com.velvovan.app.R.id.img_arrow, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    // listeners
    public ClickHandler clickHandler;
    // status bit flags
    // 0x1: viewModel, 0x2: invalidate all
    public long dirtyFlags = -1;

    public ArrowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root layout, 1 the second image, 2 the label, 3 the id-mapped arrow
        // image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    public ArrowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
        // Only views picked up by tag are cleared here; the arrow image found by id is left alone.
        this.secondImage.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.labelText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.ids.BR.viewModel == variableId) {
            setViewModel((SymptomViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(SymptomViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.ids.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the same lock that setViewModel uses means a model set during
            // binding keeps its bit for the next pass.
            this.dirtyFlags = 0;
        }
        SymptomViewModel viewModel = this.viewModel;
        java.lang.String viewModelSymptomLabel = null;
        com.dallenia.trackerx.data.models.Symptom viewModelSymptom = null;
        ArrowBinding.ClickHandler viewModelOnSymptomClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both reads are guarded: with a null model, or a model whose symptom is null, the
                // label stays null and setText receives null.
                if (viewModel != null) {
                    // read viewModel.symptom
                    viewModelSymptom = viewModel.getSymptom();
                    // read viewModel::onSymptomClick
                    viewModelOnSymptomClickAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new ArrowBinding.ClickHandler()) : clickHandler).setViewModel(viewModel));
                }


                if (viewModelSymptom != null) {
                    // read viewModel.symptom.label
                    viewModelSymptomLabel = viewModelSymptom.getLabel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // loadIcon receives the model even when it is null, so null handling rests with that
            // method.
            app.tracker.cards.SymptomViewModel.loadIcon(this.secondImage, viewModel);
            this.constraintLayout.setOnClickListener(viewModelOnSymptomClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelSymptomLabel);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener {
        public SymptomViewModel viewModel;
        public ClickHandler setViewModel(SymptomViewModel viewModel) {
            this.viewModel = viewModel;
            // A null model yields a null listener, which clears the row's click handling instead
            // of attaching a handler with nothing to call.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This is reached only through a listener attached while viewModel was non-null.
            this.viewModel.onSymptomClick(arg0);
        }
    }
}
