/*
 * Binds a HeaderItem to a card: its title fills textView, the image shows only while the item is
 * highlighted, and tapping the image calls the item's showDescription. setViewModel and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and writes the views. No observables are watched, so the card changes
 * only when a model is set or everything is invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reviews.HeaderItem;
import app.ids.BR;

public class CardClickableBinding extends ImageTextBaseBinding  {

    /**
     * Both tables are null because there are no included layouts and no views found by id; every
     * view is found by its binding tag.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public CardClickHandler clickHandler;
    // dirty flags
    public long dirtyFlags = -1L;

    public CardClickableBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the text view and 2 the image view, matching the
        // casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CardClickableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
        );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Leaves flag 0x2 set, so the first pass writes every view whether or not a model has been
        // set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(HeaderItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks a new model; together with the 0x2 from invalidateAll it makes up the
            // 0x3 mask tested in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        // Taking and zeroing the flags under the lock means a change made during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        boolean viewModelHighlighted = false;
        int viewModelHighlightedViewVISIBLEViewGONE = 0;
        CardClickHandler androidOnClickHandler = null;
        HeaderItem viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                    // With a null model the title and listener stay null and highlighted stays
                    // false, so the image is hidden and its click handler is removed. Example:
                    // right after setViewModel the snapshot is 0x3, so all three values are read
                    // and written.
                    if (viewModel != null) {
                        // read viewModel.Title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel::showDescription
                        androidOnClickHandler = (((clickHandler == null) ? (clickHandler = new CardClickHandler()) : clickHandler).bind(viewModel));
                        // read viewModel.highlighted
                        viewModelHighlighted = viewModel.isHighlighted();
                    }


                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelHighlighted) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read highlighted ? View.VISIBLE : View.GONE
                    viewModelHighlightedViewVISIBLEViewGONE = ((viewModelHighlighted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView.setOnClickListener(androidOnClickHandler);
            this.imageView.setVisibility(viewModelHighlightedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    public static class CardClickHandler implements android.view.View.OnClickListener{
        public HeaderItem viewModel;
        @Override
        public void onClick(android.view.View arg0) { 
            this.viewModel.showDescription(arg0);
        }
        /**
         * Returning null for a null model makes setOnClickListener clear the listener. Otherwise
         * the single lazily created handler is reused with the new model.
         */
        public CardClickHandler bind(HeaderItem value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        }

}
