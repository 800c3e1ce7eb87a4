/*
 * Binds a card layout made mostly of fourteen included sub-layouts and six plain views, spread
 * over 21 slots. The static tables tell mapBindings where each view and each include sits. The
 * constructor casts the resulting array into the base class and registers every include as a
 * contained binding. invalidateAll, hasPendingBindings and executeBindings each fan out to all
 * fourteen children. The card keeps one dirty-flag word under the instance lock and accepts only
 * viewModel; its own binding pass sets no view, so a pass here only flushes the children.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import com.velvovan.app.R;

public class DetailCardBindingImpl extends DetailCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 21 matches the slot count the public constructor passes to mapBindings; slot 0
        // is the root, and the includes listed below hang off it.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The three arrays are parallel, so entry k in each describes one include: entry 0 puts
        // row_community_stats in slot 4, and the eight row_community_poll_latest entries fill
        // slots 8 to 15. Reordering one array without the others misplaces an include.
        sIncludes.setIncludes(0,
            new String[] {"row_community_stats", "row_community_stats_v2", "layout_community_card_body", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "layout_community_card_header", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {4, 5, 6, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 19},
            new int[] {R.layout.row_community_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.layout_community_card_header, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        // The ids fill slots 1, 2, 3, 7, 18 and 20; for example, the view with R.id.card becomes
        // bindings[1]. Together with the includes, every slot from 1 to 20 holds exactly one view
        // or binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.caption_text, 7);
        sViewsWithIds.put(R.id.footer_divider, 18);
        sViewsWithIds.put(R.id.container, 20);
    }

    /**
     * All bits are set at the start, so the binding reads as pending before its first pass.
     * invalidateAll narrows the flags to 1, and executeBindings clears them to 0.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks root and returns the 21-slot array, which the private constructor unpacks
     * by index.
     */
    public DetailCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private DetailCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the local field count given to the base. Each cast must match what its slot holds;
        // moving a view or include in the layout means updating both the tables above and this
        // list, or the cast throws ClassCastException.
        super(bindingComponent, root, 14
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (StoryHeaderBinding) bindings[4]
            , (ReplyPanelBinding) bindings[5]
            , (AbstractPreviewBinding) bindings[6]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[7]
            , (PollOptionBinding) bindings[8]
            , (PollOptionBinding) bindings[9]
            , (PollOptionBinding) bindings[10]
            , (PollOptionBinding) bindings[11]
            , (PollOptionBinding) bindings[12]
            , (PollOptionBinding) bindings[13]
            , (PollOptionBinding) bindings[14]
            , (PollOptionBinding) bindings[15]
            , (ItemHeaderBinding) bindings[16]
            , (ImageTitleBinding) bindings[17]
            , (android.view.View) bindings[18]
            , (ProgressButtonBinding) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
        );
        ((View) bindings[0]).setTag(null);
        // Registering each include as a contained binding ties it to this card. These fourteen
        // fields are the same ones that invalidateAll, hasPendingBindings and executeBindings
        // visit, so an added include belongs in all four lists.
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        setContainedBinding(this.actions);
        setContainedBinding(this.chip1);
        setContainedBinding(this.chip2);
        setContainedBinding(this.chip3);
        setContainedBinding(this.chip4);
        setContainedBinding(this.chip5);
        setContainedBinding(this.chip6);
        setContainedBinding(this.chip7);
        setContainedBinding(this.chip8);
        setContainedBinding(this.meta);
        setContainedBinding(this.menu);
        setContainedBinding(this.extra);
        setRootTag(root);
        // invalidateAll dereferences every child field, so it has to run after the super call has
        // assigned them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings use
        // to read or clear it.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        header.invalidateAll();
        footer.invalidateAll();
        actions.invalidateAll();
        chip1.invalidateAll();
        chip2.invalidateAll();
        chip3.invalidateAll();
        chip4.invalidateAll();
        chip5.invalidateAll();
        chip6.invalidateAll();
        chip7.invalidateAll();
        chip8.invalidateAll();
        meta.invalidateAll();
        menu.invalidateAll();
        extra.invalidateAll();
        // The rebind is requested only after every child has been invalidated, so the scheduled
        // pass finds them dirty too.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the card's own flags first, then each include in turn, returning at the first
        // pending one. The result is false only when all fifteen bindings (this card plus fourteen
        // children) are clean.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (actions.hasPendingBindings()) {
            return true;
        }
        if (chip1.hasPendingBindings()) {
            return true;
        }
        if (chip2.hasPendingBindings()) {
            return true;
        }
        if (chip3.hasPendingBindings()) {
            return true;
        }
        if (chip4.hasPendingBindings()) {
            return true;
        }
        if (chip5.hasPendingBindings()) {
            return true;
        }
        if (chip6.hasPendingBindings()) {
            return true;
        }
        if (chip7.hasPendingBindings()) {
            return true;
        }
        if (chip8.hasPendingBindings()) {
            return true;
        }
        if (meta.hasPendingBindings()) {
            return true;
        }
        if (menu.hasPendingBindings()) {
            return true;
        }
        if (extra.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.viewModel is the only id accepted; any other id returns false, so the caller can tell
        // the layout does not declare it.
        if (BR.viewModel == variableId) {
            this.viewModel = (app.community.rows.DetailViewModel) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this binding calls updateRegistration, so no observable field is registered
        // and there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared first; each include then runs its own pending bindings, in the
            // order they were registered.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(footer);
        executeBindingsOn(actions);
        executeBindingsOn(chip1);
        executeBindingsOn(chip2);
        executeBindingsOn(chip3);
        executeBindingsOn(chip4);
        executeBindingsOn(chip5);
        executeBindingsOn(chip6);
        executeBindingsOn(chip7);
        executeBindingsOn(chip8);
        executeBindingsOn(meta);
        executeBindingsOn(menu);
        executeBindingsOn(extra);
    }
}
