/*
 * Shows one nutrition property: executeBindings loads the model's icon into iconView and copies
 * the property's title and subtitle into the two text views. setVariable and setViewModel share
 * one path, which stores the model, sets the single dirty bit, notifies the viewModel property and
 * schedules a rebind. No observables are registered, so changes inside the model show only after
 * it is set again or the binding is invalidated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ids.BR;
import app.tracker.cards.NutritionPropertyViewModel;

/** Binds a NutritionPropertyViewModel (row_nutrition_property): icon, title and subtitle of one property. */
public class NutritionPropertyBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    private NutritionPropertyViewModel mViewModel;
    private long dirtyFlags = -1L;

    public NutritionPropertyBinding(DataBindingComponent component, @NonNull View root) {
        // Four slots (root, icon, title, subtitle), filled from the layout's binding tags because
        // no id table is given.
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private NutritionPropertyBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        iconView = (AppCompatImageView) bindings[1];
        titleView = (AppCompatTextView) bindings[2];
        subtitleView = (AppCompatTextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        iconView.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public NutritionPropertyViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(NutritionPropertyViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // ORs in the same 0x1 bit that invalidateAll overwrites with, so either call alone is
            // enough to make a pass pending.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        // A value of the wrong type throws ClassCastException; null clears the model.
        setViewModel((NutritionPropertyViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        NutritionPropertyViewModel model = mViewModel;
        // With no model, the views keep their last values.
        if (model == null) {
            return;
        }
        NutritionPropertyViewModel.loadIcon(iconView, model);
        // Read through getProperty() on every pass, so the title and subtitle reflect the property
        // at bind time.
        TextViewBindingAdapter.setText(titleView, model.getProperty().getTitle());
        TextViewBindingAdapter.setText(subtitleView, model.getProperty().getSubTitle());
    }
}
