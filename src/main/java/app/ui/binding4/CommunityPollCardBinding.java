/*
 * Binds a community poll card to a PollRow item and the PollViewModel it carries, pushing text,
 * visibility, images, tags and click handling into the card's own views and its seven included
 * layouts. Setting the item through setVariable or setTopicItem, an observable change reported
 * through onFieldChange, or invalidateAll each marks bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, recomputes only the values whose bits are
 * set, writes them to views and then runs the included bindings. The dirty flags are only read or
 * written while holding this object's lock, but view updates happen outside it. Whether the
 * topic's first image goes to the cover or to the avatar view depends on whether the poll type is
 * 4.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.community.rows.PollRow;
import app.community.rows.PollViewModel;
import app.community.rows.PostStateModel;
import app.community.ui.LikeReactionModel;

public class CommunityPollCardBinding extends ProductCardBinding  {

    public static final  ViewDataBinding.IncludedLayouts INCLUDES ;
    public static final  SparseIntArray VIEWS_WITH_IDS ;

    static {
        // The layout maps 14 binding slots in total; the include tables below say which slots are
        // filled by inflating other layouts rather than by plain views.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        // The six layouts included inside the view at slot 1 (the root ConstraintLayout) take
        // slots 7 and 9 to 13, paired by position with their layout resource ids.
        INCLUDES.setIncludes(1, new String[] {"layout_community_card_header", "row_community_poll_latest", "row_multi_choice_submit", "row_poll_user_stats", "row_community_stats_v2", "row_community_stats"}, new int[] {7, 9, 10, 11, 12, 13}, new int[] {R.layout.layout_community_card_header, R.layout.row_community_poll_latest, R.layout.row_multi_choice_submit, R.layout.row_poll_user_stats, R.layout.row_community_stats_v2, R.layout.row_community_stats});
        // The single layout included inside the view at slot 2 (the container) takes slot 8.
        INCLUDES.setIncludes(2, new String[] {"layout_community_card_body"}, new int[] {8}, new int[] {R.layout.layout_community_card_body});
        VIEWS_WITH_IDS = null;
    }
    /**
     * Shared click listener, created lazily in executeBindings and then reused, so each rebind
     * only rebinds its target instead of allocating a new listener.
     */
    public TopicClickListener itemClickHandler;
    // one bit per observable, included binding and variable; 0x1000 forces a full rebind
    public long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout from slot 1; it is not among the superclass fields, so this class
     * keeps it and passes it to PollViewModel.bindPollLayout.
     */
    @NonNull
    public final ConstraintLayout mRootLayout;

    public CommunityPollCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills a 14-entry array using INCLUDES,
        // which the second constructor then casts slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    public CommunityPollCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed up is the number of local observable fields, matching localFieldId 0 to 10
        // handled in onFieldChange.
        super(bindingComponent, root, 11
            , (MaterialCardView) bindings[0], (ShapeableImageView) bindings[4], (ShapeableImageView) bindings[3], (StoryHeaderBinding) bindings[13], (ReplyPanelBinding) bindings[12], (AbstractPreviewBinding) bindings[8], (EmojiAppCompatTextView) bindings[5], (PollOptionBinding) bindings[9], (ItemHeaderBinding) bindings[7], (ImageTitleBinding) bindings[11], (View) bindings[6], (ProgressButtonBinding) bindings[10], (LinearLayoutCompat) bindings[2]);
        // Tags are cleared on bound views so that later view lookups do not mistake them for
        // unbound layout tags; included bindings are instead registered with setContainedBinding
        // so they become part of this binding.
        this.card.setTag(null);
        this.imageCover.setTag(null);
        this.imageAvatar.setTag(null);
        setContainedBinding(this.headerLayout);
        setContainedBinding(this.footerLayout);
        setContainedBinding(this.priceLayout);
        this.emojiText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[1];
        this.mRootLayout.setTag(null);
        setContainedBinding(this.infoLayout);
        setContainedBinding(this.ratingLayout);
        setContainedBinding(this.ctaLayout);
        this.divider.setTag(null);
        setContainedBinding(this.tagLayout);
        this.container.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value, including the
        // constant index set only under 0x1000.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; if none are set, each of the seven included
        // bindings is asked in turn and the first one with pending work short-circuits to true.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.ratingLayout.hasPendingBindings()) {
            return true;
        }
        if (this.priceLayout.hasPendingBindings()) {
            return true;
        }
        if (this.infoLayout.hasPendingBindings()) {
            return true;
        }
        if (this.tagLayout.hasPendingBindings()) {
            return true;
        }
        if (this.ctaLayout.hasPendingBindings()) {
            return true;
        }
        if (this.footerLayout.hasPendingBindings()) {
            return true;
        }
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x1000 is in every mask
                // executeBindings tests, so all branches recompute anyway.
                this.mDirtyFlags = 4096;
        }
        // Children are invalidated too, since their own pending state is separate and
        // executeBindingsOn only rebinds what they mark dirty.
        this.ratingLayout.invalidateAll();
        this.priceLayout.invalidateAll();
        this.infoLayout.invalidateAll();
        this.tagLayout.invalidateAll();
        this.ctaLayout.invalidateAll();
        this.footerLayout.invalidateAll();
        this.headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; slots 1 to 4 are the observables
        // read in executeBindings, the others are included bindings. Returning false means no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeCardBodyBinding((AbstractPreviewBinding) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField) object, fieldId);
            case 2 :
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeLikeCount((ObservableField) object, fieldId);
            case 4 :
                return onChangeViewCount((ObservableField) object, fieldId);
            case 5 :
                return onChangeMultiChoiceBinding((ProgressButtonBinding) object, fieldId);
            case 6 :
                return onChangeUserStatsBinding((ImageTitleBinding) object, fieldId);
            case 7 :
                return onChangeStatsV2Binding((ReplyPanelBinding) object, fieldId);
            case 8 :
                return onChangePollLatestBinding((PollOptionBinding) object, fieldId);
            case 9 :
                return onChangeStatsBinding((StoryHeaderBinding) object, fieldId);
            case 10 :
                return onChangeCardHeaderBinding((ItemHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 3 is registered on the view model's already-voted field, despite this name. Only a
     * whole-object change (BR._all) sets its bit; any other fieldId is ignored and returns false.
     */
    public final boolean onChangeLikeCount(ObservableField<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which gates the loading, topic-image and poll-type image branches in
     * executeBindings.
     */
    public final boolean onChangeIsLoading(ObservableBoolean object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered on the placeholder text field; bit 0x2 triggers re-reading the text and
     * its visibility.
     */
    public final boolean onChangeTitle(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is registered on the reaction model's visibility field; bit 0x10 re-derives footer
     * and divider visibility.
     */
    public final boolean onChangeViewCount(ObservableField<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The handlers from here on cover included bindings; their bits (0x1 and 0x20 to 0x400) appear
     * in no mask tested by executeBindings, so they only make hasPendingBindings report true.
     */
    public final boolean onChangeStatsBinding(StoryHeaderBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStatsV2Binding(ReplyPanelBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCardBodyBinding(AbstractPreviewBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePollLatestBinding(PollOptionBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCardHeaderBinding(ItemHeaderBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserStatsBinding(ImageTitleBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMultiChoiceBinding(ProgressButtonBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.topicItem == variableId) {
            setTopicItem((PollRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopicItem(PollRow model) {
        // The item is stored in the superclass field mModel, which executeBindings reads; bit
        // 0x800 together with 0x1000 is in every recompute mask, so a new item refreshes every
        // value.
        this.mModel = model;
        synchronized(this) {
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.topicItem);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock so any change arriving while views are
            // updated sets fresh bits and causes a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PollRow item = this.mModel;
        Integer itemAlreadyVoted0 = null;
        String itemPreviewItem = null;
        int placeholderTextVisibility = 0;
        int viewCountPresenterCommunityViewsVisibilityPresenterGone = 0;
        PollViewModel presenter = null;
        boolean isLoading = false;
        List<AppImage> itemImages = null;
        LikeReactionModel presenterReactionModel = null;
        AppImage firstImage = null;
        AppImage postImage = null;
        AppImage postImageSimple = null;
        int presenterPollType4ViewVISIBLEViewGONE = 0;
        PollFeed presenterPollFeed = null;
        int pres = 0;
        TopicClickListener itemClickHandler = null;
        int collectionSize2 = 0;
        String presenterCardTag = null;
        boolean isEmpty4 = false;
        boolean hasPresenterUseDirectListener = false;
        ParentTownTopic presenterTopic = null;
        int pollType10 = 0;
        boolean hasImage = false;
        boolean presenterPollFeedPollType4Coer2 = false;
        boolean showPostImage = false;
        ObservableBoolean presenterLoading = null;
        ObservableField<Integer> itemViewCount = null;
        ObservableField<Integer> itemAlreadyVoted = null;
        ObservableField<String> presenterPlaceholderText = null;

        // 0x181e covers a new item, full rebind and the four observables; the item's view model is
        // only fetched when one of those is set.
        if ((dirtyFlags & 0x181eL) != 0) {



            if (item != null) {
                // read item.getModel()
                presenter = item.getModel();
            }


            // Placeholder branch: null or empty text hides the label with GONE, any other text
            // shows it; "" gives GONE, "Vote now" gives VISIBLE.
            if ((dirtyFlags & 0x1802L) != 0) {

                        if (presenter != null) {
                            // read presenter.getPlaceholderText()
                            presenterPlaceholderText = presenter.getPlaceholderText();
                        }
                        // Registering under slot 1 swaps the listener to the current field, so a
                        // different view model's field stops triggering this binding.
                        updateRegistration(1, presenterPlaceholderText);


                        if (presenterPlaceholderText != null) {
                            // read presenter.placeholderText.get()
                            itemPreviewItem = presenterPlaceholderText.get();
                        }


                        // read TextUtils.isEmpty(itemPreviewItem)
                        isEmpty4 = TextUtils.isEmpty(itemPreviewItem);
                    // Bits from 0x2000 upward are not change flags but record which side of a
                    // condition was taken, so later blocks in this pass know which values they
                    // need.
                    if((dirtyFlags & 0x1802L) != 0) {
                        if(isEmpty4) {
                            dirtyFlags |= 0x4000L;
                        }
                        else {
                            dirtyFlags |= 0x2000L;
                        }
                    }


                        // read TextUtils.isEmpty(itemPreviewItem) ? View.GONE : View.VISIBLE
                        placeholderTextVisibility = isEmpty4 ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Loading and images are recomputed together because the image bindings take both; a
            // null topic or image list counts as zero images.
            if ((dirtyFlags & 0x1804L) != 0) {

                        if (presenter != null) {
                            // read presenter.getLoading()
                            presenterLoading = presenter.getLoading();
                            // read presenter.getTopic()
                            presenterTopic = presenter.getTopic();
                        }
                        updateRegistration(2, presenterLoading);


                        if (presenterLoading != null) {
                            // read presenter.getLoading().get()
                            isLoading = presenterLoading.get();
                        }


                        if (presenterTopic != null) {
                            // read presenter.getTopic().getImages()
                            itemImages = presenterTopic.getImages();
                        }


                        // read presenter.getTopic().getImages().size()
                        collectionSize2 = itemImages != null ? itemImages.size() : 0;


                        // read (presenter.getTopic().getImages().size()) > 0
                        hasImage = collectionSize2 > 0;
                    // When the topic has at least one image, 0x1000000 and 0x4000000 ask the later
                    // block to compute both poll-type tests; with no images neither test is
                    // needed.
                    if((dirtyFlags & 0x1804L) != 0) {
                        if(hasImage) {
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x2000000L;
                        }
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                        // The field itself is kept because bindOpinionText receives the
                        // ObservableField rather than its value.
                        if (presenter != null) {
                            // read presenter.getAlreadyVoted()
                            itemAlreadyVoted = presenter.getAlreadyVoted();
                        }
                        updateRegistration(3, itemAlreadyVoted);


                        if (itemAlreadyVoted != null) {
                            // read presenter.alreadyVoted.get()
                            itemAlreadyVoted0 = itemAlreadyVoted.get();
                        }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                        // The reaction model is read here but also used in the 0x1800 block; that
                        // works because 0x1800 is part of this block's 0x1810 mask, so it is
                        // always read first.
                        if (presenter != null) {
                            // read presenter.isUseDirectListener()
                            hasPresenterUseDirectListener = presenter.isUseDirectListener();
                            // read presenter.getReactionModel()
                            presenterReactionModel = presenter.getReactionModel();
                        }
                    if((dirtyFlags & 0x1810L) != 0) {
                        if(hasPresenterUseDirectListener) {
                            dirtyFlags |= 0x40000L;
                        }
                        else {
                            dirtyFlags |= 0x20000L;
                        }
                    }


                        if (presenterReactionModel != null) {
                            // read presenter.getReactionModel().getReactionsVisibility()
                            itemViewCount = presenterReactionModel.getReactionsVisibility();
                        }
                        updateRegistration(4, itemViewCount);


                        // read ViewDataBinding.safeUnbox(presenter.getReactionModel().getReactionsVisibility().get())
                        pres = safeUnbox((itemViewCount != null) ? itemViewCount.get() : null);
            }
            if ((dirtyFlags & 0x1800L) != 0) {

                        if (presenter != null) {
                            // read presenter.getPollFeed()
                            presenterPollFeed = presenter.getPollFeed();
                            // read presenter.getCardTag()
                            presenterCardTag = presenter.getCardTag();
                            // The listener is reused once created, so both image views keep the
                            // same instance across rebinds with only its target replaced.
                            TopicClickListener clickHandler = this.itemClickHandler;
                            if (clickHandler == null) {
                                clickHandler = new TopicClickListener();
                                this.itemClickHandler = clickHandler;
                            }
                            // read new TopicClickListener().bindTopic(presenter)
                            itemClickHandler = clickHandler.bindTopic(presenter);
                        }


                        if (presenterPollFeed != null) {
                            // read presenter.getPollFeed().getPollType()
                            pollType10 = presenterPollFeed.getPollType();
                        }


                        // read presenter.getPollFeed().getPollType() == 4
                        presenterPollFeedPollType4Coer2 = pollType10 == 4;
                    if((dirtyFlags & 0x1800L) != 0) {
                        if(presenterPollFeedPollType4Coer2) {
                            dirtyFlags |= 0x400000L;
                        }
                        else {
                            dirtyFlags |= 0x200000L;
                        }
                    }


                        // read presenter.getPollFeed().getPollType() == 4 ? View.VISIBLE : View.GONE
                        presenterPollType4ViewVISIBLEViewGONE = presenterPollFeedPollType4Coer2 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
    }
        // With a direct listener the footer is hidden outright; otherwise it follows the reaction
        // visibility, e.g. direct false and a value of 8 gives GONE.
        if ((dirtyFlags & 0x1810L) != 0) {



                    // read presenter.isUseDirectListener() ? View.GONE : presenter.getReactionModel().getReactionsVisibility()
                    viewCountPresenterCommunityViewsVisibilityPresenterGone = hasPresenterUseDirectListener ? android.view.View.GONE : pres;
        }
        // Reached only when the topic has images. The poll feed is read again because a
        // loading-only change (bit 0x4) skips the 0x1800 block that normally reads it.
        if ((dirtyFlags & 0x5000000L) != 0) {

                if (presenter != null) {
                    // read presenter.getPollFeed()
                    presenterPollFeed = presenter.getPollFeed();
                }


                if (presenterPollFeed != null) {
                    // read presenter.getPollFeed().getPollType()
                    pollType10 = presenterPollFeed.getPollType();
                }


                // read presenter.getPollFeed().getPollType() != 4
                showPostImage = (dirtyFlags & 0x1000000L) != 0 && pollType10 != 4;
                if((dirtyFlags & 0x4000000L) != 0) {
                    // read presenter.getPollFeed().getPollType() == 4
                    presenterPollFeedPollType4Coer2 = pollType10 == 4;
                    if((dirtyFlags & 0x1800L) != 0) {
                        if(presenterPollFeedPollType4Coer2) {
                            dirtyFlags |= 0x400000L;
                        }
                        else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                }
        }
        // Without images both results are forced to false; the branch bits then let the next block
        // skip reading an image that does not exist.
        if ((dirtyFlags & 0x1804L) != 0) {

                // read hasImage ? (presenter.getPollFeed().getPollType() != 4) : false
                showPostImage = hasImage ? showPostImage : false;


                // read hasImage ? (presenter.getPollFeed().getPollType() == 4) : false
                presenterPollFeedPollType4Coer2 = hasImage ? presenterPollFeedPollType4Coer2 : false;
            if((dirtyFlags & 0x1804L) != 0) {
                if(showPostImage) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x1804L) != 0) {
                if(presenterPollFeedPollType4Coer2) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
    }
        else {
            // Outside a loading or full pass both are false, but they are unused then because the
            // image bindings run only under 0x1804.
            showPostImage = false;
            presenterPollFeedPollType4Coer2 = false;
        }
        // 0x110000 is set only when one of the two image flags is true, which needs hasImage, so
        // the list has at least one element and get(0) is in range.
        if ((dirtyFlags & 0x110000L) != 0) {


                if (itemImages != null) {
                    // read presenter.getTopic().getImages().get(0)
                    firstImage = itemImages.get(0);
                }
    }
        if ((dirtyFlags & 0x1804L) != 0) {



                    // At most one view gets the first image: type 4 sends it to the avatar and
                    // leaves the cover null, other types the reverse; e.g. type 1 with images
                    // gives the cover the image and the avatar null.
                    postImage = showPostImage ? firstImage : null;
                    postImageSimple = presenterPollFeedPollType4Coer2 ? firstImage : null;
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            // The card tag, listeners, avatar visibility and view models of the included layouts
            // change only with a new item or full rebind, not with observable changes.
            this.card.setTag(presenterCardTag);
            this.imageCover.setOnClickListener(itemClickHandler);
            this.imageAvatar.setOnClickListener(itemClickHandler);
            this.imageAvatar.setVisibility(presenterPollType4ViewVISIBLEViewGONE);
            this.headerLayout.setModel(presenter);
            this.headerLayout.setViewModel(presenterReactionModel);
            this.footerLayout.setModel(presenter);
            this.footerLayout.setPresenter(presenterReactionModel);
            this.priceLayout.setModel(presenter);
            PollViewModel.bindPollLayout(this.mRootLayout, presenter);
            this.infoLayout.setItem(presenter);
            this.ratingLayout.setViewModel(presenter);
            this.ctaLayout.setContent(presenter);
            this.tagLayout.setItem(presenter);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // Image binders also receive the loading state, so a loading change re-runs them even
            // if the chosen image is unchanged.
            PostStateModel.bindPostImage(this.imageCover, postImage, isLoading, presenter);
            PostStateModel.bindPostImageSimple(this.imageAvatar, postImageSimple, isLoading, presenter);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            this.footerLayout.getRoot().setVisibility(viewCountPresenterCommunityViewsVisibilityPresenterGone);
            // The divider takes the raw reaction visibility and ignores the direct-listener rule
            // that can hide the footer.
            this.divider.setVisibility(pres);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            TextViewBindingAdapter.setText(this.emojiText, itemPreviewItem);
            this.emojiText.setVisibility(placeholderTextVisibility);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // Runs after the placeholder text is set on the same view, so in a pass where both
            // apply, bindOpinionText acts after the placeholder text.
            PollViewModel.bindOpinionText(this.emojiText, itemAlreadyVoted);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

            // Constant value, so it is pushed only on a full rebind.
            this.infoLayout.setIndex(0);
        }
        // Children run after this binding has set their variables, so they show the new values
        // within the same pass.
        executeBindingsOn(this.ratingLayout);
        executeBindingsOn(this.priceLayout);
        executeBindingsOn(this.infoLayout);
        executeBindingsOn(this.tagLayout);
        executeBindingsOn(this.ctaLayout);
        executeBindingsOn(this.footerLayout);
        executeBindingsOn(this.headerLayout);
    }


    /**
     * Routes image clicks to the bound view model's onImageClick; topic is replaced on each rebind
     * of a new item.
     */
    public static class TopicClickListener implements android.view.View.OnClickListener{
        public PollViewModel topic;

        public TopicClickListener bindTopic(PollViewModel value) {
            this.topic = value;
            // Returning null for a null model lets setOnClickListener clear the click handler
            // instead of installing one whose onClick would dereference null.
            return this.topic == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            topic.onImageClick(view);
        }
    }
}
