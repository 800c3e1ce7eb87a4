/*
 * Fills a card from a MedicineRowModel passed as BR.stats: a highlighted title, two permission
 * labels with matching icons, and a click handler that opens the medicine. setStats stores the
 * row, marks bit 0x2 and schedules a pass, and executeBindings then copies the row's values into
 * the views. Of the twelve id-mapped views, the pass writes five and sets a listener on the card;
 * the rest are only exposed as fields.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.MedicineRowModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class StatsCardBindingImpl extends StatsCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 12 go to the superclass constructor in this order: four icons, the card, six
        // labels, then the divider.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_one, 1);
        sViewsWithIds.put(R.id.icon_two, 2);
        sViewsWithIds.put(R.id.icon_three, 3);
        sViewsWithIds.put(R.id.icon_four, 4);
        sViewsWithIds.put(R.id.card, 5);
        sViewsWithIds.put(R.id.label_one, 6);
        sViewsWithIds.put(R.id.label_two, 7);
        sViewsWithIds.put(R.id.label_three, 8);
        sViewsWithIds.put(R.id.label_four, 9);
        sViewsWithIds.put(R.id.label_five, 10);
        sViewsWithIds.put(R.id.label_six, 11);
        sViewsWithIds.put(R.id.divider, 12);
    }

    private long mDirtyFlags = -1;

    public StatsCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private StatsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (MaterialCardView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (View) bindings[12]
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
        // Delegates to setStats so the dirty bit and the rebind request happen in one place; a
        // value of another type throws ClassCastException.
        if (BR.stats == variableId) {
            setStats((MedicineRowModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setStats(@Nullable MedicineRowModel stats) {
        this.stats = stats;
        // Bit 0x2 sits beside bit 0x1 from invalidateAll; a pass clears both and does not tell
        // them apart.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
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
        // Reading the field once into a local makes the views and the click lambda use the same
        // row even if setStats runs during the pass.
        MedicineRowModel row = stats;
        // With no row nothing is written, so the views keep the values of the last row bound.
        if (row != null) {
            // The title goes through a static helper on the row class that receives the label and
            // the whole row, while the two permission labels take plain text getters.
            MedicineRowModel.setHighlightedTitle(labelOne, row);
            TextViewBindingAdapter.setText(labelTwo, row.getFirstPermission());
            TextViewBindingAdapter.setText(labelThree, row.getSecondPermission());
            MedicineRowModel.setFirstPermissionIcon(iconOne, row);
            MedicineRowModel.setSecondPermissionIcon(iconTwo, row);
            // The lambda holds this pass's row, so a click opens that row's medicine until the
            // next pass installs a new listener.
            card.setOnClickListener(v -> row.openMedicine(v));
        }
    }
}
