/*
 * Binds an activity search result to a card with three badge icons and makes the card clickable.
 * Setting the view model flags a dirty bit, announces the property change and schedules a rebind.
 * executeBindings then copies the three badge drawables and sets the click listener. The
 * container, footer and divider views are exposed but not written here.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import com.velvovan.app.R;

public class PhotoGridBindingImpl extends PhotoGridBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow this order in an 8-slot array, with the root at slot 0.
        sViewsWithIds.put(R.id.icon1, 1);
        sViewsWithIds.put(R.id.icon2, 2);
        sViewsWithIds.put(R.id.icon3, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.card, 5);
        sViewsWithIds.put(R.id.footer, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    private long mDirtyFlags = -1;

    public PhotoGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PhotoGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[7]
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
        if (BR.viewModel == variableId) {
            // A value of another type passed for this id fails the cast with a ClassCastException.
            setViewModel((app.community.rows.ActivitySearchResultModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable app.community.rows.ActivitySearchResultModel viewModel) {
        this.viewModel = viewModel;
        // Bit 0x2 marks the view model; the pass clears all bits together.
        synchronized (this) { mDirtyFlags |= 0x2L; }
        // Lets listeners on this binding know that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
        // The field is copied into a final local so the click lambda keeps the model from this
        // pass.
        final app.community.rows.ActivitySearchResultModel viewModel = this.viewModel;
        // With no view model, the icons and the listener keep their earlier values.
        if (viewModel != null) {
            // Each badge is read once from its holder; since no field is observed, later changes
            // show only after another rebind.
            this.icon1.setImageDrawable(viewModel.getBadge1().get());
            this.icon2.setImageDrawable(viewModel.getBadge2().get());
            this.icon3.setImageDrawable(viewModel.getBadge3().get());
            this.card.setOnClickListener(v -> viewModel.onClick(v));
        }
    }
}
