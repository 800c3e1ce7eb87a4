/*
 * Binds one section of search results. Its feature cards go into the option layout, its label into
 * the label text, and its title and a view-more click into the value text. Setting the section
 * model invalidates the whole binding, and the next pass copies the model's values into the views.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.SearchResultViewModel;
import app.ids.BR;
import com.velvovan.app.R;

public class PollOptionBinding2Impl extends PollOptionBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow this order; the 4-slot array holds the root at slot 0.
        sViewsWithIds.put(R.id.option_layout, 1);
        sViewsWithIds.put(R.id.label_text, 2);
        sViewsWithIds.put(R.id.value_text, 3);
    }

    private long mDirtyFlags = -1;

    public PollOptionBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PollOptionBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.optionState == variableId) {
            this.mOptionState = (SearchResultViewModel) variable;
            // invalidateAll resets the flags to 1 and requests a rebind, so the whole section is
            // redrawn.
            invalidateAll();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // search: the section's cards, its label and its "view more" line
        SearchResultViewModel model = mOptionState;
        // With no model, the pass stops after clearing the flags, and the views keep their earlier
        // content.
        if (model == null) return;
        SearchResultViewModel.bindFeatureCards(optionLayout, model);
        SearchResultViewModel.bindViewMore(valueText, model);
        labelText.setText(model.getResponse().getLabel());
        // The title is set after bindViewMore, so it is the text that valueText ends with.
        valueText.setText(model.getTitle().get());
        // The method reference is bound to this pass's model, so a tap goes to that model even if
        // a new one is set later.
        valueText.setOnClickListener(model::onViewMoreClick);
    }
}
