/*
 * Binds a HealingQuoteModel presenter to a quote card. setPresenter stores the presenter, sets bit
 * 0 and requests a rebind. executeBindings then reads the quote text and attaches a listener that
 * forwards clicks to the presenter's onQuoteClick. The listener goes on iconOne, and the quote
 * text is the only text written, so the title and the other two images keep what the layout set.
 * Nothing observable is registered, so a changed quote shows only after setPresenter or
 * invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.tracker.rows.HealingQuoteModel;
import app.ids.BR;
import com.velvovan.app.R;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.tapassets.CustomTitleTextView;

public class QuoteCardBindingImpl extends QuoteCardBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 3 to 6 are found by id. Slots 0 to 2 are the root card, iconOne and the quote
        // text, found by binding tags.
        sparseIntArray.put(R.id.lyt_title, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.img_upper_quote, 5);
        sViewsWithIds.put(R.id.img_lower_quote, 6);
    }

    /**
     * Created on the first pass with a non-null presenter, then reused and rebound to each new
     * one.
     */
    public QuoteClickListener clickListener;
    // Bit 0: presenter, bit 1: full rebind.
    public long mDirtyFlags;
    @NonNull
    public final MaterialCardView cardView;

    public QuoteCardBindingImpl(DataBindingComponent component, @NonNull View root) {
        // Size 7 covers slots 0 to 6.
        this(component, root
        , mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone passes the 3 masks in executeBindings(), so a full rebind runs both branches.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((HealingQuoteModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * ORs in bit 0, so a pending full rebind is kept. requestRebind schedules the pass that writes
     * the views.
     */
    public void setPresenter(HealingQuoteModel Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change during this pass
            // triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HealingQuoteModel presenter = this.mPresenter;
        String quoteTextQuote = null;
        QuoteClickListener presenterOnQuoteClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 3L) != 0) {
            // A null presenter leaves both the quote and the listener null. The pass below then
            // clears the text and removes the click handler.
            if (presenter != null) {
                quoteTextQuote = presenter.getQuote();
                QuoteClickListener clickListenerLocal = clickListener;
                if (clickListenerLocal == null) {
                    clickListenerLocal = new QuoteClickListener();
                    clickListener = clickListenerLocal;
                }
                presenterOnQuoteClickAndroidViewViewOnClickListener = clickListenerLocal.bind(presenter);
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            // Clicks are handled on iconOne only, not on the card or the text.
            this.iconOne.setOnClickListener(presenterOnQuoteClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.quoteText, quoteTextQuote);
        }
    }

    public QuoteCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The slots map as iconOne 1, iconTwo 6, iconThree 5, container 3, quote text 2 and title
        // 4.
        super(component, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (LinearLayoutCompat) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (CustomTitleTextView) bindings[4]
        );
        // Replaced by invalidateAll() at the end of the constructor, which sets only bit 1.
        this.mDirtyFlags = -1L;
        // Clears the tags on the three views that were located by binding tag during mapping.
        this.iconOne.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.quoteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class QuoteClickListener implements android.view.View.OnClickListener{
        public HealingQuoteModel presenter;

        /**
         * Returns null for a null presenter, so the view is left without a click handler.
         */
        public QuoteClickListener bind(HealingQuoteModel value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Calls onQuoteClick on the presenter stored by the latest bind.
            presenter.onQuoteClick(view);
        }
    }
}
