/*
 * Binds a write-review button to a NoReviewsModel. setViewModel sets bit 0x1 and invalidateAll
 * sets bit 0x2, and executeBindings treats both as one group. It reads the button label from the
 * model's write-review data and takes a reused click listener, then sets the listener and the
 * label and runs NoReviewsModel.bindButton on the button. There are no observable fields, so a new
 * label shows only after the model is set again or the binding is invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.reviews.NoReviewsModel;

public class WriteReviewButtonBinding extends ButtonTextBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public WriteReviewListener writeReviewListener;
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // txt_title is found by id at slot 2; the button comes from slot 1 and the root from slot
        // 0.
        sViewsWithIds.put(R.id.txt_title, 2);
    }

    public WriteReviewButtonBinding(final DataBindingComponent rootComponent, @NonNull final View root) {
        this(rootComponent, root, ViewDataBinding.mapBindings(rootComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public WriteReviewButtonBinding(final DataBindingComponent rootComponent, final View root, final Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never reports a change.
        super(rootComponent, root, 0, (MaterialButton) bindings[1], (AppCompatTextView) bindings[2]);
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object obj, final int bindingId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only BR.viewModel is accepted; a value of another type for it throws ClassCastException.
        boolean isVariableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((NoReviewsModel) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies inside mask 0x3, so the next pass rebinds the button even with no
            // model.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void setViewModel(final NoReviewsModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        String text = null;
        WriteReviewListener listener = null;
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NoReviewsModel model = this.viewModel;
        ProductDetailsEntityV2.WriteReview writeReview = null;
        // Example: after setViewModel alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // phases run.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (model != null) {
                writeReview = model.getWriteReview();
                if (this.writeReviewListener == null) {
                    this.writeReviewListener = new WriteReviewListener();
                }
                listener = this.writeReviewListener.bind(model);
            }
            // With no model or no write-review data, the label stays null and the listener stays
            // null.
            if (writeReview != null) {
                text = writeReview.getButtonLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.button.setOnClickListener(listener);
            TextViewBindingAdapter.setText(this.button, text);
            // Runs last, after the listener and label are applied, and also receives a null model.
            NoReviewsModel.bindButton(this.button, model);
        }
    }

    /**
     * Forwards button clicks to onWriteReviewClick of the model stored by bind; bind returns null
     * for a null model, so no listener is installed.
     */
    public static class WriteReviewListener implements View.OnClickListener {
        public NoReviewsModel model;

        public WriteReviewListener bind(NoReviewsModel model) {
            this.model = model;
            if (model == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            model.onWriteReviewClick(view);
        }
    }
}
