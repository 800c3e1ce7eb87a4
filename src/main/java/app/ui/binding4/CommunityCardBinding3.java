/*
 * Binds a CommunityQuestionRowModel to a card made of six included sub-bindings plus a divider.
 * Setting the item takes the model's feedItem and passes it, with its post state, to each
 * sub-binding. The post state's reactionsVisibility observable drives the visibility of the
 * statsV2 panel and the divider. Each rebind ends by flushing every included binding in a fixed
 * order. invalidateAll and hasPendingBindings both reach into all six includes, so the card and
 * its parts are invalidated and checked as a unit.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.community.rows.PostStateModel;
import app.community.rows.CommunityQuestionRowModel;
import app.community.ui.LikeReactionModel;
import app.ids.BR;
import com.velvovan.app.R;

import com.google.android.material.card.MaterialCardView;

public class CommunityCardBinding3 extends CardContentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine view slots are collected. The six layouts included inside the view at index 1 (the
        // container) fill indices 3 to 8, in the order header, body, image, user info, stats v2,
        // stats.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"layout_community_card_header", "layout_community_card_body", "layout_community_card_image", "layout_community_card_user_info", "row_community_stats_v2", "row_community_stats"}, new int[]{3, 4, 5, 6, 7, 8}, new int[]{R.layout.layout_community_card_header, R.layout.layout_community_card_body, R.layout.layout_community_card_image, R.layout.layout_community_card_user_info, R.layout.row_community_stats_v2, R.layout.row_community_stats});
        sViewsWithIds = null;
    }

    @NonNull
    public final ConstraintLayout container;
    public long mDirtyFlags = -1L;

    public CommunityCardBinding3(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    public CommunityCardBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 7 is the number of local observable slots, ids 0 to 6. The bindings indices passed
        // here match the include table: 0 is the card, 2 the divider, and 3 to 8 are the included
        // bindings.
        super(bindingComponent, view, 7, (AbstractPreviewBinding) bindings[4], (MaterialCardView) bindings[0], (ShapeImageTextBinding) bindings[5], (StoryHeaderBinding) bindings[8], (ReplyPanelBinding) bindings[7], (ItemHeaderBinding) bindings[3], (View) bindings[2], (TopicHeaderBinding) bindings[6]);
        // Links each include to this binding as its container binding, so the include's rebinds
        // are handled together with this card's pass.
        setContainedBinding(this.cardBody);
        this.card.setTag((Object) null);
        setContainedBinding(this.cardImage);
        setContainedBinding(this.stats);
        setContainedBinding(this.statsV2);
        setContainedBinding(this.cardHeader);
        // The container is the view at index 1, the parent that the include table places the six
        // sub-layouts under.
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag((Object) null);
        this.divider.setTag((Object) null);
        setContainedBinding(this.cardUserInfo);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Own flags are checked under the lock; the includes are asked afterwards, outside it, and
        // the first one reporting pending work ends the search.
        if (this.cardHeader.hasPendingBindings()) {
            return true;
        } else if (this.cardBody.hasPendingBindings()) {
            return true;
        } else if (this.cardImage.hasPendingBindings()) {
            return true;
        } else if (this.cardUserInfo.hasPendingBindings()) {
            return true;
        } else if (this.statsV2.hasPendingBindings()) {
            return true;
        } else if (this.stats.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 is the full-rebind bit included in both masks used by executeBindings.
            mDirtyFlags = 256L;
        }
        // Each include is invalidated as well, so the next pass rebuilds every part of the card
        // and not only the values this class sets.
        this.cardHeader.invalidateAll();
        this.cardBody.invalidateAll();
        this.cardImage.invalidateAll();
        this.cardUserInfo.invalidateAll();
        this.statsV2.invalidateAll();
        this.stats.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 3 is the reactionsVisibility observable registered in executeBindings. The other ids
        // map to the included bindings and set bits 1, 2, 4, 0x10, 0x20 and 0x40.
        switch (localFieldId) {
            case 0:
                return onChangeCardImage((ShapeImageTextBinding) object, fieldId);
            case 1:
                return onChangeStatsV2((ReplyPanelBinding) object, fieldId);
            case 2:
                return onChangeCardUserInfo((TopicHeaderBinding) object, fieldId);
            case 3:
                return onChangeVisibility((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeCardBody((AbstractPreviewBinding) object, fieldId);
            case 5:
                return onChangeStats((StoryHeaderBinding) object, fieldId);
            case 6:
                return onChangeCardHeader((ItemHeaderBinding) object, fieldId);
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setItem((CommunityQuestionRowModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public final boolean onChangeCardBody(AbstractPreviewBinding cardBody, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // None of the include bits (0x10 here, or 1, 2, 4, 0x20, 0x40) appears in either
                // mask in executeBindings. Their effect is to make the flags non-zero and trigger
                // a pass, which reaches the includes through executeBindingsOn.
                mDirtyFlags |= 0x10L;
            }

            return true;
        }

        return false;
    }

    public final boolean onChangeVisibility(ObservableField<Integer> visibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }

            return true;
        }

        return false;
    }

    public final boolean onChangeCardImage(ShapeImageTextBinding cardImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    public final boolean onChangeStatsV2(ReplyPanelBinding statsV2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    public final boolean onChangeCardUserInfo(TopicHeaderBinding cardUserInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }

            return true;
        }

        return false;
    }

    public final boolean onChangeStats(StoryHeaderBinding stats, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }

            return true;
        }

        return false;
    }

    public final boolean onChangeCardHeader(ItemHeaderBinding cardHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }

            return true;
        }

        return false;
    }

    public void setItem(CommunityQuestionRowModel item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 0x80 belongs to both masks in executeBindings, so a new item reassigns every
            // sub-binding and also recomputes the visibility.
            mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; bits set during the pass are kept for the next
            // one.
            mDirtyFlags = 0L;
        }

        CommunityQuestionRowModel item = this.mItem;
        String itemFeedItemPostId = null;
        Integer itemFeedItemPostStateReactionsVisibilityGet = null;
        int _androidDatabindingViewDataBindingSafeUnboxItemFeedItemPostStateReactionsVisibility = 0;
        ObservableField<Integer> itemFeedItemPostStateReactionsVisibility = null;
        PostStateModel itemFeedItem = null;
        LikeReactionModel itemFeedItemPostState = null;

        // Mask 392 is bits 8, 0x80 and 0x100. A reactionsVisibility change alone (flags = 8) still
        // enters here to reach the observable again, but skips the postId read and the sub-binding
        // setters that follow.
        if ((dirtyFlags & (392L)) != 0) {
            if (item != null) {
                // read item.feedItem
                itemFeedItem = item.getFeedItem();
            }

            // Mask 384 is item or full rebind only; the post id feeds just the card tag, which
            // does not depend on the visibility observable.
            if ((dirtyFlags & (384L)) != 0) {
                if (itemFeedItem != null) {
                    // read item.feedItem.postId
                    itemFeedItemPostId = itemFeedItem.getPostId();
                }
            }

            if (itemFeedItem != null) {
                // read item.feedItem.postState
                itemFeedItemPostState = itemFeedItem.getPostState();
            }
            if (itemFeedItemPostState != null) {
                // read item.feedItem.postState.reactionsVisibility
                itemFeedItemPostStateReactionsVisibility = itemFeedItemPostState.getReactionsVisibility();
            }
            // Re-points observable slot 3 at the current post state's reactionsVisibility, so a
            // replaced post state stops driving this card.
            this.updateRegistration(3, itemFeedItemPostStateReactionsVisibility);

            if (itemFeedItemPostStateReactionsVisibility != null) {
                // read item.feedItem.postState.reactionsVisibility.get()
                itemFeedItemPostStateReactionsVisibilityGet = itemFeedItemPostStateReactionsVisibility.get();
            }
            // safeUnbox turns a null Integer into 0. A missing item, post state or observable
            // therefore leaves statsV2 and divider VISIBLE.
            _androidDatabindingViewDataBindingSafeUnboxItemFeedItemPostStateReactionsVisibility = safeUnbox(itemFeedItemPostStateReactionsVisibilityGet);

        }

        // This runs only on a new item or a full rebind. With no feedItem, every sub-binding
        // receives null and the card's tag is cleared.
        if ((dirtyFlags & 384L) != 0) {
            this.cardBody.setModel(itemFeedItem);
            // The card view's tag becomes the post id, replacing the null tag set in the
            // constructor.
            this.card.setTag(itemFeedItemPostId);
            this.cardImage.setViewModel(itemFeedItem);
            this.stats.setModel(itemFeedItem);
            this.stats.setViewModel(itemFeedItemPostState);
            this.statsV2.setItem(itemFeedItem);
            this.statsV2.setPresenter(itemFeedItemPostState);
            this.cardHeader.setViewModel(itemFeedItem);
            this.cardUserInfo.setTopic(itemFeedItem);
        }

        if ((dirtyFlags & (392L)) != 0) {
            // The panel and the divider always get the same value. For example, if
            // reactionsVisibility holds View.GONE, both disappear together.
            this.statsV2.getRoot().setVisibility(_androidDatabindingViewDataBindingSafeUnboxItemFeedItemPostStateReactionsVisibility);
            this.divider.setVisibility(_androidDatabindingViewDataBindingSafeUnboxItemFeedItemPostStateReactionsVisibility);
        }

        // batch finished
        ViewDataBinding.executeBindingsOn(this.cardHeader);
        // Like the cardHeader call above, each included binding runs on every pass regardless of this
        // card's flags. This flushes whatever the setters above marked dirty in them.
        ViewDataBinding.executeBindingsOn(this.cardBody);
        ViewDataBinding.executeBindingsOn(this.cardImage);
        ViewDataBinding.executeBindingsOn(this.cardUserInfo);
        ViewDataBinding.executeBindingsOn(this.statsV2);
        ViewDataBinding.executeBindingsOn(this.stats);
    }
}
