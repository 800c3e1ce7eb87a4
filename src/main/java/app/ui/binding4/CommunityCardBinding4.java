/*
 * Binds a poll or community card layout to a PollRowModel. executeBindings reads the row's
 * PollViewModel and pushes the title, images, visibility and listeners onto the card's views and
 * its seven included layout bindings, then runs those bindings. The work is driven by mDirtyFlags:
 * setViewModel, invalidateAll and the onChange handlers OR bits into it under the object's lock.
 * executeBindings then swaps the flags to zero and rebinds only the parts whose masks match. Four
 * observable values read during binding are registered as local fields 0–3, so their later changes
 * set bits 0x1–0x8 and trigger a partial pass.
 */
package app.ui.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.community.data.dtos.ParentTownTopic;
import com.dallenia.viewpagergallery.data.AppImage;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.CommentsModel;
import app.community.rows.PollRowModel;
import app.community.rows.PollViewModel;
import app.community.rows.PostStateModel;
import app.community.ui.LikeReactionModel;
import app.ids.BR;
import com.velvovan.app.R;

public class CommunityCardBinding4 extends RatingCardBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen binding slots in total. Index 1 (the ConstraintLayout root) hosts six included
        // layouts, placed in slots 6–11 in the order listed, and index 5 (the FrameLayout) hosts
        // the answer row in slot 12. The casts in the array constructor depend on these slot
        // numbers, so changing an include here means changing them too.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"layout_community_card_header", "layout_community_card_body", "row_multi_choice_submit", "row_poll_user_stats", "row_community_stats_v2", "layout_community_card_comment_box"}, new int[]{6, 7, 8, 9, 10, 11}, new int[]{R.layout.layout_community_card_header, R.layout.layout_community_card_body, R.layout.row_multi_choice_submit, R.layout.row_poll_user_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_comment_box});
        sIncludes.setIncludes(5, new String[]{"row_community_answer_with_question"}, new int[]{12}, new int[]{R.layout.row_community_answer_with_question});
        // Null means no extra views are looked up by id.
        sViewsWithIds = null;
    }

    /**
     * Answer row included under the FrameLayout in slot 12. executeBindings gives it the feed
     * model's comments, and invalidation and pending checks cascade to it like the inherited
     * includes.
     */
    public final ContentListBinding mAnswerWithQuestion;
    // 0x400 marks the view model variable, 0x800 a full invalidation; lower bits track observed fields
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mRoot;
    /**
     * Cached click handler, created on the first pass that has a feed model and then re-bound to
     * the current model on each such pass rather than replaced.
     */
    public TopicClickHandler mCardClickListener;

    public CommunityCardBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated view tree into the 13-slot array described by sIncludes and hands it
        // to the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        if (image.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (reply.hasPendingBindings()) {
            return true;
        }
        if (mAnswerWithQuestion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 2048 is 0x800, the full-invalidation bit that every mask in executeBindings contains, so
        // the next pass recomputes everything. The includes are invalidated too before a rebind is
        // scheduled.
        synchronized (this) {
            mDirtyFlags = 2048;
        }
        header.invalidateAll();
        title.invalidateAll();
        progress.invalidateAll();
        image.invalidateAll();
        footer.invalidateAll();
        reply.invalidateAll();
        mAnswerWithQuestion.invalidateAll();
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id. Ids 0–3 are the observables registered in executeBindings
        // (title, card view flag, opinion count, like total count) and 4–9 name the included
        // bindings. Each handler sets its own bit only for a BR._all notification and returns
        // false for other field ids; unknown local ids also return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeStatsVotes((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeStatsCount((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeMultiChoiceSubmit((ProgressButtonBinding) object, fieldId);
            case 5:
                return onChangePollUserStats((ImageTitleBinding) object, fieldId);
            case 6:
                return onChangeCommentBox((ReplyRowBinding) object, fieldId);
            case 7:
                return onChangeCommunityStats((ReplyPanelBinding) object, fieldId);
            case 8:
                return onChangeCardHeader((ItemHeaderBinding) object, fieldId);
            case 9:
                return onChangeCardBody((AbstractPreviewBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.c is accepted, and its value must be a PollRowModel or the cast throws. Any
        // other id leaves the binding untouched and returns false.
        boolean variableSet = true;
        if (BR.c == variableId) {
            setViewModel((PollRowModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Opinion count field (id 2) maps to bit 0x4, which the 0xc04 mask in executeBindings picks up
     * to re-register the field and rebind the opinion text.
     */
    public final boolean onChangeStatsVotes(ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Card view flag (id 1) maps to bit 0x2, which re-runs the image work under the 0xc02 mask.
     */
    public final boolean onChangeViewModelFlag(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Title field (id 0) maps to bit 0x1; on its own this repaints only the title text and its
     * visibility.
     */
    public final boolean onChangeViewModelTitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Like total count (id 3) maps to bit 0x8. Because 0x8 sits in the 0xc08 mask, a count change
     * also re-reads isRelatedTopic and recomputes the footer visibility.
     */
    public final boolean onChangeStatsCount(ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Changes in the included bindings (ids 4–9) set bits 0x10–0x200. No mask in executeBindings
     * tests these bits; setting them only makes the card dirty, so a pass runs and
     * executeBindingsOn reaches the includes.
     */
    public final boolean onChangeCardHeader(ItemHeaderBinding ItemHeaderBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCommunityStats(ReplyPanelBinding ReplyPanelBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCommentBox(ReplyRowBinding ReplyRowBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePollUserStats(ImageTitleBinding ImageTitleBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMultiChoiceSubmit(ProgressButtonBinding ProgressButtonBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCardBody(AbstractPreviewBinding AbstractPreviewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(PollRowModel ViewModel) {
        // mItem is inherited. Bit 0x400 is in every mask, so a new model rebinds every view on the
        // next pass rather than immediately.
        this.mItem = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.c);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so changes arriving while binding is under
        // way set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PollRowModel viewModel = mItem;
        AppImage noImage = null;
        PollViewModel feedModel;
        String viewModelTitle;
        int titleVisibility;
        boolean cardViewFlag;
        List<AppImage> topicImages;
        boolean hasImages;
        boolean relatedTopic;
        int detailVisibility;
        TopicClickHandler cardClickListener;
        LikeReactionModel likeReactionModel;
        String detailUrl;
        CommentsModel comments;
        ObservableField<Integer> opinionCount;
        // 0xc0f matches the view model bit, the full-invalidation bit or any of the observed bits
        // 0x1–0x8. Example: a title-only change leaves 0x1. That passes this test and 0xc01 but
        // not 0xc02, 0xc04, 0xc08 or 0xc00, so only the title text and its visibility are written
        // below.
        if ((dirtyFlags & 0xc0fL) != 0) {
            if (viewModel != null) {
                feedModel = viewModel.getFeedModel();
            } else {
                feedModel = null;
            }
            long titleFlags = dirtyFlags & 0xc01L;
            if (titleFlags != 0) {
                ObservableField<String> title;
                if (feedModel != null) {
                    title = feedModel.getTitle();
                } else {
                    title = null;
                }
                // Points local field 0 at the title field the current feed model holds, so later
                // edits to it come back through onFieldChange.
                updateRegistration(0, title);
                if (title != null) {
                    viewModelTitle = title.get();
                } else {
                    viewModelTitle = null;
                }
                // A null or empty title counts as empty and is hidden with GONE. Bit 0x2000 (or
                // 0x1000 for a non-empty title) records which branch was taken.
                boolean titleEmpty = TextUtils.isEmpty(viewModelTitle);
                if (titleFlags != 0) {
                    dirtyFlags |= titleEmpty ? 0x2000L : 0x1000L;
                }
                titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            } else {
                viewModelTitle = null;
                titleVisibility = 0;
            }
            long imageFlags = dirtyFlags & 0xc02L;
            if (imageFlags != 0) {
                ObservableBoolean cardViewFlagField;
                ParentTownTopic topic;
                if (feedModel != null) {
                    cardViewFlagField = feedModel.getCardViewFlag();
                    topic = feedModel.getTopic();
                } else {
                    cardViewFlagField = null;
                    topic = null;
                }
                updateRegistration(1, cardViewFlagField);
                // A missing flag field reads as false.
                cardViewFlag = cardViewFlagField != null ? cardViewFlagField.get() : false;
                if (topic != null) {
                    topicImages = topic.getImages();
                } else {
                    topicImages = null;
                }
                // A null topic or null image list counts as zero images. Bit 0x200000 (images
                // present) or 0x100000 is recorded, and 0x200000 later gates reading the first
                // image.
                hasImages = (topicImages != null ? topicImages.size() : 0) > 0;
                if (imageFlags != 0) {
                    if (hasImages) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                topicImages = null;
                cardViewFlag = false;
                hasImages = false;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                if (feedModel != null) {
                    opinionCount = feedModel.getOpinionCount();
                } else {
                    opinionCount = null;
                }
                // Registered as field 2 so count changes set bit 0x4; the field object itself, not
                // its value, is later handed to bindOpinionText.
                updateRegistration(2, opinionCount);
                if (opinionCount != null) {
                    opinionCount.get();
                }
            } else {
                opinionCount = null;
            }
            // 0xc08 also includes the like-count bit 0x8, so the related-topic check is redone
            // whenever that count changes.
            long typeFlags = dirtyFlags & 0xc08L;
            if (typeFlags != 0) {
                if (feedModel != null) {
                    relatedTopic = feedModel.isRelatedTopic();
                } else {
                    relatedTopic = false;
                }
                if (typeFlags != 0) {
                    if (relatedTopic) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // On a model change or full invalidation, the related flag decides the detail
                // panels. Related topics set 0x20000|0x80000 and get detailVisibility GONE; others
                // set 0x10000|0x40000 and keep VISIBLE, and 0x10000 later enables the item-key
                // header check.
                if ((dirtyFlags & 0xc00L) != 0) {
                    if (relatedTopic) {
                        dirtyFlags |= 0x20000L | 0x80000L;
                    } else {
                        dirtyFlags |= 0x10000L | 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xc00L) != 0 && relatedTopic) {
                    detailVisibility = View.GONE;
                } else {
                    detailVisibility = View.VISIBLE;
                }
            } else {
                detailVisibility = 0;
                relatedTopic = false;
            }
            // Detail URL, comments, click listener and like model are fetched only on a model
            // change or full invalidation. Observable-field passes leave them null, and they are
            // applied only under the same 0xc00 mask.
            if ((dirtyFlags & 0xc00L) != 0 && feedModel != null) {
                detailUrl = feedModel.getDetailUrl();
                comments = feedModel.getComments();
                TopicClickHandler listener = mCardClickListener;
                if (listener == null) {
                    listener = new TopicClickHandler();
                    mCardClickListener = listener;
                }
                // Within this branch feedModel is non-null, so bind returns the cached handler,
                // now pointing at this model.
                cardClickListener = listener.bind(feedModel);
                likeReactionModel = feedModel.getLikeReactionModel();
            } else {
                cardClickListener = null;
                likeReactionModel = null;
                detailUrl = null;
                comments = null;
            }
        } else {
            feedModel = null;
            cardClickListener = null;
            likeReactionModel = null;
            topicImages = null;
            viewModelTitle = null;
            opinionCount = null;
            detailUrl = null;
            comments = null;
            titleVisibility = 0;
            cardViewFlag = false;
            detailVisibility = 0;
            hasImages = false;
            relatedTopic = false;
        }
        // Index 0 is read only when 0x200000 was set, which required a non-empty image list.
        AppImage firstImage = (dirtyFlags & 0x200000L) != 0 && topicImages != null ? topicImages.get(0) : null;
        boolean hideHeader;
        // 0x10000 is set only for non-related topics on a model or full pass; in that case the
        // header is hidden when the row's item key equals "topic". Example: a non-related row
        // keyed "topic" gives hideHeader true, so headerVisibility becomes GONE below.
        if ((dirtyFlags & 0x10000L) != 0) {
            String itemKey;
            if (viewModel != null) {
                itemKey = viewModel.getItemKey();
            } else {
                itemKey = null;
            }
            if (itemKey != null) {
                hideHeader = itemKey.equals("topic");
            } else {
                hideHeader = false;
            }
        } else {
            hideHeader = false;
        }
        int communityStatsVisibility;
        // 0x4000 marks a non-related topic. The like total is registered as field 3, and the
        // footer shows only if the total is above zero; a null field or null value unboxes to 0
        // and so gives GONE.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (feedModel != null) {
                likeReactionModel = feedModel.getLikeReactionModel();
            }
            ObservableField<Integer> totalCount;
            if (likeReactionModel != null) {
                totalCount = likeReactionModel.getTotalCount();
            } else {
                totalCount = null;
            }
            updateRegistration(3, totalCount);
            communityStatsVisibility = safeUnbox(totalCount != null ? totalCount.get() : null) > 0 ? View.VISIBLE : View.GONE;
        } else {
            communityStatsVisibility = 0;
        }
        // Related topics always hide the footer, overriding the count check above.
        if ((dirtyFlags & 0xc08L) != 0) {
            if (relatedTopic) {
                communityStatsVisibility = View.GONE;
            }
        } else {
            communityStatsVisibility = 0;
        }
        long cardFlags = dirtyFlags & 0xc00L;
        int headerVisibility;
        if (cardFlags != 0) {
            // Related topics also force the header hidden, whatever the item key said; 0x800000 or
            // 0x400000 then records the outcome.
            if (relatedTopic) {
                hideHeader = true;
            }
            if (cardFlags != 0) {
                dirtyFlags |= hideHeader ? 0x800000L : 0x400000L;
            }
            headerVisibility = hideHeader ? View.GONE : View.VISIBLE;
        } else {
            headerVisibility = 0;
        }
        long imageFlags = dirtyFlags & 0xc02L;
        // Without fresh image or flag bits, or without images, the image argument is noImage,
        // which is null.
        AppImage postImageValue = imageFlags != 0 && hasImages ? firstImage : noImage;
        // Model or full-invalidation pass: tags the card with the detail URL and feeds the feed
        // model, like model, listener and comments into the views and includes. Header and reply
        // visibility come from the related-topic and item-key checks above, and the preview
        // include shares detailVisibility with the reply panel.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.card.setTag(detailUrl);
            PostStateModel.bindAnswerContainer(this.frame, feedModel);
            this.header.getRoot().setVisibility(headerVisibility);
            this.header.setViewModel(feedModel);
            this.avatar.setOnClickListener(cardClickListener);
            this.footer.setModel(feedModel);
            this.footer.setPresenter(likeReactionModel);
            this.reply.getRoot().setVisibility(detailVisibility);
            this.reply.setModel(feedModel);
            this.reply.setPresenter(likeReactionModel);
            PollViewModel.bindCardLayout(this.mRoot, feedModel);
            this.mAnswerWithQuestion.setViewModel(comments);
            this.image.getRoot().setVisibility(detailVisibility);
            this.image.setContent(feedModel);
            PollViewModel.bindRating(this.rating, feedModel);
            this.progress.setItem(feedModel);
            this.title.setModel(feedModel);
        }
        // Runs on image or card-flag changes as well as full passes, handing the first image (or
        // null) and the flag to bindPostImage for the avatar view.
        if (imageFlags != 0) {
            PostStateModel.bindPostImage(this.avatar, postImageValue, cardViewFlag, feedModel);
        }
        // The footer's visibility is repainted whenever the like count or the related flag may
        // have changed.
        if ((dirtyFlags & 0xc08L) != 0) {
            this.footer.getRoot().setVisibility(communityStatsVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.text, viewModelTitle);
            this.text.setVisibility(titleVisibility);
        }
        // Runs after the title is set, on the same text view, whenever the opinion count field may
        // have changed.
        if ((dirtyFlags & 0xc04L) != 0) {
            PollViewModel.bindOpinionText(this.text, opinionCount);
        }
        // Includes are executed last, after this pass has given them their models, so their own
        // pending changes are flushed in the same call.
        executeBindingsOn(header);
        executeBindingsOn(title);
        executeBindingsOn(progress);
        executeBindingsOn(image);
        executeBindingsOn(footer);
        executeBindingsOn(reply);
        executeBindingsOn(mAnswerWithQuestion);
    }
    // Listener Stub Implementations

    public static class TopicClickHandler implements View.OnClickListener {
        /**
         * Model that clicks are forwarded to; it is set by bind on each pass.
         */
        public PollViewModel mModel;

        /**
         * Returning null for a null model lets the caller clear the listener instead of installing
         * one with no model behind it.
         */
        public TopicClickHandler bind(PollViewModel value) {
            this.mModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards each click, with the clicked view, to the bound model's onCardClick.
            this.mModel.onCardClick(arg0);
        }
    }

    public CommunityCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable ids, matching ids 0–9 in onFieldChange. The casts
        // pick each view or include from the slots laid out in sIncludes.
        super(bindingComponent, root, 10
                , (MaterialCardView) bindings[0]
                , (FrameLayout) bindings[5]
                , (ItemHeaderBinding) bindings[6]
                , (ShapeableImageView) bindings[2]
                , (ReplyPanelBinding) bindings[10]
                , (ReplyRowBinding) bindings[11]
                , (EmojiAppCompatTextView) bindings[3]
                , (ImageTitleBinding) bindings[9]
                , (AppCompatRatingBar) bindings[4]
                , (ProgressButtonBinding) bindings[8]
                , (AbstractPreviewBinding) bindings[7]
        );

        // Tags used to find views during mapping are cleared once the views are held.
        this.card.setTag(null);
        this.frame.setTag(null);
        this.setContainedBinding(header);
        this.avatar.setTag(null);
        this.setContainedBinding(footer);
        this.setContainedBinding(reply);
        this.text.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);
        mAnswerWithQuestion = (ContentListBinding) bindings[12];
        this.setContainedBinding(mAnswerWithQuestion);
        this.setContainedBinding(image);
        this.rating.setTag(null);
        this.setContainedBinding(progress);
        this.setContainedBinding(title);

        this.setRootTag(root);
        // Ends with a full invalidation so the first pass binds every view.
        invalidateAll();
    }

}
