/*
 * Binds one TrackerSummaryRow to a card with an image, two text views and an arrow image, as a
 * subclass of TwoIconBinding. The arrow has no binding tag and is found by its id, which the
 * static table maps to slot 4, while the other views come from tags in slots 0 to 3. setItem
 * stores the row and raises bit 0, and invalidateAll sets bit 1. executeBindings takes and clears
 * the flags, reads the title and subtitle from the row, points the single reused click listener at
 * it, and pushes the values into the views.
 */
package app.ui.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.TrackerSummaryRow;
import app.ids.BR;
import com.velvovan.app.R;

import com.google.android.material.card.MaterialCardView;

public class CardArrowBinding extends TwoIconBinding  {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to binding slots for views that carry no binding tag, and is filled once by
     * the static block below.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    // click listener of the card, reused between bindings
    public ClickListener handler;
    @NonNull
    public final MaterialCardView cardView;
    // bit 0: item changed, bit 1: full rebind requested
    public long dirtyFlags = -1;
    static {
        // Puts the arrow image into bindings[4], which the next constructor passes first to the
        // superclass.
        viewsWithIds.put(R.id.img_arrow, 4);
    }
    public CardArrowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: 0 is the card, 1 to 3 are the tagged views, and 4 is the arrow
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes,
                viewsWithIds));
    }
    public CardArrowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // Only the tagged views get their tags cleared, and the arrow in slot 4 is left as it is.
        this.rightIcon.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Starts with bit 1 set, so the first pass binds every view even if no row has been set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id is refused by returning false.
        if (BR.item == variableId) {
            setItem((app.community.rows.TrackerSummaryRow) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setItem(app.community.rows.TrackerSummaryRow Item) {
        // The row goes into mViewModel before the flag is raised, so executeBindings reads the new
        // row once it sees the flag.
        this.mViewModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing the flags under the lock means a setItem during this pass
            // raises a bit for the next pass.
            this.dirtyFlags = 0;
        }
        TrackerSummaryRow item = this.mViewModel;
        String title = null;
        boolean subtitleEmpty = false;
        ClickListener rowHandler = null;
        String subtitle = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null row, the title, the subtitle and the listener all stay null, so the
            // texts are cleared and the card click is removed.
            if (item != null) {
                title = item.getTitle();
                subtitle = item.getSubtitle();
                if (this.handler == null) {
                    rowHandler = new ClickListener();
                    this.handler = rowHandler;
                }
                // withItem returns the cached listener itself because the row is non-null here.
                rowHandler = this.handler.withItem(item);
            }
            // This check sits outside the null test, and a null row gives a null subtitle, which
            // TextUtils.isEmpty treats as empty. Example: null and "" both count as empty and hide
            // the view, while " " has length 1 and stays visible.
            subtitleEmpty = TextUtils.isEmpty(subtitle);
            if ((dirtyFlags & 0x3L) != 0) {
                if (subtitleEmpty) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // bindImage and bindCardWidth are handed the row even when it is null.
            TrackerSummaryRow.bindImage(this.rightIcon, item);
            this.cardView.setOnClickListener(rowHandler);
            TrackerSummaryRow.bindCardWidth(this.cardView, item);
            // titleText receives the subtitle and subtitleText receives the title, and the
            // visibility on the next line follows the subtitle value.
            TextViewBindingAdapter.setText(this.titleText, subtitle);
            // GONE rather than INVISIBLE, so an empty subtitle takes no space on the card.
            this.titleText.setVisibility(subtitleEmpty ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.subtitleText, title);
        }
    }
    public static class ClickListener implements android.view.View.OnClickListener {
        public app.community.rows.TrackerSummaryRow item;
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onRowClick on the row set by the last withItem.
            this.item.onRowClick(arg0);
        }
        public ClickListener withItem(app.community.rows.TrackerSummaryRow value) {
            this.item = value;
            // Returns null for a null row, which setOnClickListener then takes as removing the
            // listener.
            return this.item == null ? null : this;
        }
    }
}
