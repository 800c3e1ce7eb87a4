/*
 * Binds a footer layout made of a label text view, a ConstraintLayout container and an icon image
 * view. The constructors collect and cast these views, tag the root, and mark the whole binding
 * dirty. Both the generic setVariable and the typed setViewModel end in the same field store. A
 * binding pass only clears the dirty flags.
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

public class ItemFooterBindingImpl extends ItemFooterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers fix the order of the casts in the private constructor. Slot 1 becomes
        // the text view, slot 2 the ConstraintLayout and slot 3 the image view. If the numbers and
        // the casts disagree, construction fails with ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.icon, 3);
    }

    private long mDirtyFlags = -1;

    public ItemFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, after the root's own tag was cleared on the line above,
        // so the binding can later be found from its root view.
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
            // Routing through setViewModel gives both setters one code path. That path stores the
            // value but neither sets a dirty bit nor requests a rebind.
            setViewModel((app.community.rows.CommunityReplyRow) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable app.community.rows.CommunityReplyRow viewModel) {
        this.viewModel = viewModel;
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
    }
}
