/*
 * Resolves the views of a profile card layout and exposes them through the superclass: a card with
 * a tag FlowLayout, an icon, a label, a layout and frame, and ten text fields from name to device
 * model. It accepts a ProfileNavigationRow under BR.model but writes nothing to the views, since
 * executeBindings only clears the dirty flag. The views show only what other code puts in them.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.ProfileNavigationRow;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.nex3z.flowlayout.FlowLayout;
import com.velvovan.app.R;

public class TagFlowBindingImpl extends TagFlowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run 1 to 16 in the order the constructor casts them. Slot 1 is the card, 2 the tag
        // FlowLayout, 3 the icon, 4 the label, 5 and 6 the layout and frame, and 7 to 16 the
        // EmojiAppCompatTextView fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.tag_flow, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.layout, 5);
        sViewsWithIds.put(R.id.frame, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.handle, 8);
        sViewsWithIds.put(R.id.followers, 9);
        sViewsWithIds.put(R.id.following, 10);
        sViewsWithIds.put(R.id.points, 11);
        sViewsWithIds.put(R.id.rewards, 12);
        sViewsWithIds.put(R.id.booths, 13);
        sViewsWithIds.put(R.id.country, 14);
        sViewsWithIds.put(R.id.app_version, 15);
        sViewsWithIds.put(R.id.device_model, 16);
    }

    /**
     * All bits are set until the constructor's invalidateAll sets the flags to 1, so the binding
     * reports pending work from the start.
     */
    private long mDirtyFlags = -1;

    public TagFlowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root at 0 plus the sixteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private TagFlowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so no field of the model is watched.
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (FlowLayout) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (EmojiAppCompatTextView) bindings[7]
            , (EmojiAppCompatTextView) bindings[8]
            , (EmojiAppCompatTextView) bindings[9]
            , (EmojiAppCompatTextView) bindings[10]
            , (EmojiAppCompatTextView) bindings[11]
            , (EmojiAppCompatTextView) bindings[12]
            , (EmojiAppCompatTextView) bindings[13]
            , (EmojiAppCompatTextView) bindings[14]
            , (EmojiAppCompatTextView) bindings[15]
            , (EmojiAppCompatTextView) bindings[16]
        );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag is cleared first, then setRootTag puts this binding on the root so
        // the binding can be looked up from the view.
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
        if (BR.model == variableId) {
            // Stores the row without setting a flag or requesting a rebind. Because
            // executeBindings does not read it, the call changes no view.
            this.mModel = (ProfileNavigationRow) variable;
        } else {
            // Any other id returns false, so the caller knows this layout has no such variable.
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
            // This is the only work in a bind. Afterwards hasPendingBindings returns false until
            // invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
}
