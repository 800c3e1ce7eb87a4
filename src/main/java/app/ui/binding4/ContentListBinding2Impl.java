/*
 * Binds a poll card of 20 slots to a PollRow: thirteen included bindings, six views found by id
 * and the root. setVariable stores the row and sets dirty bit 0x2, invalidateAll sets bit 0x1, and
 * both schedule a rebind. executeBindings takes and clears the bits under the lock, passes the
 * row's PollViewModel with the description text, the bottom binding and seven poll rows to
 * CardFrameBindingImpl.bindPoll, and then flushes all thirteen children in the order they were
 * registered.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.PollRow;
import app.community.rows.PollViewModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvovan.app.R;

public class ContentListBinding2Impl extends ContentListBinding2 {
    /**
     * Include table for 20 slots, all under root 0: stats at 4, stats_v2 at 5, body at 6, seven
     * row_community_poll_latest at 8 to 14, the card header at 15, user stats at 16 and the submit
     * row at 18.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
            new String[] {"row_community_stats", "row_community_stats_v2", "layout_community_card_body", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "layout_community_card_header", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {4, 5, 6, 8, 9, 10, 11, 12, 13, 14, 15, 16, 18},
            new int[] {R.layout.row_community_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.layout_community_card_header, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        // Id views take slots 1, 2, 3, 7, 17 and 19, the gaps the includes leave, so each index
        // from 0 to 19 is used once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.cover_image, 3);
        sViewsWithIds.put(R.id.description_text, 7);
        sViewsWithIds.put(R.id.divider, 17);
        sViewsWithIds.put(R.id.button_row, 19);
    }

    /**
     * Pending bits: 0x1 from invalidateAll and 0x2 from a new listModel; -1 is only the start
     * value before the constructor's invalidateAll sets 1.
     */
    private long mDirtyFlags = -1;

    public ContentListBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 20 so mapBindings returns one cell per slot declared in the two tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ContentListBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 equals the thirteen includes registered below; each cast must match the real type
        // at its slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 13
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (app.ui.binding4.StoryHeaderBinding) bindings[4]
            , (app.ui.binding4.ReplyPanelBinding) bindings[5]
            , (app.ui.binding4.AbstractPreviewBinding) bindings[6]
            , (EmojiAppCompatTextView) bindings[7]
            , (app.ui.binding4.PollOptionBinding) bindings[8]
            , (app.ui.binding4.PollOptionBinding) bindings[9]
            , (app.ui.binding4.PollOptionBinding) bindings[10]
            , (app.ui.binding4.PollOptionBinding) bindings[11]
            , (app.ui.binding4.PollOptionBinding) bindings[12]
            , (app.ui.binding4.PollOptionBinding) bindings[13]
            , (app.ui.binding4.PollOptionBinding) bindings[14]
            , (app.ui.binding4.ItemHeaderBinding) bindings[15]
            , (app.ui.binding4.ImageTitleBinding) bindings[16]
            , (android.view.View) bindings[17]
            , (app.ui.binding4.ProgressButtonBinding) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
        );
        ((View) bindings[0]).setTag(null);
        // Each include is registered with this parent, so its rebind requests are routed here and
        // it is flushed from executeBindings.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.footerBinding);
        setContainedBinding(this.actionBinding);
        setContainedBinding(this.rowBinding1);
        setContainedBinding(this.rowBinding2);
        setContainedBinding(this.rowBinding3);
        setContainedBinding(this.rowBinding4);
        setContainedBinding(this.rowBinding5);
        setContainedBinding(this.rowBinding6);
        setContainedBinding(this.rowBinding7);
        setContainedBinding(this.statusBinding);
        setContainedBinding(this.progressBinding);
        setContainedBinding(this.bottomBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Own bits are set under the lock; the children then get their own invalidation and a
        // single rebind is scheduled.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        actionBinding.invalidateAll();
        rowBinding1.invalidateAll();
        rowBinding2.invalidateAll();
        rowBinding3.invalidateAll();
        rowBinding4.invalidateAll();
        rowBinding5.invalidateAll();
        rowBinding6.invalidateAll();
        rowBinding7.invalidateAll();
        statusBinding.invalidateAll();
        progressBinding.invalidateAll();
        bottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stops at the first binding with work: own flags first, then the children in registration
        // order; false only when all fourteen bindings are clean.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (actionBinding.hasPendingBindings()) {
            return true;
        }
        if (rowBinding1.hasPendingBindings()) {
            return true;
        }
        if (rowBinding2.hasPendingBindings()) {
            return true;
        }
        if (rowBinding3.hasPendingBindings()) {
            return true;
        }
        if (rowBinding4.hasPendingBindings()) {
            return true;
        }
        if (rowBinding5.hasPendingBindings()) {
            return true;
        }
        if (rowBinding6.hasPendingBindings()) {
            return true;
        }
        if (rowBinding7.hasPendingBindings()) {
            return true;
        }
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Example: after construction the flags are 1; a new PollRow ORs in 0x2 to make 3 and
        // requests a rebind. Any other id returns false.
        if (BR.listModel == variableId) {
            this.listModel = (PollRow) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        } else {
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
        long dirtyFlags;
        // Read and clear as one locked step, so bits set by a setVariable during the bind survive
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no row, or a row whose model is null, bindPoll is skipped but the children are
        // still flushed.
        PollViewModel poll = listModel != null ? listModel.getModel() : null;
        // Any nonzero bit triggers the poll bind; a pass that reads flags 0 leaves the poll views
        // as they are.
        if (dirtyFlags != 0 && poll != null) {
            CardFrameBindingImpl.bindPoll(poll, descriptionText, bottomBinding, rowBinding1, rowBinding2, rowBinding3, rowBinding4, rowBinding5, rowBinding6, rowBinding7);
        }
        // Children are flushed after bindPoll, so whatever it leaves pending in the poll rows or
        // the bottom binding is applied in the same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(actionBinding);
        executeBindingsOn(rowBinding1);
        executeBindingsOn(rowBinding2);
        executeBindingsOn(rowBinding3);
        executeBindingsOn(rowBinding4);
        executeBindingsOn(rowBinding5);
        executeBindingsOn(rowBinding6);
        executeBindingsOn(rowBinding7);
        executeBindingsOn(statusBinding);
        executeBindingsOn(progressBinding);
        executeBindingsOn(bottomBinding);
    }
}
