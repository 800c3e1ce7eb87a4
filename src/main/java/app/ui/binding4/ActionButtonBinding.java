/*
 * Binds a ReplyPlaceholderRow to a layout holding a button, a relative container, an icon and a
 * label. setItem and two observables on the row (placeholder visibility and placeholder text) set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes the accumulated bits and
 * updates only the views those bits affect. The click handler is a single reusable ClickListener,
 * rebound to the current row whenever the row changes.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.ReplyPlaceholderRow;
import app.ids.BR;

import com.google.android.material.button.MaterialButton;

public class ActionButtonBinding extends ButtonRelativeBinding {

    /**
     * Both tables are null because this layout has no included layouts and no views located by id,
     * so mapBindings finds every bound view through its layout tag.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout container2;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Created lazily on the first bind that has a row, then reused for later rows.
     */
    public ActionButtonBinding.ClickListener clickListener;
    /**
     * Bit 1 is the visibility observable, bit 2 the text observable, bit 4 the item variable and
     * bit 8 a full rebind. The initial -1 is replaced by 8 when the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ActionButtonBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public ActionButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the number of observable slots; slots 0 and 1 are the ones registered in
        // executeBindings. The indices into bindings match the order of views that mapBindings
        // collected.
        super(bindingComponent, view, 2, (MaterialButton) bindings[4], (RelativeLayout) bindings[1], (AppCompatTextView) bindings[3]);

        // Clearing these tags removes the markers that mapBindings used to find the views, so they
        // do not keep the tag value set from the layout.
        this.button.setTag((Object) null);
        this.container.setTag((Object) null);

        this.container2 = (ConstraintLayout) bindings[0];
        this.container2.setTag((Object) null);

        this.icon = (AppCompatImageView) bindings[2];
        this.icon.setTag((Object) null);

        this.label.setTag((Object) null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because each mask in executeBindings
            // includes bit 8.
            mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is the visibility ObservableInt and 1
        // is the placeholder ObservableField. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeText((ObservableField<String>) object, fieldId);
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setItem((ReplyPlaceholderRow) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public final boolean onChangeVisibility(ObservableInt placeholderVisibility, int fieldId) {
        // Only a whole-object notification (BR._all) marks the binding dirty; a callback for any
        // other field id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    public final boolean onChangeText(ObservableField<String> placeholder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    public void setItem(ReplyPlaceholderRow item) {
        // Sets bit 4, which every mask in executeBindings includes, so a new row refreshes the
        // click listener, visibility and text together.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ReplyPlaceholderRow item = this.mItem;

        // field item.placeholderVisibility
        ObservableInt itemPlaceholderVisibility = null;

        // field item.placeholder
        ObservableField<String> itemPlaceholder = null;

        // field item.placeholder.get()
        String itemPlaceholderGet = null;

        ActionButtonBinding.ClickListener itemOnToggleAppCommunityRowsReplyPlaceholderRowClickListener = null;

        // field item.placeholderVisibility.get()
        int itemPlaceholderVisibilityGet = 0;

        // Mask 13 is bits 1, 4 and 8. For example, a visibility-only change (flags = 1) enters
        // this block but skips the listener and text blocks.
        if ((dirtyFlags & (13L)) != 0) {
            if (item != null) {
                // read item.placeholderVisibility
                itemPlaceholderVisibility = item.getPlaceholderVisibility();
            }
            // Moves observable slot 0 to the current row's visibility field, so later changes to
            // that field arrive at onFieldChange. A null row leaves the slot with nothing to
            // observe.
            this.updateRegistration(0, itemPlaceholderVisibility);

            if (itemPlaceholderVisibility != null) {
                // read item.placeholderVisibility.get()
                itemPlaceholderVisibilityGet = itemPlaceholderVisibility.get();
            }
        }

        if ((dirtyFlags & (12L)) != 0) {
            if (item != null) {
                // bind returns null for a null row; that case is already excluded here, so the
                // listener stays null and the button's click handler is cleared.
                itemOnToggleAppCommunityRowsReplyPlaceholderRowClickListener = ((clickListener == null) ? (clickListener = new ActionButtonBinding.ClickListener()) : clickListener).bind(item);
            }
        }

        if ((dirtyFlags & (14L)) != 0) {
            if (item != null) {
                // read item.placeholder
                itemPlaceholder = item.getPlaceholder();
            }
            this.updateRegistration(1, itemPlaceholder);

            if (itemPlaceholder != null) {
                // read item.placeholder.get()
                itemPlaceholderGet = itemPlaceholder.get();
            }
        }

        // batch finished
        if ((dirtyFlags & 12L) != 0) {
            // This runs only for a new row or a full rebind (mask 12); changes to the observables
            // alone never touch the listener or the three static adapters.
            this.button.setOnClickListener(itemOnToggleAppCommunityRowsReplyPlaceholderRowClickListener);
            ReplyPlaceholderRow.bindActivated(this.button, item);
            ReplyPlaceholderRow.bindPadding(this.container, item);
            ReplyPlaceholderRow.bindAvatar(this.icon, item);
        }
        if ((dirtyFlags & (13L)) != 0) {
            // With no row or no observable the value stays 0, which is View.VISIBLE.
            this.button.setVisibility(itemPlaceholderVisibilityGet);
        }

        if ((dirtyFlags & (14L)) != 0) {
            TextViewBindingAdapter.setText(this.label, itemPlaceholderGet);
        }
    }

    public static class ClickListener implements View.OnClickListener {
        public ReplyPlaceholderRow item;

        public ActionButtonBinding.ClickListener bind(ReplyPlaceholderRow item) {
            this.item = item;
            // Returning null for a null row lets callers clear a view's click handler with the
            // same call.
            return item == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Not null-checked here; it relies on the listener being attached only after bind
            // received a non-null row.
            this.item.onToggle(view);
        }
    }
}
