/*
 * Binds a ProductRow to a product card with a title, price, rating, badge, thumbnail and
 * call-to-action button. The row exposes three ObservableField strings (title, rating, price) and
 * two LiveData integers (call-to-action and badge visibility), registered as local fields 0 to 4.
 * Each of these has its own dirty bit, beside 0x20 for a new row and 0x40 for full invalidation.
 * executeBindings takes and clears the flags, recomputes only the values whose mask matches and
 * updates only the matching views, so one field change touches only its own views. Card clicks go
 * to StoryActionListener and badge clicks to StoryClickListener, each cached and rebound to the
 * current row.
 */
package app.ui.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.community.rows.ProductRow;
import app.ids.BR;

/**
 * The type Story item binding.
 */
public class StoryItemBinding extends StoryBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by id; every slot is filled from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public StoryClickListener mClickListener;
    public StoryActionListener mActionListener;
    /**
     * Bit 0x1 is the title, 0x2 call-to-action visibility, 0x4 rating, 0x8 badge visibility, 0x10
     * price, 0x20 a new row and 0x40 invalidate all; -1 sets them all, so the first pass runs
     * every section.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final MaterialCardView cardRoot;

    public StoryItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indexes 0 to 10, which the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public StoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 matches the five observables registered in executeBindings
        // under ids 0 to 4.
        super(bindingComponent, root, 5
            , (AppCompatImageView) bindings[10]
            , (ShapeableImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[2]
           );
        this.ctaButton.setTag(null);
        this.thumbView.setTag(null);
        this.priceContainer.setTag(null);
        this.ratingIcon.setTag(null);

        this.cardRoot = (MaterialCardView) bindings[0];
        this.cardRoot.setTag(null);
        this.priceTextView.setTag(null);
        this.titleTextView.setTag(null);
        this.ratingTextView.setTag(null);
        this.ratingContainer.setTag(null);
        this.badgeView.setTag(null);
        this.tapBadgeView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings (0x60, 0x61, 0x62, 0x64, 0x68, 0x70),
            // so this bit alone refreshes every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the ids passed to updateRegistration and
        // updateLiveDataRegistration; for example, id 1 is the call-to-action LiveData and id 3
        // the badge LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCtaVisibility((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelRatingText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelBadgeVisibility((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelPriceText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only app.ids.BR.variable is accepted; any other id returns false so the caller knows
        // this layout has no such variable.
        if (app.ids.BR.variable == variableId) {
            setViewModel((ProductRow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

	@Override
    public void setViewModel(ProductRow ProductRow) {
        this.product = ProductRow;
        synchronized (this) {
            // 0x20 is also part of every view mask, so a new row refreshes everything and
            // re-registers all five observers against the new row's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(app.ids.BR.variable);
        super.requestRebind();
    }

    /**
     * Like the other onChange handlers here, this marks its own bit only when the change is
     * reported as BR.all, and returning true asks for a rebind; bit 0x8 reaches only the badge
     * visibility.
     */
    public final boolean onChangeViewModelBadgeVisibility(androidx.lifecycle.MutableLiveData<Integer> badgeVisibility, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 reaches only the ctaButton visibility update.
     */
    public final boolean onChangeViewModelCtaVisibility(androidx.lifecycle.MutableLiveData<Integer> ctaVisibility, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 reaches only the title text.
     */
    public final boolean onChangeViewModelTitleText(ObservableField<String> titleText, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 reaches the price text and both price visibilities.
     */
    public final boolean onChangeViewModelPriceText(ObservableField<String> priceText, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reaches the rating icon, text, text visibility and container.
     */
    public final boolean onChangeViewModelRatingText(ObservableField<String> ratingText, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProductRow viewModel = this.product;
        StoryClickListener clickListener;
        String ratingText;
        int ratingVisibility;
        int badgeVisibility;
        String title;
        int priceVisibility;
        String priceText;
        StoryActionListener actionListener;
        int ctaVisibility;
        // 0x7f is the union of all seven bits; with none set, every value takes the defaults in
        // the outer else and no view changes.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // Example: a title change alone gives flags 0x1; 0x1 & 0x61 is nonzero, so the title
            // is re-read, while every other mask below gives zero.
            if ((dirtyFlags & 0x61L) != 0L) {
                ObservableField<String> titleField = viewModel != null ? viewModel.getTitleText() : null;
                updateRegistration(0, titleField);
                title = titleField != null ? titleField.get() : null;
            } else {
                title = null;
            }
            // Listeners are rebuilt only for a new row or a full invalidation; with a null row
            // both stay null, and the card and badge lose their click handlers.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                StoryClickListener cachedClick = mClickListener;
                if (cachedClick == null) {
                    cachedClick = new StoryClickListener();
                    mClickListener = cachedClick;
                }
                clickListener = cachedClick.bind(viewModel);
                StoryActionListener cachedAction = mActionListener;
                if (cachedAction == null) {
                    cachedAction = new StoryActionListener();
                    mActionListener = cachedAction;
                }
                actionListener = cachedAction.bind(viewModel);
            } else {
                clickListener = null;
                actionListener = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                LiveData ctaData = viewModel != null ? viewModel.getCtaVisibility() : null;
                // LiveData registration observes through the binding's lifecycle owner; safeUnbox
                // maps a missing value to 0, which equals View.VISIBLE, so the button shows when
                // there is no data.
                updateLiveDataRegistration(1, ctaData);
                ctaVisibility = ViewDataBinding.safeUnbox(ctaData != null ? (Integer) ctaData.getValue() : null);
            } else {
                ctaVisibility = 0;
            }
            long ratingDirty = dirtyFlags & 0x64L;
            if (ratingDirty != 0L) {
                ObservableField<String> ratingField = viewModel != null ? viewModel.getRatingText() : null;
                updateRegistration(2, ratingField);
                ratingText = ratingField != null ? ratingField.get() : null;
                // TextUtils.isEmpty is true for null or an empty string; an empty rating hides the
                // rating views with GONE, while a value such as "4.5" makes them VISIBLE.
                boolean ratingEmpty = TextUtils.isEmpty(ratingText);
                if (ratingDirty != 0L) {
                    // These branch bits are set on the local copy only, and no later check tests
                    // them.
                    dirtyFlags |= ratingEmpty ? 0x100L : 0x80L;
                }
                ratingVisibility = ratingEmpty ? View.GONE : View.VISIBLE;
            } else {
                ratingText = null;
                ratingVisibility = 0;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData badgeData = viewModel != null ? viewModel.getBadgeVisibility() : null;
                updateLiveDataRegistration(3, badgeData);
                // A null row or unset value unboxes to 0 (View.VISIBLE), as with the
                // call-to-action visibility.
                badgeVisibility = ViewDataBinding.safeUnbox(badgeData != null ? (Integer) badgeData.getValue() : null);
            } else {
                badgeVisibility = 0;
            }
            long priceDirty = dirtyFlags & 0x70L;
            if (priceDirty != 0L) {
                ObservableField<String> priceField = viewModel != null ? viewModel.getPriceText() : null;
                updateRegistration(4, priceField);
                priceText = priceField != null ? priceField.get() : null;
                // Same rule as the rating: null or empty price text gives GONE, any other text
                // gives VISIBLE.
                boolean priceEmpty = TextUtils.isEmpty(priceText);
                if (priceDirty != 0L) {
                    dirtyFlags |= priceEmpty ? 0x400L : 0x200L;
                }
                priceVisibility = priceEmpty ? View.GONE : View.VISIBLE;
            } else {
                priceVisibility = 0;
                priceText = null;
            }
        } else {
            priceVisibility = 0;
            clickListener = null;
            badgeVisibility = 0;
            priceText = null;
            title = null;
            ctaVisibility = 0;
            actionListener = null;
            ratingText = null;
            ratingVisibility = 0;
        }
        // Each view block below uses the same mask as the value it reads, so a value is applied
        // only in a pass where it was computed.
        if ((dirtyFlags & 0x62L) != 0L) {
            this.ctaButton.setVisibility(ctaVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // The static helpers on ProductRow receive the row itself and still run with null when
            // no row is set.
            ProductRow.setThumbImage(this.thumbView, viewModel);
            // The card gets the action listener, which calls onProductClick, and the badge gets
            // the click listener, which calls onItemClicked.
            this.cardRoot.setOnClickListener(actionListener);
            this.badgeView.setOnClickListener(clickListener);
            ProductRow.setTapBadge(this.tapBadgeView, viewModel);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            // The price container and price text share one visibility, so an empty price hides
            // both.
            this.priceContainer.setVisibility(priceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTextView, priceText);
            this.priceTextView.setVisibility(priceVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            this.ratingIcon.setVisibility(ratingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingTextView, ratingText);
            // The rating icon, text and container share one visibility, so an empty rating hides
            // all three.
            this.ratingTextView.setVisibility(ratingVisibility);
            this.ratingContainer.setVisibility(ratingVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, title);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            this.badgeView.setVisibility(badgeVisibility);
        }
    }

    public static class StoryClickListener implements View.OnClickListener {
        public ProductRow viewModel;

        /**
         * Bind story click listener.
         *
         * @param value the value
         * @return the story click listener
         */
        public StoryClickListener bind(ProductRow value) {
            this.viewModel = value;
            // Returning null for a null row leaves the badge without a click handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onItemClicked(arg0);
        }
    }

    public static class StoryActionListener implements View.OnClickListener {
        public ProductRow viewModel;

        /**
         * Bind story action listener.
         *
         * @param value the value
         * @return the story action listener
         */
        public StoryActionListener bind(ProductRow value) {
            this.viewModel = value;
            // Returning null for a null row leaves the card without a click handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onProductClick(arg0);
        }
    }
}
