/*
 * Binds a panel of 32 id'd views (image buttons, a check box, text views, two emoji edit texts,
 * recycler views and layout containers) to one SybeZaViewModel. executeBindings passes just two of
 * them, the horizontal recycler and the caption input, to the view model's static binders; the
 * others are not set here. setModel is the single path for the model, whether called directly or
 * through setVariable, and each call sets dirty bit 1 and requests a rebind.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import app.community.rows.SybeZaViewModel;
import app.ids.BR;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class FeedItemBindingImpl extends FeedItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids fill slots 1 to 32 in order, with the root at 0. R.id.caption_input lands in
        // slot 9 as an EmojiAppCompatEditText, and R.id.horizontal_recycler lands in slot 12 as a
        // HorizontalCustomRecyclerView; these are the two views that executeBindings later hands
        // to SybeZaViewModel.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.share_button, 2);
        sViewsWithIds.put(R.id.like_button, 3);
        sViewsWithIds.put(R.id.comment_button, 4);
        sViewsWithIds.put(R.id.more_button, 5);
        sViewsWithIds.put(R.id.select_check_box, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.media_recycler, 8);
        sViewsWithIds.put(R.id.caption_input, 9);
        sViewsWithIds.put(R.id.tag_input, 10);
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.horizontal_recycler, 12);
        sViewsWithIds.put(R.id.image_icon, 13);
        sViewsWithIds.put(R.id.toolbar_row, 14);
        sViewsWithIds.put(R.id.icon_view, 15);
        sViewsWithIds.put(R.id.scroll_view, 16);
        sViewsWithIds.put(R.id.icon_left, 17);
        sViewsWithIds.put(R.id.icon_right, 18);
        sViewsWithIds.put(R.id.counter_text, 19);
        sViewsWithIds.put(R.id.row_left, 20);
        sViewsWithIds.put(R.id.row_right, 21);
        sViewsWithIds.put(R.id.card_top, 22);
        sViewsWithIds.put(R.id.card_bottom, 23);
        sViewsWithIds.put(R.id.layout_top, 24);
        sViewsWithIds.put(R.id.layout_bottom, 25);
        sViewsWithIds.put(R.id.row_third, 26);
        sViewsWithIds.put(R.id.row_fourth, 27);
        sViewsWithIds.put(R.id.divider_view, 28);
        sViewsWithIds.put(R.id.list_recycler, 29);
        sViewsWithIds.put(R.id.label_one, 30);
        sViewsWithIds.put(R.id.label_two, 31);
        sViewsWithIds.put(R.id.label_three, 32);
    }

    /**
     * All bits are set, so the binding reads as pending before its first pass.
     */
    private long mDirtyFlags = -1;

    public FeedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the root plus the 32 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private FeedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no observable is registered, which is why onFieldChange has
        // nothing to handle. The casts must follow the slot numbers in the table above.
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[1]
            , (AppCompatImageButton) bindings[2]
            , (AppCompatImageButton) bindings[3]
            , (AppCompatImageButton) bindings[4]
            , (AppCompatImageButton) bindings[5]
            , (AppCompatCheckBox) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (CustomRecyclerview) bindings[8]
            , (EmojiAppCompatEditText) bindings[9]
            , (EmojiAppCompatEditText) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (HorizontalCustomRecyclerView) bindings[12]
            , (AppCompatImageView) bindings[13]
            , (LinearLayoutCompat) bindings[14]
            , (AppCompatImageView) bindings[15]
            , (HorizontalScrollView) bindings[16]
            , (AppCompatImageView) bindings[17]
            , (AppCompatImageView) bindings[18]
            , (AppCompatTextView) bindings[19]
            , (LinearLayoutCompat) bindings[20]
            , (LinearLayoutCompat) bindings[21]
            , (MaterialCardView) bindings[22]
            , (MaterialCardView) bindings[23]
            , (ConstraintLayout) bindings[24]
            , (ConstraintLayout) bindings[25]
            , (LinearLayoutCompat) bindings[26]
            , (LinearLayoutCompat) bindings[27]
            , (View) bindings[28]
            , (CustomRecyclerview) bindings[29]
            , (AppCompatTextView) bindings[30]
            , (AppCompatTextView) bindings[31]
            , (AppCompatTextView) bindings[32]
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
        if (BR.model == variableId) {
            // Routes through setModel, so both entry points set the flag and request a rebind the
            // same way.
            setModel((SybeZaViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable SybeZaViewModel model) {
        this.model = model;
        synchronized (this) {
            // Uses bit 1, the same bit invalidateAll sets, so a new model and a full invalidation
            // lead to the same pass, which rebinds from the model either way.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before binding, so a setModel call made after this point sets bit
        // 1 again and schedules another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // the GIF search panel: its list of GIFs and its search box (SybeZaViewModel's bindings)
        if (model != null) {
            // Both binders receive the whole model and read whatever state they need from it; with
            // no model, neither binder is called.
            SybeZaViewModel.bindRecycler(horizontalRecycler, model);
            SybeZaViewModel.bindEditText(captionInput, model);
        }
    }
}
