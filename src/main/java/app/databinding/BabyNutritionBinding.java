/*
 * Binds a NutritionCardModel onto the nutrition card. The constructor finds the root and three
 * child views by their binding tags, clears those tags and schedules a first rebind. setVariable
 * stores the model and sets the single dirty bit, and executeBindings clears the bits and, when a
 * model is present, writes the background, title, description and property rows. No observable
 * field is watched, so a change inside the model shows only after setVariable or invalidateAll
 * runs again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ids.BR;
import app.tracker.cards.NutritionCardModel;
import com.dallenia.trackerx.data.models.NutritionCardInfo;

/** Binds a NutritionCardModel (row_baby_nutrition): gradient background, title, description, the property rows. */
public class BabyNutritionBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final AppCompatTextView descriptionView;
    public final LinearLayoutCompat propertiesView;
    public NutritionCardModel viewModel;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long dirtyFlags = -1L;

    public BabyNutritionBinding(DataBindingComponent component, @NonNull View root) {
        // Four slots: 0 is the root and 1 to 3 are the title, description and properties views.
        // With no include or id table, views are found only by their layout tags.
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private BabyNutritionBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        titleView = (AppCompatTextView) bindings[1];
        descriptionView = (AppCompatTextView) bindings[2];
        propertiesView = (LinearLayoutCompat) bindings[3];
        ((View) bindings[0]).setTag(null);
        titleView.setTag(null);
        descriptionView.setTag(null);
        propertiesView.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        viewModel = (NutritionCardModel) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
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
        NutritionCardModel model = viewModel;
        if (model == null) {
            return;
        }
        // getNutritionData() must not be null. Its getData() may be null, and then the description
        // is set to null while the background, title and property rows are still bound.
        NutritionCardInfo info = model.getNutritionData().getData();
        NutritionCardModel.bindBackground((LinearLayoutCompat) getRoot(), model);
        TextViewBindingAdapter.setText(titleView, model.getNutritionData().getTitle());
        TextViewBindingAdapter.setText(descriptionView, info != null ? info.getDescription() : null);
        NutritionCardModel.bindProperties(propertiesView, model);
    }
}
