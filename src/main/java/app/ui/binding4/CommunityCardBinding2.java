/*
 * Binds a poll card's views to the PollViewModel held by a PollRow. It works by setting dirty bits
 * and then binding in a separate pass. setItem and the onChange handlers only set bits in
 * dirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears those bits,
 * reads and registers the view model's observable fields, derives text, visibility and image
 * values, and pushes them into the card's views and twelve included child bindings, whose own
 * pending bindings it runs last. One reused click listener forwards image clicks to whichever view
 * model was bound most recently.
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

import app.community.rows.PollRow;
import app.community.rows.PollViewModel;
import app.community.rows.PostStateModel;
import app.community.ui.LikeReactionModel;
import app.ids.BR;
import com.velvovan.app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Declares only the click listener, the flags and the content layout; card, image, secondImage,
 * text, divider, pollLayout, postItem and the child bindings it uses are inherited and filled
 * through the superclass constructor.
 */
public class CommunityCardBinding2 extends PollCardBinding  {

    /**
     * Include table for the 19 mapped views, filled once in the static block and passed to
     * mapBindings so that included layouts get child bindings of their own.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    /**
     * Left null, so mapBindings receives no extra id-to-index table for this layout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first bind that has a view model and reused on every later bind; setValue
     * only swaps its target.
     */
    public OnClickListenerImpl imageClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll overwrites it. The bits are
     * 0x1 body, 0x2 message, 0x4/0x20/0x80/0x800/0x2000/0x4000 option rows one to six, 0x8 images
     * enabled, 0x10 message state, 0x40 stats visibility, 0x100 submit button, 0x200 user stats,
     * 0x400 stats v2, 0x1000 stats, 0x8000 header, 0x10000 item and 0x20000 full invalidate.
     */
    public long dirtyFlags = -1L;
    /**
     * Content layout taken from mapped index 1, which holds the includes registered in the static
     * block; on each item rebind it goes to PollViewModel.bindContainer together with the view
     * model.
     */
    @NonNull
    public final ConstraintLayout cardContent;

    static {
        // Layouts included into view 1 (the card content) and view 2 (the body container)
        String[] includedLayouts = new String[11];
        includedLayouts[0] = "layout_community_card_header";
        includedLayouts[1] = "row_community_poll_latest"; includedLayouts[2] = "row_community_poll_latest"; includedLayouts[3] = "row_community_poll_latest"; includedLayouts[4] = "row_community_poll_latest"; includedLayouts[5] = "row_community_poll_latest"; includedLayouts[6] = "row_community_poll_latest";
        includedLayouts[7] ="row_multi_choice_submit";
        includedLayouts[8] ="row_poll_user_stats";
        includedLayouts[9] ="row_community_stats_v2";
        includedLayouts[10] ="row_community_stats";
        int[] includedIds =new int[11];
        includedIds[0] = 7;
        // Each included id is an index into the array the three-argument constructor casts. The
        // six poll rows at 9 to 14 become optionOne to optionSix, and the header at 7 becomes the
        // ItemHeaderBinding. Entry i of the name, id and layout arrays must describe the same
        // include.
        includedIds[1] = 9; includedIds[2] = 10; includedIds[3] = 11; includedIds[4] = 12; includedIds[5] = 13; includedIds[6] = 14;
        includedIds[7] = 15;
        includedIds[8] = 16;
        includedIds[9] = 17;
        includedIds[10] = 18;
        int[] layoutIds = new int[11];
        layoutIds[0] = com.velvovan.app.R.layout.layout_community_card_header;
        layoutIds[1] = com.velvovan.app.R.layout.row_community_poll_latest; layoutIds[2] = com.velvovan.app.R.layout.row_community_poll_latest; layoutIds[3] = com.velvovan.app.R.layout.row_community_poll_latest; layoutIds[4] = com.velvovan.app.R.layout.row_community_poll_latest; layoutIds[5] = com.velvovan.app.R.layout.row_community_poll_latest; layoutIds[6] = com.velvovan.app.R.layout.row_community_poll_latest;
        layoutIds[7] = com.velvovan.app.R.layout.row_multi_choice_submit;
        layoutIds[8] = com.velvovan.app.R.layout.row_poll_user_stats;
        layoutIds[9] = com.velvovan.app.R.layout.row_community_stats_v2;
        layoutIds[10] = com.velvovan.app.R.layout.row_community_stats;
        sIncludes.setIncludes(1, includedLayouts, includedIds, layoutIds);
        String[] array2 = new String[1];
        array2[0] = "layout_community_card_body";

        // The body layout maps to index 8, which the constructor casts to AbstractPreviewBinding.
        int[] array4 = new int[] { 8 };
        int[] array6 = new int[] { R.layout.layout_community_card_body };
        // Registers the body include under view index 2, the LinearLayoutCompat the constructor
        // passes on as pollLayout.
        sIncludes.setIncludes(2, array2, array4, array6);
        sViewsWithIds = null;
    }
    
    public CommunityCardBinding2(final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Maps the 19 views of the inflated hierarchy into an array and delegates to the array
        // constructor, which casts each slot by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, then asks the twelve children in
        // turn and returns at the first one with work, so a change in any included row marks the
        // whole card as pending.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (this.optionOne.hasPendingBindings()) {
            return true;
        }
        if (this.optionTwo.hasPendingBindings()) {
            return true;
        }
        if (this.optionThree.hasPendingBindings()) {
            return true;
        }
        if (this.optionFour.hasPendingBindings()) {
            return true;
        }
        if (this.optionFive.hasPendingBindings()) {
            return true;
        }
        if (this.optionSix.hasPendingBindings()) {
            return true;
        }
        if (this.mediaRow.hasPendingBindings()) {
            return true;
        }
        if (this.stats.hasPendingBindings()) {
            return true;
        }
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        if (this.headerRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced. 0x20000 is part of every mask
            // executeBindings tests (0x30002, 0x30008, 0x30010, 0x30040, 0x30000), so every
            // section runs and the option indexes are set again.
            this.dirtyFlags = 131072L;
        }
        // Children are invalidated outside the lock because each keeps its own flags;
        // requestRebind then schedules executeBindings.
        this.actionBar.invalidateAll();
        this.header.invalidateAll();
        this.optionOne.invalidateAll();
        this.optionTwo.invalidateAll();
        this.optionThree.invalidateAll();
        this.optionFour.invalidateAll();
        this.optionFive.invalidateAll();
        this.optionSix.invalidateAll();
        this.mediaRow.invalidateAll();
        this.stats.invalidateAll();
        this.footer.invalidateAll();
        this.headerRow.invalidateAll();
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local slot a source was registered under. Slots 1, 3, 4 and 6 are the
        // observable fields that executeBindings registers with updateRegistration, and the other
        // slots take child bindings. Each handler sets its bit only for BR._all and returns
        // whether it did; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeBody((AbstractPreviewBinding) object, fieldId);
            case 1:
                return onChangeMessage((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeOptionOne((PollOptionBinding) object, fieldId);
            case 3:
                return onChangeImagesEnabled((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeMessageState((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeOptionTwo((PollOptionBinding) object, fieldId);
            case 6:
                return onChangeStatsVisibility((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeOptionThree((PollOptionBinding) object, fieldId);
            case 8:
                return onChangeSubmitButton((ProgressButtonBinding) object, fieldId);
            case 9:
                return onChangeUserStats((ImageTitleBinding) object, fieldId);
            case 10:
                return onChangeStatsV2((ReplyPanelBinding) object, fieldId);
            case 11:
                return onChangeOptionFour((PollOptionBinding) object, fieldId);
            case 12:
                return onChangeStats((StoryHeaderBinding) object, fieldId);
            case 13:
                return onChangeOptionFive((PollOptionBinding) object, fieldId);
            case 14:
                return onChangeOptionSix((PollOptionBinding) object, fieldId);
            case 15:
                return onChangeHeader((ItemHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only BR.item is accepted; any other variable id is reported as unhandled by returning
        // false.
        if (BR.item == variableId) {
            setItem((PollRow) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public final boolean onChangeMessageState(ObservableField<Integer> messageState, int fieldId) {
        // Bit 0x10 makes executeBindings fetch the message state again and pass it to
        // bindMessageState; a change for a specific field id other than BR._all is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeImagesEnabled(ObservableBoolean imagesEnabled, int fieldId) {
        // Bit 0x8 falls in mask 0x30008, which recomputes the image list, the enabled flag and
        // both image bindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeMessage(ObservableField<String> message, int fieldId) {
        // Bit 0x2 falls in mask 0x30002, which rereads the message and resets the text and its
        // visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStatsVisibility(ObservableField<Integer> statsVisibility, int fieldId) {
        // Bit 0x40 falls in mask 0x30040, which recomputes the stats visibility for the footer and
        // the divider.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStats(StoryHeaderBinding binding, int fieldId) {
        // Bit 0x1000 is in none of the masks executeBindings tests, so setting it only leaves a
        // pending rebind; the stats child rebinds itself through executeBindingsOn at the end of
        // the pass.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStatsV2(ReplyPanelBinding binding, int fieldId) {
        // Like the other child-binding bits, 0x400 only marks the card pending; the footer child
        // rebinds through its own executeBindingsOn call.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeBody(AbstractPreviewBinding binding, int fieldId) {
        // Bit 0x1 is likewise tested by no section; it only makes the card count as pending.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeOptionFour(PollOptionBinding binding, int fieldId) {
        // Option rows change only their own bit (here 0x800), and no section of executeBindings
        // reads that bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeOptionTwo(PollOptionBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeOptionOne(PollOptionBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeOptionSix(PollOptionBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeOptionFive(PollOptionBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeOptionThree(PollOptionBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeHeader(ItemHeaderBinding binding, int fieldId) {
        // Bit 0x8000 only marks the card pending; the header row rebinds in the final
        // executeBindingsOn calls.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Takes the flags and clears them in one locked step, so a change that arrives during the
        // bind sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The row is read once; a null row leaves the view model null, and every derived value
        // then falls back to null, false or 0.
        PollRow row = this.postItem;
        // 8 is View.GONE, used for the stats v2 footer when the view model hides it.
        int gone = 8;
        // Stays null; the poll image slot receives it when the first image is not meant for that
        // slot.
        AppImage noImage = null;
        PollViewModel viewModel;
        String message;
        int messageVisibility;
        boolean imagesEnabled;
        int hasImages;
        boolean statsV2Hidden;
        int statsVisibility;
        PollFeed feed;
        OnClickListenerImpl clickListener;
        int isImagePoll;
        int pollImageVisibility;
        String cardTag;
        int pollType;
        List<AppImage> images;
        ObservableField<Integer> messageState;
        LikeReactionModel reactionModel;
        // 0x3005a joins the item, invalidate, message, images-enabled, message-state and
        // stats-visibility bits; when none is set, the whole derivation is skipped and the
        // defaults in the else branch apply.
        if ((0x3005aL & dirty) != 0L) {
            if (row != null) {
                viewModel = row.getViewModel();
            } else {
                viewModel = null;
            }
            long messageDirty = dirty & 0x30002L;
            if (messageDirty != 0L) {
                ObservableField<String> messageField;
                if (viewModel != null) {
                    messageField = viewModel.getMessage();
                } else {
                    messageField = null;
                }
                // Registering under slot 1 moves observation to the current field, or drops it
                // when the field is null, so later changes reach onChangeMessage.
                updateRegistration(1, messageField);
                if (messageField != null) {
                    message = messageField.get();
                } else {
                    message = null;
                }
                boolean empty = TextUtils.isEmpty(message);
                if (messageDirty != 0L) {
                    dirty |= empty ? 524288L : 262144L;
                }
                // For example, "Hello" gives VISIBLE, while a null or empty message gives GONE
                // through TextUtils.isEmpty.
                if (empty) {
                    messageVisibility = View.GONE;
                } else {
                    messageVisibility = View.VISIBLE;
                }
            } else {
                message = null;
                messageVisibility = 0;
            }
            long topicDirty = dirty & 0x30008L;
            if (topicDirty != 0L) {
                ParentTownTopic topic;
                ObservableBoolean imagesEnabledField;
                if (viewModel != null) {
                    imagesEnabledField = viewModel.getImagesEnabled();
                    topic = viewModel.getTopic();
                } else {
                    imagesEnabledField = null;
                    topic = null;
                }
                updateRegistration(3, imagesEnabledField);
                if (imagesEnabledField != null) {
                    imagesEnabled = imagesEnabledField.get();
                } else {
                    imagesEnabled = false;
                }
                if (topic != null) {
                    images = topic.getImages();
                } else {
                    images = null;
                }
                // hasImages is 1 only for a non-null list with at least one entry; an empty list
                // counts as no images.
                if ((images != null ? images.size() : 0) > 0) {
                    hasImages = 1;
                } else {
                    hasImages = 0;
                }
                // 0x20000000 with 0x80000000 (together the 0xa0000000 mask below) records that
                // images exist and the poll type must be checked; 0x10000000 with 0x40000000
                // records that they do not.
                if (topicDirty != 0L) {
                    if (hasImages != 0) {
                        dirty = dirty | 0x20000000L | 0x80000000L;
                    } else {
                        dirty = dirty | 0x10000000L | 0x40000000L;
                    }
                }
            } else {
                images = null;
                imagesEnabled = false;
                hasImages = 0;
            }
            if ((dirty & 0x30010L) != 0L) {
                if (viewModel != null) {
                    messageState = viewModel.getMessageState();
                } else {
                    messageState = null;
                }
                updateRegistration(4, messageState);
                if (messageState != null) {
                    Integer messageStateValue = messageState.get();
                }
            } else {
                messageState = null;
            }
            // Reads whether stats v2 is hidden and takes the reaction model, whose field supplies
            // the stats visibility.
            long statsDirty = dirty & 0x30040L;
            if (statsDirty != 0L) {
                if (viewModel != null) {
                    statsV2Hidden = viewModel.isStatsV2Hidden();
                    reactionModel = viewModel.getReactionModel();
                } else {
                    reactionModel = null;
                    statsV2Hidden = false;
                }
                if (statsDirty != 0L) {
                    dirty |= statsV2Hidden ? 8388608L : 4194304L;
                }
                ObservableField<Integer> statsVisibilityField;
                if (reactionModel != null) {
                    statsVisibilityField = reactionModel.getStatsVisibility();
                } else {
                    statsVisibilityField = null;
                }
                updateRegistration(6, statsVisibilityField);
                // safeUnbox turns a missing field or a null value into 0, which is View.VISIBLE,
                // so the divider shows when no visibility is known.
                statsVisibility = ViewDataBinding.safeUnbox(statsVisibilityField != null ? statsVisibilityField.get() : null);
            } else {
                reactionModel = null;
                statsVisibility = 0;
                statsV2Hidden = false;
            }
            // Feed, card tag and click listener are item-level values, derived only when the row
            // was set or everything was invalidated.
            long rowDirty = dirty & 0x30000L;
            if (rowDirty != 0L) {
                if (viewModel != null) {
                    feed = viewModel.getPollFeed();
                    cardTag = viewModel.getCardTag();
                    OnClickListenerImpl listener = this.imageClickListener;
                    if (listener == null) {
                        listener = new OnClickListenerImpl();
                        this.imageClickListener = listener;
                    }
                    // setValue yields null for a null view model, so in that case both image views
                    // are left without a listener.
                    clickListener = listener.setValue(viewModel);
                } else {
                    clickListener = null;
                    feed = null;
                    cardTag = null;
                }
                if (feed != null) {
                    pollType = feed.getPollType();
                } else {
                    pollType = 0;
                }
                // Poll type 4 marks an image poll. For it secondImage becomes VISIBLE, and for any
                // other type, including 0 for a missing feed, it becomes GONE.
                if (pollType == 4) {
                    isImagePoll = 1;
                } else {
                    isImagePoll = 0;
                }
                if (rowDirty != 0L) {
                    if (isImagePoll != 0) {
                        dirty |= 0x8000000L;
                    } else {
                        dirty |= 0x4000000L;
                    }
                }
                pollImageVisibility = isImagePoll != 0 ? View.VISIBLE : View.GONE;
            } else {
                clickListener = null;
                feed = null;
                cardTag = null;
                pollImageVisibility = 0;
                pollType = 0;
                isImagePoll = 0;
            }
        } else {
            // No relevant bit is set, so every value takes its default. Each later section's mask
            // also needs one of these bits, so these defaults are never pushed to views.
            viewModel = null;
            message = null;
            messageState = null;
            clickListener = null;
            images = null;
            feed = null;
            reactionModel = null;
            cardTag = null;
            messageVisibility = 0;
            statsVisibility = 0;
            imagesEnabled = false;
            pollImageVisibility = 0;
            pollType = 0;
            hasImages = 0;
            statsV2Hidden = false;
            isImagePoll = 0;
        }
        // When stats are dirty, the footer gets GONE if hidden and otherwise the stats visibility.
        // For example, hidden false with visibility 4 gives 4, and hidden true gives 8.
        int statsV2Visibility = (dirty & 0x30040L) != 0L ? !statsV2Hidden ? statsVisibility : gone : 0;
        int showPostImage;
        // Runs only when the image step found images. The feed is fetched again because it is
        // loaded only in the item-level branch; on a change to images enabled alone it would
        // otherwise be null and the type would read 0.
        if ((dirty & 0xa0000000L) != 0L) {
            if (viewModel != null) {
                feed = viewModel.getPollFeed();
            }
            int currentPollType = feed != null ? feed.getPollType() : pollType;
            // The post image slot is used when images exist and the poll is not an image poll.
            if ((0x20000000L & dirty) != 0L && currentPollType != 4) {
                showPostImage = 1;
            } else {
                showPostImage = 0;
            }
            // Recomputes the image-poll flag from the current type so it is correct even when the
            // item-level branch did not run.
            if ((dirty & 0x80000000L) != 0L) {
                if (currentPollType == 4) {
                    isImagePoll = 1;
                } else {
                    isImagePoll = 0;
                }
                if ((dirty & 0x30000L) != 0L) {
                    if (isImagePoll != 0) {
                        dirty |= 0x8000000L;
                    } else {
                        dirty |= 0x4000000L;
                    }
                }
            }
        } else {
            showPostImage = 0;
        }
        // Without images both flags drop to 0, so neither slot gets an image. With poll type 4 and
        // two images, showPostImage is 0 and isImagePoll is 1, so image gets null and secondImage
        // gets the first image. Type 1 with two images gives the reverse.
        long imageFlagsDirty = dirty & 0x30008L;
        if (imageFlagsDirty != 0L) {
            if (hasImages == 0) {
                showPostImage = 0;
            }
            if (hasImages == 0) {
                isImagePoll = 0;
            }
            if (imageFlagsDirty != 0L) {
                // 0x200000 marks the post slot in use and 0x2000000 the poll slot; only these two
                // bits decide below whether the first image is read.
                dirty |= showPostImage != 0 ? 2097152L : 1048576L;
            }
            if ((dirty & 0x30008L) != 0L) {
                dirty |= isImagePoll != 0 ? 33554432L : 16777216L;
            }
        } else {
            showPostImage = 0;
            isImagePoll = 0;
        }
        AppImage firstImage;
        // Either bit is set only when hasImages is 1, so the list has at least one element and
        // get(0) stays in range.
        if ((dirty & 0x2200000L) != 0L && images != null) {
            firstImage = images.get(0);
        } else {
            firstImage = null;
        }
        long imageBindingDirty = dirty & 0x30008L;
        AppImage postImageValue;
        AppImage pollImageValue;
        if (imageBindingDirty != 0L) {
            // Only one slot takes the first image, because showPostImage and isImagePoll cannot
            // both be 1 for the same poll type.
            postImageValue = showPostImage != 0 ? firstImage : null;
            pollImageValue = isImagePoll != 0 ? firstImage : noImage;
        } else {
            pollImageValue = null;
            postImageValue = null;
        }
        // Item-level pass: sets the tag and listeners and hands the same view model, and the
        // reaction model where taken, to every child binding. The children read them when
        // executeBindingsOn runs at the end.
        if ((dirty & 0x30000L) != 0L) {
            this.card.setTag(cardTag);
            this.image.setOnClickListener(clickListener);
            this.secondImage.setOnClickListener(clickListener);
            this.secondImage.setVisibility(pollImageVisibility);
            this.headerRow.setViewModel(viewModel);
            this.headerRow.setReactionModel(reactionModel);
            this.footer.setViewModel(viewModel);
            this.footer.setReactionModel(reactionModel);
            this.header.setViewModel(viewModel);
            PollViewModel.bindContainer(this.cardContent, viewModel);
            this.optionOne.setViewModel(viewModel);
            this.optionTwo.setViewModel(viewModel);
            this.optionThree.setViewModel(viewModel);
            this.optionFour.setViewModel(viewModel);
            this.optionFive.setViewModel(viewModel);
            this.optionSix.setViewModel(viewModel);
            this.actionBar.setViewModel(viewModel);
            this.stats.setViewModel(viewModel);
            this.mediaRow.setViewModel(viewModel);
        }
        // Both image adapters also receive the images-enabled flag and the view model, so a toggle
        // of that flag alone rebinds the images.
        if (imageBindingDirty != 0L) {
            PostStateModel.bindPostImage(this.image, postImageValue, imagesEnabled, viewModel);
            PostStateModel.bindPostImageSimple(this.secondImage, pollImageValue, imagesEnabled, viewModel);
        }
        // The footer's root view takes the combined v2 visibility, while the divider follows the
        // raw stats visibility.
        if ((dirty & 0x30040L) != 0L) {
            this.footer.getRoot().setVisibility(statsV2Visibility);
            this.divider.setVisibility(statsVisibility);
        }
        // Text and visibility move together, so an empty message clears the text and hides the
        // view.
        if ((dirty & 0x30002L) != 0L) {
            TextViewBindingAdapter.setText(this.text, message);
            this.text.setVisibility(messageVisibility);
        }
        // The message state field itself, not its current value, goes to the adapter.
        if ((dirty & 0x30010L) != 0L) {
            PollViewModel.bindMessageState(this.text, messageState);
        }
        // Runs only after invalidateAll. It gives the six option rows the fixed positions 0 to 5,
        // which item changes never alter.
        if ((dirty & 0x20000L) != 0L) {
            this.optionOne.setIndex(0);
            this.optionTwo.setIndex(1);
            this.optionThree.setIndex(2);
            this.optionFour.setIndex(3);
            this.optionFive.setIndex(4);
            this.optionSix.setIndex(5);
        }
        // Children run last, after the model assignments above, so they bind the new values in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.actionBar);
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.optionOne);
        ViewDataBinding.executeBindingsOn(this.optionTwo);
        ViewDataBinding.executeBindingsOn(this.optionThree);
        ViewDataBinding.executeBindingsOn(this.optionFour);
        ViewDataBinding.executeBindingsOn(this.optionFive);
        ViewDataBinding.executeBindingsOn(this.optionSix);
        ViewDataBinding.executeBindingsOn(this.mediaRow);
        ViewDataBinding.executeBindingsOn(this.stats);
        ViewDataBinding.executeBindingsOn(this.footer);
        ViewDataBinding.executeBindingsOn(this.headerRow);
    }

    public final boolean onChangeUserStats(ImageTitleBinding binding, int fieldId) {
        // Bit 0x200 is tested by no section; it only marks the card pending.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSubmitButton(ProgressButtonBinding binding, int fieldId) {
        // Bit 0x100 is tested by no section; the submit button's change only marks the card
        // pending.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    public void setItem(PollRow item) {
        // Stores the row first and sets bit 0x10000 under the lock, then notifies BR.item
        // observers and schedules a rebind. Because values are read later in executeBindings,
        // several calls before a bind collapse into one bind with the last row.
        this.postItem = item;
        synchronized (this) {
            this.dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    
    public CommunityCardBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The superclass gets 16 local field slots, matching ids 0 to 15 in onFieldChange, plus
        // the mapped views cast by index. For example, array[0] is the MaterialCardView, array[5]
        // the text view and array[6] the divider.
        super(bindingComponent, view, 16, (MaterialCardView) array[0], (ShapeableImageView) array[4], (ShapeableImageView) array[3], (StoryHeaderBinding) array[18], (ReplyPanelBinding) array[17],(AbstractPreviewBinding) array[8], (EmojiAppCompatTextView) array[5], (PollOptionBinding) array[9], (PollOptionBinding) array[10], (PollOptionBinding) array[11], (PollOptionBinding) array[12], (PollOptionBinding) array[13], (PollOptionBinding) array[14], (ItemHeaderBinding) array[7], (ImageTitleBinding) array[16], (View) array[6], (ProgressButtonBinding) array[15], (LinearLayoutCompat) array[2]);

        // Clears the tags on plain views, and setContainedBinding links each included child
        // binding to this one.
        this.card.setTag((Object)null);
        this.image.setTag((Object)null);
        this.secondImage.setTag((Object)null);
        setContainedBinding(this.headerRow);
        setContainedBinding(this.footer);
        setContainedBinding(this.header);
        this.text.setTag((Object)null);
        // Assigned here rather than in the superclass because this class declares the field.
        this.cardContent = (ConstraintLayout) array[1];
        this.cardContent.setTag((Object)null);
        setContainedBinding(this.optionOne);
        setContainedBinding(this.optionTwo);
        setContainedBinding(this.optionThree);
        setContainedBinding(this.optionFour);
        setContainedBinding(this.optionFive);
        setContainedBinding(this.optionSix);
        setContainedBinding(this.actionBar);
        setContainedBinding(this.stats);
        this.divider.setTag((Object)null);
        setContainedBinding(this.mediaRow);
        this.pollLayout.setTag((Object)null);
        // Ties this binding to the root view before the first invalidate.
        setRootTag(view);
        // Replaces the all-ones initial flags with the full-rebind bit and schedules the first
        // complete bind.
        this.invalidateAll();
    }

    /**
     * Holds the view model to call on image clicks; one instance serves both image views.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public PollViewModel value;

        public OnClickListenerImpl setValue(PollViewModel value) {
            this.value = value;
            // Returning null for a null model makes setOnClickListener clear the listener, so a
            // view never holds this instance with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Reached only through views that received this instance, which happens only when
            // setValue was given a non-null model.
            this.value.onImageClick(view);
        }
    }
}
