/*
 * Fills a collapsible skill header from a DevelopmentSkillItem: a title, a start icon, bullet rows
 * in a container, the container's visibility and the end icon's rotation. The four views are
 * inherited from the superclass and located through the ids listed in the static block. Nothing is
 * observed, so the click listener calls invalidateAll after onToggleClick. This forces a pass that
 * reads the visibility and rotation again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.tracker.cards.DevelopmentSkillItem;
import com.velvovan.app.R;

public class SymptomsHeaderBaseBindingImpl extends SymptomsHeaderBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids map to slots 1 to 4 in the order the constructor casts them; slot 0 is the root,
        // so there are five slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 1);
        sViewsWithIds.put(R.id.start_icon, 2);
        sViewsWithIds.put(R.id.end_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
    }

    private long mDirtyFlags = -1;

    public SymptomsHeaderBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SymptomsHeaderBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[4]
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
            // Routed through setViewModel so that both entry points set bit 0x2 and request a
            // rebind the same way.
            setViewModel((DevelopmentSkillItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable DevelopmentSkillItem viewModel) {
        this.viewModel = viewModel;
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
        DevelopmentSkillItem row = viewModel;
        if (row != null) {
            DevelopmentSkillItem.bindTitle(titleText, row);
            DevelopmentSkillItem.bindImage(startIcon, row);
            // bindBullets runs again on every pass, including passes started by a toggle.
            DevelopmentSkillItem.bindBullets(containerLayout, row);
            // These observables are read once per pass and never registered, so a change to them
            // shows only after another pass.
            containerLayout.setVisibility(row.getContentVisibility().get());
            endIcon.setRotation(row.getArrowRotation().get());
            getRoot().setOnClickListener(v -> {
                row.onToggleClick(v);
                // Without this call the toggle's new visibility and rotation would not reach the
                // views, since nothing watches those fields.
                invalidateAll();
            });
        }
    }
}
