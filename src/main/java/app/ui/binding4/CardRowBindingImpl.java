/*
 * Binds a food search row to a FoodSearchRowModel: name and nutrition text, up to four badge
 * icons, and a click handler on the root. setVariable forwards to setModel, which stores the
 * model, sets a dirty bit, notifies property observers and requests a rebind. executeBindings then
 * applies the whole model whenever one is present.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.FoodSearchRowModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class CardRowBindingImpl extends CardRowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 11 are all id-mapped views and slot 0 is the root, giving the 12 entries
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon1, 1);
        sViewsWithIds.put(R.id.icon2, 2);
        sViewsWithIds.put(R.id.icon3, 3);
        sViewsWithIds.put(R.id.icon4, 4);
        sViewsWithIds.put(R.id.row1, 5);
        sViewsWithIds.put(R.id.card, 6);
        sViewsWithIds.put(R.id.row2, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.title_text, 9);
        sViewsWithIds.put(R.id.subtitle_text, 10);
        sViewsWithIds.put(R.id.divider2, 11);
    }

    /**
     * The constructor's invalidateAll sets this to 1, so the first pass always runs.
     */
    private long mDirtyFlags = -1;

    public CardRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CardRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (MaterialCardView) bindings[6]
            , (LinearLayout) bindings[7]
            , (View) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (View) bindings[11]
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
            // With no child bindings, pending work depends only on this binding's own flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            // A wrong type here fails with ClassCastException before setModel runs. Ids other than
            // BR.model return false.
            setModel((FoodSearchRowModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable FoodSearchRowModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers registered on this binding for BR.model hear of the change before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, so every pass with a model rebinds the
            // whole row.
            mDirtyFlags = 0;
        }
        FoodSearchRowModel model = mModel;
        // With a null model nothing is touched, and any earlier text, icons and click listener
        // stay in place.
        if (model != null) {
            FoodSearchRowModel.setNameText(titleText, model);
            FoodSearchRowModel.setNutritionText(subtitleText, model);
            // Each badge is applied only when its getter returns non-null, and the value from
            // get() becomes the icon's drawable. A null getter leaves that icon's previous image.
            if (model.getPermissionBadge0() != null) icon1.setImageDrawable(model.getPermissionBadge0().get());
            if (model.getPermissionBadge1() != null) icon2.setImageDrawable(model.getPermissionBadge1().get());
            if (model.getPermissionBadge2() != null) icon3.setImageDrawable(model.getPermissionBadge2().get());
            if (model.getPermissionBadge3() != null) icon4.setImageDrawable(model.getPermissionBadge3().get());
            // The listener captures this model instance. A later model replaces it on the next
            // pass.
            getRoot().setOnClickListener(v -> model.openFoodDetail(v));
        }
    }
}
