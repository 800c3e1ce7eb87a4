/*
 * Binds a layout where a close button and an action button both forward clicks to the view model's
 * onViewAllClick. Setting the view model or invalidating sets bits in mDirtyFlags and requests a
 * rebind. The framework then calls executeBindings, which takes and clears the flags under the
 * object lock and repoints the shared click listener. No observable fields are watched, so only a
 * new view model or invalidateAll causes a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ids.BR;
import com.velvovan.app.R;
import app.tracker.cards.RelatedProductViewAllViewModel;

public class ButtonBinding extends ButtonBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the guideline, found by this id, at index 3 of its array; indices 0 to
        // 2 come from the layout's binding tags.
        sViewsWithIds.put(R.id.guideline, 3);
    }


    /**
     * Bit 0x1 means the view model changed and 0x2 means invalidate all. Starting at -1 sets every
     * bit, so hasPendingBindings is true until the first pass.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;


    public ButtonBinding(DataBindingComponent bindingC, @NonNull View root) {
        // Four slots: 0 root layout, 1 close button, 2 action button, 3 guideline.
        this(bindingC, root, ViewDataBinding.mapBindings(bindingC, root, 4, sIncludes, sViewsWithIds));
    }

    public ButtonBinding(DataBindingComponent bindable, View root, Object[] bindingH) {
        super(bindable, root, 0, (AppCompatImageButton) bindingH[1], (Guideline) bindingH[3], (MaterialButton) bindingH[2]);
        // Clears the binding tags that mapBindings matched these views by; the guideline was
        // matched by id, so it has no such tag to clear.
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindingH[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this layout has no such variable; a value
        // of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((RelatedProductViewAllViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RelatedProductViewAllViewModel ViewModel) {
        viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        ButtonBinding.OnClickListenerImpl viewModelOnViewAllClickAndroidViewViewOnClickListener = null;
        RelatedProductViewAllViewModel ViewModel = viewModel;

        // 0x3 covers both a new view model and invalidateAll, so either one rebinds both buttons.
        // For example, setViewModel sets 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                if (ViewModel != null) {
                    // read viewModel::onViewAllClick
                    if (mCloseClickListener == null) {
                        // One listener instance is created on first need and reused; each pass
                        // only repoints its viewModel field.
                        mCloseClickListener = new ButtonBinding.OnClickListenerImpl();
                    }
                    viewModelOnViewAllClickAndroidViewViewOnClickListener = mCloseClickListener.withViewModel(ViewModel);
                }

                // With a null view model the local listener stays null, which removes click
                // handling from both buttons.
                this.closeButton.setOnClickListener(viewModelOnViewAllClickAndroidViewViewOnClickListener);
                this.actionButton.setOnClickListener(viewModelOnViewAllClickAndroidViewViewOnClickListener);
        }
    }
    public ButtonBinding.OnClickListenerImpl mCloseClickListener;

    public static class OnClickListenerImpl implements View.OnClickListener{
        public RelatedProductViewAllViewModel viewModel;
        @Override
        public void onClick(android.view.View view) {
            this.viewModel.onViewAllClick(view);
        }

        public ButtonBinding.OnClickListenerImpl withViewModel(RelatedProductViewAllViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets the caller clear the click listener
            // instead of installing one that would call through null.
            return (viewModel == null) ? null : this;
        }
    }
}
