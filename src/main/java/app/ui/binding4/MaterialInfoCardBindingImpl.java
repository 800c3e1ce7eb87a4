/*
 * Binds an article search result to a card with a thumbnail, title, read-time text and highlight
 * text, and makes the card clickable. Setting the card model marks a dirty bit and schedules a
 * rebind. The data-binding runtime then calls executeBindings, which clears the flags and copies
 * the model's values into the views the constructor looked up. No field is observed, so the views
 * change only when the model is set again or all bindings are invalidated.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.SearchResultArticleModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class MaterialInfoCardBindingImpl extends MaterialInfoCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so
        // card is slot 1 and divider is slot 6.
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.thumbnail, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.read_time_text, 4);
        sViewsWithIds.put(R.id.highlight_text, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public MaterialInfoCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MaterialInfoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (View) bindings[6]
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
        if (BR.card == variableId) {
            setCard((SearchResultArticleModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCard(@Nullable SearchResultArticleModel card) {
        this.mCard = card;
        synchronized (this) {
            // Bit 0x2 marks the card variable as changed; executeBindings clears every bit at
            // once.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.card);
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
        // Reading the field once into a local keeps the click lambda tied to the model bound in
        // this pass, even if setCard runs again before the click.
        SearchResultArticleModel row = mCard;
        // With no model, the views keep whatever an earlier pass showed.
        if (row != null) {
            SearchResultArticleModel.bindThumbnail(thumbnail, row);
            SearchResultArticleModel.bindTitle(titleText, row);
            SearchResultArticleModel.bindDescription(highlightText, row);
            // The read time is read once here, so later changes to it show only after another
            // rebind.
            TextViewBindingAdapter.setText(readTimeText, row.getReadTimeText().get());
            card.setOnClickListener(v -> row.onClick(v));
        }
    }
}
