/*
 * Maps a three-view card layout and, on each pass, hands the current AlraToRow to two static
 * adapters on AlraToRow and puts a click listener on the card. Two bits drive executeBindings: 0x1
 * for a new row and 0x2 for a full refresh, and the work runs when either is set. setViewModel
 * stores the row, marks 0x1, notifies observers and schedules the pass.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.community.rows.AlraToRow;
import app.ids.BR;

/**
 * Binds a AlraToRow to an image card. There are no observable fields, so only setting a row or
 * invalidating triggers a rebind.
 */
public class ImageCardBinding2 extends ImageCardBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are looked up by id, so all three slots are filled from the layout's binding tags.
     */
    public static final android.util.SparseIntArray viewsWithIds = null;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    /**
     * A single listener instance is reused across rows, and setValue repoints it at the latest
     * row.
     */
    public ImageCardBinding2.ImageClickListener mViewModelOnGifClickAndroidViewViewOnClickListener;
    /**
     * The field initializer runs before the constructor body, and that body's invalidateAll then
     * replaces -1 with 0x2.
     */
    public long mDirtyFlags = -1L;
    public ImageCardBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public ImageCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Rows arrive only under the BR.model id; any other id returns false so the caller knows
        // the variable was not taken.
        if (BR.model == variableId) {
            setViewModel((app.community.rows.AlraToRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.community.rows.AlraToRow ViewModel) {
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the model changed, and requestRebind schedules
        // executeBindings instead of binding immediately.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setViewModel that lands during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageCardBinding2.ImageClickListener itemOnGifClickAndroidViewViewOnClickListener = null;
        AlraToRow viewModel = model;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // No listener is built for a null row, so the card's click listener is set to
                    // null below and clicks do nothing.
                    itemOnGifClickAndroidViewViewOnClickListener = (((mViewModelOnGifClickAndroidViewViewOnClickListener == null) ? (mViewModelOnGifClickAndroidViewViewOnClickListener = new ImageCardBinding2.ImageClickListener()) : mViewModelOnGifClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AlraToRow.loadGif(this.icon, viewModel);
            AlraToRow.applyGifRatio(this.container, viewModel);
            this.cardView.setOnClickListener(itemOnGifClickAndroidViewViewOnClickListener);
        }
    }
    public static class ImageClickListener implements android.view.View.OnClickListener{
        public app.community.rows.AlraToRow value;
        public ImageClickListener setValue(app.community.rows.AlraToRow value) {
            this.value = value;
            // Returning null for a null row lets the caller clear the view's listener instead of
            // installing one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGifClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
