/*
 * Binds one community poll card to a PollRow: setTopicItem stores the row and marks the card
 * dirty, and executeBindings later reads its PollViewModel and pushes title, bookmark, images,
 * reactions and click handling into the card's views and included layouts. Changes are tracked as
 * bits in a long: setTopicItem, invalidateAll and the observable-field callbacks set bits, and
 * executeBindings snapshots and clears them, then re-derives only the parts whose masks match.
 * Observable fields read during a pass are registered under local ids 1, 3, 4 and 6, so their
 * changes come back through onFieldChange to the matching onChange handler. Included bindings get
 * their data first and are then executed in the same pass.
 */
package app.ui.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.community.data.dtos.ParentTownTopic;
import com.dallenia.community.data.dtos.feed.PollFeed;
import com.dallenia.viewpagergallery.data.AppImage;

import java.util.List;

import app.ids.BR;
import com.velvovan.app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.PollRow;
import app.community.rows.PollViewModel;
import app.community.rows.PostStateModel;
import app.community.ui.LikeReactionModel;

public class CommunityCardBinding extends StoryCardBinding  {
	
    /**
     * Describes which included layouts are inflated inside which parent view slot; mapBindings
     * uses it in the two-argument constructor.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // 17 is the number of binding slots, matching the bindings array indices 0 to 16 that the
        // constructors read.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        // Nine layouts are included inside slot 1, the rootLayout, and placed at slots 7 and 9 to
        // 16; the three parallel arrays must stay the same length and in the same order.
        INCLUDES.setIncludes(1,
                new String[] {
                        "layout_community_card_header",
                        "row_community_poll_latest",
                        "row_community_poll_latest",
                        "row_community_poll_latest",
                        "row_community_poll_latest",
                        "row_multi_choice_submit",
                        "row_poll_user_stats",
                        "row_community_stats_v2",
                        "row_community_stats",
                },
                new int[] {
                        7,
                        9,
                        10,
                        11,
                        12,
                        13,
                        14,
                        15,
                        16,
                },
                new int[] {
                        R.layout.layout_community_card_header,
                        R.layout.row_community_poll_latest,
                        R.layout.row_community_poll_latest,
                        R.layout.row_community_poll_latest,
                        R.layout.row_community_poll_latest,
                        R.layout.row_multi_choice_submit,
                        R.layout.row_poll_user_stats,
                        R.layout.row_community_stats_v2,
                        R.layout.row_community_stats
                });
        // A single body layout is included inside slot 2, the LinearLayoutCompat passed last to
        // the super constructor, at slot 8.
        INCLUDES.setIncludes(2,
                new String[] {"layout_community_card_body"},
                new int[] {8},
                new int[] {R.layout.layout_community_card_body});
        // Null means no views are looked up by id; every view is found through the slots described
        // by INCLUDES.
        VIEWS_WITH_IDS = null;
    }

    /**
     * Created on the first card-level bind and then reused, so later binds only swap the item it
     * forwards clicks to.
     */
    public CardClickListener cardClickListener;
    /**
     * Pending-change bits; 0x8000 means everything (set by invalidateAll) and 0x4000 means a new
     * topic item. The constructor's invalidateAll overwrites the initial -1 before any bind runs.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Maps the inflated view tree into 17 slots and delegates to the array constructor.
     */
    public CommunityCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }
    /**
     * The 14 passed to super is the number of local observable ids, 0 to 13, that onFieldChange
     * switches over. Each cast ties one slot index to a view or included-binding type, so slot
     * numbers here must agree with INCLUDES.
     */
    public CommunityCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (MaterialCardView) bindings[0], (ShapeableImageView) bindings[4]
            , (ShapeableImageView) bindings[3], (StoryHeaderBinding) bindings[16]
            , (ReplyPanelBinding) bindings[15], (AbstractPreviewBinding) bindings[8]
            , (EmojiAppCompatTextView) bindings[5], (PollOptionBinding) bindings[9]
            , (PollOptionBinding) bindings[10], (PollOptionBinding) bindings[11]
            , (PollOptionBinding) bindings[12], (ItemHeaderBinding) bindings[7]
            , (ImageTitleBinding) bindings[14], (View) bindings[6]
            , (ProgressButtonBinding) bindings[13], (LinearLayoutCompat) bindings[2]
            );
        // Tags are cleared so the layout tags used for slot lookup do not stay on the views.
        this.card.setTag(null);
        this.coverImage.setTag(null);
        this.thumbImage.setTag(null);
        // Each included binding is attached as a child of this binding so it is driven from this
        // binding's rebind and lifecycle.
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.footerInclude);
        setContainedBinding(this.previewInclude);
        this.captionText.setTag(null);
        // Slot 1 is the container that holds the nine included layouts listed first in INCLUDES.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setContainedBinding(this.firstActionInclude);
        setContainedBinding(this.secondActionInclude);
        setContainedBinding(this.thirdActionInclude);
        setContainedBinding(this.fourthActionInclude);
        setContainedBinding(this.infoInclude);
        setContainedBinding(this.mediaInclude);
        this.divider.setTag(null);
        setContainedBinding(this.bottomInclude);
        this.actionBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view.
        invalidateAll();
    }

    /**
     * Reports pending work if this card has dirty bits or any of its ten included bindings does.
     */
    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are read under the lock; each child checks its own state.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (infoInclude.hasPendingBindings()) {
            return true;
        }
        if (previewInclude.hasPendingBindings()) {
            return true;
        }
        if (firstActionInclude.hasPendingBindings()) {
            return true;
        }
        if (secondActionInclude.hasPendingBindings()) {
            return true;
        }
        if (thirdActionInclude.hasPendingBindings()) {
            return true;
        }
        if (fourthActionInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomInclude.hasPendingBindings()) {
            return true;
        }
        if (mediaInclude.hasPendingBindings()) {
            return true;
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces any pending bits with 0x8000, which every mask in executeBindings includes, so the
     * next pass re-derives every value; children are invalidated too, then a rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8000L;
        }
        infoInclude.invalidateAll();
        previewInclude.invalidateAll();
        firstActionInclude.invalidateAll();
        secondActionInclude.invalidateAll();
        thirdActionInclude.invalidateAll();
        fourthActionInclude.invalidateAll();
        bottomInclude.invalidateAll();
        mediaInclude.invalidateAll();
        footerInclude.invalidateAll();
        headerInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change from a registered observable to the handler for its local id. Ids 1, 3, 4
     * and 6 are the ones registered in executeBindings; any id outside 0 to 13 returns false, so
     * no rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((AbstractPreviewBinding) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVoteCount((PollOptionBinding) object, fieldId);
            case 3 :
                return onChangeBookmarked((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeCommentCount((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeShareCount((PollOptionBinding) object, fieldId);
            case 6 :
                return onChangeLikeCount((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeMultiChoice((ProgressButtonBinding) object, fieldId);
            case 8 :
                return onChangeUserStats((ImageTitleBinding) object, fieldId);
            case 9 :
                return onChangeStatsV2((ReplyPanelBinding) object, fieldId);
            case 10 :
                return onChangePollOptionB((PollOptionBinding) object, fieldId);
            case 11 :
                return onChangeStats((StoryHeaderBinding) object, fieldId);
            case 12 :
                return onChangePollOptionC((PollOptionBinding) object, fieldId);
            case 13 :
                return onChangeCardHeader((ItemHeaderBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Accepts only BR.topicItem, which is cast to PollRow, so another type throws
     * ClassCastException; any other id returns false so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (BR.topicItem == variableId) {
            setTopicItem((PollRow) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each onChange handler follows the same rule: only a whole-object change (BR._all) sets its
     * single bit and returns true to ask for a rebind; a specific property id returns false.
     */
    public final boolean onChangeCommentCount(ObservableField<Integer> CommentCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBookmarked(ObservableBoolean Bookmarked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLikeCount(ObservableField<Integer> LikeCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStats(StoryHeaderBinding Stats, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStatsV2(ReplyPanelBinding StatsV2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeader(AbstractPreviewBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePollOptionB(PollOptionBinding PollOptionB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShareCount(PollOptionBinding ShareCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVoteCount(PollOptionBinding VoteCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePollOptionC(PollOptionBinding PollOptionC, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCardHeader(ItemHeaderBinding CardHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserStats(ImageTitleBinding UserStats, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMultiChoice(ProgressButtonBinding MultiChoice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes only what the dirty bits call for. The bits are copied and cleared under the lock
     * first, so a change that arrives mid-pass marks a fresh pass instead of being lost. Derived
     * bits added during the pass go only into the local copy.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PollRow topicItem = this.model;
        PollViewModel postData;
        String title;
        int titleVisibility;
        boolean bookMarked;
        boolean hasImages;
        boolean large;
        int reactionsVisibility;
        PollFeed pollData;
        CardClickListener clickListener;
        boolean showPollImage;
        int pollImageVisibility;
        String id;
        int pollType;
        List<AppImage> images;
        ObservableField<Integer> commentCount;
        LikeReactionModel reactionsModel;
        // 0xc05a covers title 0x2, bookmark 0x8, comment count 0x10 and reactions 0x40, plus a new
        // item 0x4000 and full invalidation 0x8000; if none is set, every value takes the default
        // in the final else.
        if ((dirtyFlags & 0xc05aL) != 0L) {
            if (topicItem != null) {
                postData = topicItem.getPostData();
            } else {
                postData = null;
            }
            long titleDirty = dirtyFlags & 0xc002L;
            if (titleDirty != 0L) {
                ObservableField<String> titleField;
                if (postData != null) {
                    titleField = postData.getTitle();
                } else {
                    titleField = null;
                }
                // Registering under id 1 makes later title changes call onChangeTitle, which sets
                // 0x2 and triggers a rebind of just this part.
                updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
                boolean emptyTitle = TextUtils.isEmpty(title);
                if (titleDirty != 0L) {
                    dirtyFlags |= emptyTitle ? 0x20000L : 0x10000L;
                }
                // Null and "" both hide the caption; for example "Hi" gives VISIBLE.
                if (emptyTitle) {
                    titleVisibility = View.GONE;
                } else {
                    titleVisibility = View.VISIBLE;
                }
            } else {
                title = null;
                titleVisibility = 0;
            }
            // Images, bookmark state and topic are recomputed when bit 0x8 or a card-wide bit is
            // set.
            long imagesDirty = dirtyFlags & 0xc008L;
            if (imagesDirty != 0L) {
                ParentTownTopic topic;
                ObservableBoolean bookMarkedField;
                if (postData != null) {
                    bookMarkedField = postData.getIsBookMarked();
                    topic = postData.getTopic();
                } else {
                    bookMarkedField = null;
                    topic = null;
                }
                updateRegistration(3, bookMarkedField);
                if (bookMarkedField != null) {
                    bookMarked = bookMarkedField.get();
                } else {
                    bookMarked = false;
                }
                if (topic != null) {
                    images = topic.getImages();
                } else {
                    images = null;
                }
                // A null list counts as size 0, so it has no images.
                hasImages = (images != null ? images.size() : 0) > 0;
                if (imagesDirty != 0L) {
                    if (hasImages) {
                        // 0x8000000 and 0x20000000 mean images exist and unlock the post and poll
                        // image choices further down; 0x4000000 and 0x10000000 mark the empty
                        // case, which later leaves both images off.
                        dirtyFlags = dirtyFlags | 0x8000000L | 0x20000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000000L | 0x10000000L;
                    }
                }
            } else {
                images = null;
                bookMarked = false;
                hasImages = false;
            }
            if ((dirtyFlags & 0xc010L) != 0L) {
                if (postData != null) {
                    commentCount = postData.getCommentCount();
                } else {
                    commentCount = null;
                }
                // Registered under id 4 so a new comment count sets 0x10 and rebinds the comment
                // text below.
                updateRegistration(4, commentCount);
                if (commentCount != null) {
                    commentCount.get();
                }
            } else {
                commentCount = null;
            }
            long reactionsDirty = dirtyFlags & 0xc040L;
            if (reactionsDirty != 0L) {
                if (postData != null) {
                    large = postData.isLarge();
                    reactionsModel = postData.getReactionsModel();
                } else {
                    reactionsModel = null;
                    large = false;
                }
                if (reactionsDirty != 0L) {
                    // Records whether the card is large; a large card later hides the footer.
                    dirtyFlags |= large ? 0x200000L : 0x100000L;
                }
                ObservableField<Integer> reactionsCount;
                if (reactionsModel != null) {
                    reactionsCount = reactionsModel.getCount();
                } else {
                    reactionsCount = null;
                }
                updateRegistration(6, reactionsCount);
                // The reaction count's integer is applied directly as a visibility value; a null
                // field or value unboxes to 0, which is View.VISIBLE.
                reactionsVisibility = ViewDataBinding.safeUnbox(reactionsCount != null ? reactionsCount.get() : null);
            } else {
                reactionsModel = null;
                reactionsVisibility = 0;
                large = false;
            }
            // Card-wide values (tag, click listener, poll type) are only rebuilt when the item is
            // replaced or everything is invalidated.
            long cardDirty = dirtyFlags & 0xc000L;
            if (cardDirty != 0L) {
                if (postData != null) {
                    pollData = postData.getPollData();
                    id = postData.getId();
                    CardClickListener listener = this.cardClickListener;
                    if (listener == null) {
                        listener = new CardClickListener();
                        this.cardClickListener = listener;
                    }
                    // setItem returns null when postData is null, so the images get no click
                    // listener instead of one pointing at nothing.
                    clickListener = listener.setItem(postData);
                } else {
                    clickListener = null;
                    pollData = null;
                    id = null;
                }
                if (pollData != null) {
                    pollType = pollData.getPollType();
                } else {
                    pollType = 0;
                }
                // Poll type 4 shows the image in pollImage instead of postImage
                showPollImage = pollType == 4;
                if (cardDirty != 0L) {
                    if (showPollImage) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // Only poll type 4 shows thumbImage; every other type, including a missing poll
                // (0), hides it.
                pollImageVisibility = showPollImage ? View.VISIBLE : View.GONE;
            } else {
                clickListener = null;
                pollData = null;
                id = null;
                pollImageVisibility = 0;
                pollType = 0;
                showPollImage = false;
            }
        } else {
            postData = null;
            title = null;
            commentCount = null;
            clickListener = null;
            images = null;
            pollData = null;
            reactionsModel = null;
            id = null;
            titleVisibility = 0;
            reactionsVisibility = 0;
            bookMarked = false;
            pollImageVisibility = 0;
            pollType = 0;
            hasImages = false;
            large = false;
            showPollImage = false;
        }
        // When reactions are dirty: a large card gets GONE, otherwise the reaction visibility; 0
        // otherwise, which is never applied because the setter below uses the same mask.
        int statsV2Visibility = (dirtyFlags & 0xc040L) != 0L ? !large ? reactionsVisibility : View.GONE : 0;
        boolean showPostImage;
        // Runs only when the list has images (either bit 0x8000000 or 0x20000000). The poll type
        // is read again from postData, because the card-wide block may not have run in this pass,
        // for example after only a bookmark change.
        if ((dirtyFlags & 0x28000000L) != 0L) {
            if (postData != null) {
                pollData = postData.getPollData();
            }
            int currentPollType = pollData != null ? pollData.getPollType() : pollType;
            // The cover image is used for any poll type except 4; for example, type 1 with two
            // images sets showPostImage to true.
            showPostImage = (dirtyFlags & 0x8000000L) != 0L && currentPollType != 4;
            if ((dirtyFlags & 0x20000000L) != 0L) {
                showPollImage = currentPollType == 4;
                if ((dirtyFlags & 0xc000L) != 0L) {
                    if (showPollImage) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }
        } else {
            showPostImage = false;
        }
        // Without images both choices are forced off; the next bits record the choice, 0x80000 or
        // 0x40000 for the cover and 0x800000 or 0x400000 for the thumbnail.
        long imageChoiceDirty = dirtyFlags & 0xc008L;
        if (imageChoiceDirty != 0L) {
            if (!hasImages) {
                showPostImage = false;
            }
            if (!hasImages) {
                showPollImage = false;
            }
            if (imageChoiceDirty != 0L) {
                dirtyFlags |= showPostImage ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0xc008L) != 0L) {
                dirtyFlags |= showPollImage ? 0x800000L : 0x400000L;
            }
        } else {
            showPostImage = false;
            showPollImage = false;
        }
        AppImage firstImage;
        // 0x880000 is set only when one of the two images is chosen, which requires a non-empty
        // list, so get(0) always has an element here.
        if ((dirtyFlags & 0x880000L) != 0L && images != null) {
            firstImage = images.get(0);
        } else {
            firstImage = null;
        }
        long imageBindDirty = dirtyFlags & 0xc008L;
        AppImage postImageValue;
        AppImage pollImageValue;
        if (imageBindDirty != 0L) {
            // At most one target gets the first image: type 4 sends it to thumbImage and leaves
            // coverImage null; another type does the reverse; no images leaves both null.
            postImageValue = showPostImage ? firstImage : null;
            pollImageValue = showPollImage ? firstImage : null;
        } else {
            pollImageValue = null;
            postImageValue = null;
        }
        // The card tag, listeners, thumbnail visibility and every included binding's data change
        // only with a new item or full invalidation.
        if ((dirtyFlags & 0xc000L) != 0L) {
            card.setTag(id);
            coverImage.setOnClickListener(clickListener);
            thumbImage.setOnClickListener(clickListener);
            thumbImage.setVisibility(pollImageVisibility);
            headerInclude.setPostData(postData);
            headerInclude.setReactionsModel(reactionsModel);
            footerInclude.setPostData(postData);
            footerInclude.setReactionsModel(reactionsModel);
            previewInclude.setPostData(postData);
            PollViewModel.bindCardLayout(rootLayout, postData);
            firstActionInclude.setPostData(postData);
            secondActionInclude.setPostData(postData);
            thirdActionInclude.setPostData(postData);
            fourthActionInclude.setPostData(postData);
            infoInclude.setPostData(postData);
            mediaInclude.setPostData(postData);
            bottomInclude.setPostData(postData);
        }
        // Both images are rebound with the bookmark state whenever images, bookmark or the item
        // change.
        if (imageBindDirty != 0L) {
            PostStateModel.bindPostImage(coverImage, postImageValue, bookMarked, postData);
            PostStateModel.bindPostImageSimple(thumbImage, pollImageValue, bookMarked, postData);
        }
        // Footer and divider visibility follow the reactions values worked out above.
        if ((dirtyFlags & 0xc040L) != 0L) {
            footerInclude.getRoot().setVisibility(statsV2Visibility);
            divider.setVisibility(reactionsVisibility);
        }
        // Sets the caption text and shows it only when the title is not empty.
        if ((dirtyFlags & 0xc002L) != 0L) {
            TextViewBindingAdapter.setText(captionText, title);
            captionText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            PollViewModel.bindCommentCount(captionText, commentCount);
        }
        // The four action slots get fixed indices 0 to 3 only on full invalidation; a new item
        // alone leaves them as they are.
        if ((dirtyFlags & 0x8000L) != 0L) {
            this.firstActionInclude.index = 0;
            this.secondActionInclude.index = 1;
            this.thirdActionInclude.index = 2;
            this.fourthActionInclude.index = 3;
        }
        // Children run after their variables were set above, so they bind the new data in this
        // same pass.
        ViewDataBinding.executeBindingsOn(infoInclude);
        ViewDataBinding.executeBindingsOn(previewInclude);
        ViewDataBinding.executeBindingsOn(firstActionInclude);
        ViewDataBinding.executeBindingsOn(secondActionInclude);
        ViewDataBinding.executeBindingsOn(thirdActionInclude);
        ViewDataBinding.executeBindingsOn(fourthActionInclude);
        ViewDataBinding.executeBindingsOn(bottomInclude);
        ViewDataBinding.executeBindingsOn(mediaInclude);
        ViewDataBinding.executeBindingsOn(footerInclude);
        ViewDataBinding.executeBindingsOn(headerInclude);
    }

    /**
     * Stores the row in model, where executeBindings reads it, marks 0x4000 (included in every
     * card mask), notifies observers of topicItem, and schedules a rebind.
     */
    public void setTopicItem(PollRow TopicItem) {
        this.model = TopicItem;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.topicItem);
        super.requestRebind();
    }

        /**
         * Forwards clicks on the cover and thumbnail images to the current PollViewModel; one
         * shared instance serves both views.
         */
        public static class CardClickListener implements View.OnClickListener{
            public PollViewModel item;

            /**
             * Returns this when the item is set, or null for a null item, so the caller can pass
             * the result straight to setOnClickListener.
             */
            public CardClickListener setItem(PollViewModel value){
            this.item = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view){
        // Relies on setItem having been given a non-null item, because the views only receive this
        // listener in that case.
        item.onCardClick(view);}    }
    }
