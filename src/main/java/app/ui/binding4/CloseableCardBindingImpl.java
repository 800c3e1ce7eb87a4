/*
 * Holds a closeable card made of four included layouts plus a close button and a card view. No
 * values are bound at this level: executeBindings only clears the flags and runs the four child
 * bindings. The constructor maps seven slots, registers the includes as children and starts dirty
 * through invalidateAll. invalidateAll and hasPendingBindings fan out over the same four children,
 * so the three lists must stay in step.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.TopicFeedQuestionRow;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class CloseableCardBindingImpl extends CloseableCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Name i is inflated into slot i from resource i. The body goes in slot 1, and slots 4 to
        // 6 hold the image, stats and user info layouts.
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_body", "layout_community_card_image", "row_community_stats_v2", "layout_community_card_user_info"},
            new int[] {1, 4, 5, 6},
            new int[] {R.layout.layout_community_card_body, R.layout.layout_community_card_image, R.layout.row_community_stats_v2, R.layout.layout_community_card_user_info});
        // The close button and the card take the two slots the includes leave free (2 and 3),
        // completing indexes 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.card, 3);
    }

    private long mDirtyFlags = -1;

    public CloseableCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns seven entries in the layout the tables describe, and the casts below
        // rely on it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CloseableCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (AbstractPreviewBinding) bindings[1]
            , (AppCompatImageButton) bindings[2]
            , (MaterialCardView) bindings[3]
            , (ShapeImageTextBinding) bindings[4]
            , (ReplyPanelBinding) bindings[5]
            , (TopicHeaderBinding) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        // Registering the includes as contained lets their rebind requests go through this
        // binding.
        setContainedBinding(this.header);
        setContainedBinding(this.actionRow);
        setContainedBinding(this.footer);
        setContainedBinding(this.topicHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        header.invalidateAll();
        actionRow.invalidateAll();
        footer.invalidateAll();
        topicHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags first, then each child; the first one with work returns true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (actionRow.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (topicHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only BR.item and stores it as given, null included. Any other id returns false.
        if (BR.item == variableId) {
            this.item = (TopicFeedQuestionRow) variable;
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
        // There is nothing of its own to bind, so the pass just clears the flags and hands off to
        // the children.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(actionRow);
        executeBindingsOn(footer);
        executeBindingsOn(topicHeader);
    }
}
