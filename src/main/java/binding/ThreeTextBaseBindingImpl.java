/*
 * Binds one UserRoleItem to three text views found through sViewsWithIds. setVariable stores the
 * item, marks it dirty and requests a rebind. executeBindings then clears the flags and fills the
 * name view through RoleTagBinder and the other two from the item's description and apply text.
 * The constructor's invalidateAll ensures a first bind even before any item is set.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.profile.rewards.UserRoleItem;
import com.velvovan.app.R;

public class ThreeTextBaseBindingImpl extends ThreeTextBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_contact, 1);
        sViewsWithIds.put(R.id.txt_email, 2);
        sViewsWithIds.put(R.id.txt_name, 3);
    }

    private long mDirtyFlags = -1;

    public ThreeTextBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThreeTextBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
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
        // Only BR.item is accepted, and any other id returns false.
        if (BR.item == variableId) {
            // A value that isn't a UserRoleItem throws ClassCastException here, while null is
            // stored.
            this.mItem = (UserRoleItem) variable;
            synchronized (this) {
                // Bit 0x2 marks the item as changed, but executeBindings ignores the bits and
                // clears them all at once.
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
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
        // The role's tag (in its colour), its description and its apply button's label.
        UserRoleItem item = mItem;
        // A null item leaves the three texts as they were rather than emptying them.
        if (item != null) {
            UserRoleItem.RoleTagBinder.bind(txtName, item);
            // The value is read once at bind time. onFieldChange observes nothing, so later
            // changes show only after another rebind.
            txtEmail.setText(item.getRoleDescription().get());
            txtContact.setText(item.getApplyButtonText().get());
        }
    }
}
