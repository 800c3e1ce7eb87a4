/*
 * Binds one product review row to a ReviewItemModel. Each of seven ObservableFields on the model
 * (liked, rating, disliked, dislike count, like count, rating text, user label) owns one bit of
 * dirtyFlags, and setting the model or invalidating owns two more. Change callbacks and
 * setViewModel only set bits and ask for a rebind. executeBindings later takes a snapshot of the
 * bits, re-reads just the values whose bits are set, re-subscribes to the model's fields and
 * pushes the values into the views. Click listeners are cached per binding and re-pointed at the
 * current model on each model-level rebind.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.product.ui2.UserReviewViewModel;
import app.reviews.ReviewItemModel;

public class ProductReviewBinding extends ProductReviewsBinding {

    /**
     * No included layouts, so mapBindings finds every view directly in this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five view ids to binding slots 16 to 20; these views are found by id, and the remaining
     * slots are found by the tags mapBindings reads.
     */
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView remainingCount;
    public LikeListener likeListener;
    public SecondImageListener secondImageListener;
    public DislikeListener dislikeListener;
    public ImagesListener imagesListener;
    public UserProfileListener userProfileListener;
    public FirstImageListener firstImageListener;
    /**
     * Bit layout: 0x1 liked, 0x2 rating, 0x4 disliked, 0x8 dislike count, 0x10 like count, 0x20
     * rating text, 0x40 user label, 0x80 model set, 0x100 full invalidate. It starts at all ones
     * so the binding reads as pending until the constructor's invalidateAll replaces it with
     * 0x100.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.total_rating, 16);
        sViewsWithIds.put(R.id.txt_upvote_counter, 17);
        sViewsWithIds.put(R.id.txt_upvote_counter_two, 18);
        sViewsWithIds.put(R.id.txt_downvote_counter, 19);
        sViewsWithIds.put(R.id.txt_downvote_counter_two, 20);
    }

    public ProductReviewBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Allocates 21 slots, matching indices 0 to 20 read by the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public ProductReviewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes 7 as the local field count, one per observable field id 0 to 6 handled in
        // onFieldChange; slots 16 to 20 are the views mapped by id in sViewsWithIds.
        super(bindingComponent, root, 7, (AppCompatTextView) bindings[5], (AppCompatCheckBox) bindings[14],
                (AppCompatCheckBox) bindings[12], (ShapeableImageView) bindings[9],
                (ShapeableImageView) bindings[10], (AppCompatImageView) bindings[1],
                (AppCompatRatingBar) bindings[6], (TextSwitcher) bindings[15],
                (TextSwitcher) bindings[13], (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[8], (EmojiAppCompatTextView) bindings[19],
                (EmojiAppCompatTextView) bindings[20], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[7], (EmojiAppCompatTextView) bindings[17],
                (EmojiAppCompatTextView) bindings[18]);
        // Clearing each bound view's tag removes the marker mapBindings used to locate it.
        this.ratingText.setTag(null);
        this.likeCheckBox.setTag(null);
        this.dislikeCheckBox.setTag(null);
        this.firstThumb.setTag(null);
        this.secondThumb.setTag(null);
        this.userAvatar.setTag(null);
        // Slot 0 is the layout root and slot 11 is remainingCount; this class holds both rather
        // than the base.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remainingCount = (AppCompatTextView) bindings[11];
        this.remainingCount.setTag(null);
        this.ratingBar.setTag(null);
        this.dislikeSwitcher.setTag(null);
        this.likeSwitcher.setTag(null);
        this.reviewDescription.setTag(null);
        this.userLabel.setTag(null);
        this.badgeText.setTag(null);
        this.reviewTime.setTag(null);
        this.reviewTitle.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Sets the full-invalidate bit and schedules the first executeBindings, so every view is
        // filled once even before a model is set.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object obj, final int bindingId) {
        // Local field ids follow the order updateRegistration uses in executeBindings: 0 liked, 1
        // rating, 2 disliked, 3 dislike count, 4 like count, 5 rating text, 6 user label. The
        // casts assume each id was registered with the matching field type.
        switch (localFieldId) {
            case 0: {
                return this.onChangeUpvoted((ObservableField<Boolean>) obj, bindingId);
            }
            case 1: {
                return this.onChangeRating((ObservableField<Float>) obj, bindingId);
            }
            case 2: {
                return this.onChangeDownvoted((ObservableField<Boolean>) obj, bindingId);
            }
            case 3: {
                return this.onChangeDislikeCount((ObservableField<Integer>) obj, bindingId);
            }
            case 4: {
                return this.onChangeLikeCount((ObservableField<Integer>) obj, bindingId);
            }
            case 5: {
                return this.onChangeRatingText((ObservableField<String>) obj, bindingId);
            }
            case 6: {
                return this.onChangeUserLabel((ObservableField<String>) obj, bindingId);
            }
            default: {
                // Unknown ids report no change, so nothing is rebound.
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts only BR.viewModel; any other id returns false and leaves the binding untouched.
        // A non-ReviewItemModel value for that id throws ClassCastException.
        boolean isVariableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((ReviewItemModel) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the invalidate bit. Every section mask in executeBindings includes it, so
            // the next pass recomputes and rebinds all views.
            this.dirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the -1 start value.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void setViewModel(final ReviewItemModel viewModel) {
        // Stores the model before the rebind request, so the pass that follows reads it.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is also in every section mask, so a new model refreshes all views, re-registers
            // all seven fields and re-binds the listeners; a null model resets them to defaults.
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Marks field 3 (the dislike count) dirty. ObservableField reports changes under
     * BR._all; any other id returns false and schedules nothing.
     */
    public final boolean onChangeDislikeCount(final ObservableField<Integer> dislikeCountField, final int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 matches mask 0x184, so only the dislike check state is refreshed.
     */
    public final boolean onChangeDownvoted(final ObservableField<Boolean> isDownvoted, final int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 matches mask 0x181, which recomputes the like check state and its text colour.
     */
    public final boolean onChangeUpvoted(final ObservableField<Boolean> isUpvoted, final int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 matches mask 0x190, so only likeSwitcher gets a new count.
     */
    public final boolean onChangeLikeCount(final ObservableField<Integer> likeCountField, final int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 matches mask 0x182, which refreshes both the rating text view and the rating bar
     * from the same value.
     */
    public final boolean onChangeRating(final ObservableField<Float> rating, final int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 matches mask 0x1a0, which only recomputes ratingBar visibility; the displayed
     * rating number comes from field 1.
     */
    public final boolean onChangeRatingText(final ObservableField<String> ratingTextField, final int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 matches mask 0x1c0, which only resets the userLabel text.
     */
    public final boolean onChangeUserLabel(final ObservableField<String> userLabelField, final int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        String userLabelText = null;
        String timeText = null;
        String rating = null;
        int visibility = 0;
        long dirtyFlags = 0L;
        int likeTextColor = 0;
        float star = 0.0f;
        Integer likeCountValue = null;
        boolean isDownvoted = false;
        ProductDetailsEntityV2.TapProductReviews.Reviews review = null;
        boolean isUpvoted = false;
        ReviewItemModel model = null;
        ObservableField<String> mUserLabel = null;
        LikeListener likeClick = null;
        Float mRating = null;
        ImagesListener imagesClick = null;
        UserProfileListener userProfileClick = null;
        DislikeListener dislikeClick = null;
        Integer dislikeCountValue = null;
        SecondImageListener secondImageClick = null;
        FirstImageListener firstImageClick = null;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        model = this.viewModel;
        // 0x1ff covers all nine defined bits; with none set, the read phase is skipped and every
        // write guard below also fails.
        if ((dirtyFlags & 0x1ffL) != 0x0L) {
            // Example: only liked changed, so the flags are 0x1. 0x1 & 0x181 is nonzero, while
            // masks such as 0x182 or 0x190 give zero, so just this section and its writes run.
            if ((dirtyFlags & 0x181L) != 0x0L) {
                ObservableField<Boolean> mUpvoted = null;
                if (model != null) {
                    mUpvoted = model.getLiked();
                }
                // Re-subscribes local field 0 to the current model's field so later changes arrive
                // in onFieldChange as id 0; passing null drops the old subscription when there is
                // no model.
                this.updateRegistration(0, mUpvoted);
                // safeUnbox turns a null field or null value into false.
                isUpvoted = ViewDataBinding.safeUnbox((mUpvoted != null) ? mUpvoted.get() : null);
                if ((dirtyFlags & 0x181L) != 0x0L) {
                    if (isUpvoted) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // When liked, the colour comes from product_upvote_icon, otherwise from
                // product_downvote_icon, resolved through likeCheckBox.
                likeTextColor = (isUpvoted ? ViewDataBinding.getColorFromResource(this.likeCheckBox, R.color.product_upvote_icon) : ViewDataBinding.getColorFromResource(this.likeCheckBox, R.color.product_downvote_icon));
            }
            // The listeners and the review depend only on the model reference, so they are rebuilt
            // on a model change or full invalidate, not on field changes.
            if ((dirtyFlags & 0x180L) != 0x0L) {
                if (model != null) {
                    review = model.getReview();
                    // Each listener object is created once and reused, and bind re-points it at
                    // the current model.
                    if (this.likeListener == null) {
                        this.likeListener = new LikeListener();
                    }
                    likeClick = this.likeListener.bind(model);
                    if (this.secondImageListener == null) {
                        this.secondImageListener = new SecondImageListener();
                    }
                    secondImageClick = this.secondImageListener.bind(model);
                    if (this.dislikeListener == null) {
                        this.dislikeListener = new DislikeListener();
                    }
                    dislikeClick = this.dislikeListener.bind(model);
                    if (this.imagesListener == null) {
                        this.imagesListener = new ImagesListener();
                    }
                    imagesClick = this.imagesListener.bind(model);
                    if (this.userProfileListener == null) {
                        this.userProfileListener = new UserProfileListener();
                    }
                    userProfileClick = this.userProfileListener.bind(model);
                    if (this.firstImageListener == null) {
                        this.firstImageListener = new FirstImageListener();
                    }
                    firstImageClick = this.firstImageListener.bind(model);
                }
                // reviewTime gets null when the model or its review is null.
                if (review != null) {
                    timeText = review.getNiceTime();
                }
            }
            if ((dirtyFlags & 0x182L) != 0x0L) {
                ObservableField<Float> mRating2 = null;
                if (model != null) {
                    mRating2 = model.getRating();
                }
                // Same subscription step for field 1; the rating drives both the text and the star
                // count.
                this.updateRegistration(1, mRating2);
                mRating = ((mRating2 != null) ? mRating2.get() : null);
                // A null rating becomes 0f stars, while the rating string stays null.
                star = ViewDataBinding.safeUnbox(mRating);
                if (mRating != null) {
                    // Float.toString, so 4.5f shows as "4.5" and 4f as "4.0".
                    rating = mRating.toString();
                }
            }
            if ((dirtyFlags & 0x184L) != 0x0L) {
                ObservableField<Boolean> mDownvoted = null;
                if (model != null) {
                    mDownvoted = model.getDisliked();
                }
                this.updateRegistration(2, mDownvoted);
                // A missing model or value leaves the dislike box unchecked.
                isDownvoted = ViewDataBinding.safeUnbox((mDownvoted != null) ? mDownvoted.get() : null);
            }
            if ((dirtyFlags & 0x188L) != 0x0L) {
                ObservableField<Integer> mDislikeCount = null;
                if (model != null) {
                    // Field 3 reads getDislikeCount and feeds dislikeSwitcher.
                    mDislikeCount = model.getDislikeCount();
                }
                this.updateRegistration(3, mDislikeCount);
                // The Integer is passed on boxed, so bindCountText receives null when there is no
                // model or count.
                dislikeCountValue = ((mDislikeCount != null) ? mDislikeCount.get() : null);
            }
            if ((dirtyFlags & 0x190L) != 0x0L) {
                ObservableField<Integer> mLikeCount = null;
                if (model != null) {
                    // Field 4 reads getLikeCount and feeds likeSwitcher.
                    mLikeCount = model.getLikeCount();
                }
                this.updateRegistration(4, mLikeCount);
                likeCountValue = ((mLikeCount != null) ? mLikeCount.get() : null);
            }
            if ((dirtyFlags & 0x1a0L) != 0x0L) {
                ObservableField<String> mRatingText = null;
                if (model != null) {
                    mRatingText = model.getRatingText();
                }
                this.updateRegistration(5, mRatingText);
                String ratingTextValue = ((mRatingText != null) ? mRatingText.get() : null);
                // True for null or "". The rating text decides whether ratingBar is shown.
                boolean empty = TextUtils.isEmpty(ratingTextValue);
                if ((dirtyFlags & 0x1a0L) != 0x0L) {
                    if (empty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Example: rating text "" or null hides ratingBar with GONE, freeing its space,
                // while "4.2" shows it.
                visibility = (empty ? View.GONE : View.VISIBLE);
            }
            if ((dirtyFlags & 0x1c0L) != 0x0L) {
                if (model != null) {
                    mUserLabel = model.getUserLabel();
                }
                this.updateRegistration(6, mUserLabel);
                // userLabelText stays null when the model has no user label.
                if (mUserLabel != null) {
                    userLabelText = mUserLabel.get();
                }
            }
        }
        // Write phase: each guard repeats its read mask, so views are touched only for groups that
        // were just recomputed.
        if ((dirtyFlags & 0x182L) != 0x0L) {
            TextViewBindingAdapter.setText(this.ratingText, rating);
            RatingBarBindingAdapter.setRating(this.ratingBar, star);
        }
        if ((dirtyFlags & 0x184L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.dislikeCheckBox, isDownvoted);
        }
        // This block runs only on a model change or a full invalidate. The static bind helpers may
        // receive a null model. userAvatar and userLabel share the same userProfileClick.
        if ((dirtyFlags & 0x180L) != 0x0L) {
            // A null listener here removes any earlier click handler, so with no model these views
            // call no handler.
            this.likeCheckBox.setOnClickListener(likeClick);
            this.dislikeCheckBox.setOnClickListener(dislikeClick);
            this.firstThumb.setOnClickListener(firstImageClick);
            ReviewItemModel.bindFirstThumb(this.firstThumb, model);
            this.secondThumb.setOnClickListener(secondImageClick);
            ReviewItemModel.bindSecondThumb(this.secondThumb, model);
            this.userAvatar.setOnClickListener(userProfileClick);
            ReviewItemModel.bindUserAvatar(this.userAvatar, model);
            this.remainingCount.setOnClickListener(imagesClick);
            ReviewItemModel.bindRemainingCount(this.remainingCount, model);
            ReviewItemModel.bindDescription(this.reviewDescription, model);
            this.userLabel.setOnClickListener(userProfileClick);
            ReviewItemModel.bindBadge(this.badgeText, model);
            TextViewBindingAdapter.setText(this.reviewTime, timeText);
            ReviewItemModel.bindTitle(this.reviewTitle, model);
        }
        if ((dirtyFlags & 0x181L) != 0x0L) {
            // The checked state and the colour are both set from the same isUpvoted read.
            CompoundButtonBindingAdapter.setChecked(this.likeCheckBox, isUpvoted);
            this.likeCheckBox.setTextColor(likeTextColor);
        }
        if ((dirtyFlags & 0x1a0L) != 0x0L) {
            this.ratingBar.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x188L) != 0x0L) {
            UserReviewViewModel.bindCountText(this.dislikeSwitcher, dislikeCountValue);
        }
        if ((dirtyFlags & 0x190L) != 0x0L) {
            UserReviewViewModel.bindCountText(this.likeSwitcher, likeCountValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0x0L) {
            TextViewBindingAdapter.setText(this.userLabel, userLabelText);
        }
    }

    /**
     * Forwards clicks on likeCheckBox to the model it was last bound to.
     */
    public static class LikeListener implements View.OnClickListener {
        public ReviewItemModel reviewItem;

        /**
         * Returns null for a null model, so the caller installs no listener; the model is stored
         * either way.
         */
        public LikeListener bind(ReviewItemModel reviewItem) {
            this.reviewItem = reviewItem;
            if (reviewItem == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            reviewItem.onLikeClick(view);
        }
    }

    /**
     * Forwards clicks on secondThumb to onSecondImageClick of the bound model.
     */
    public static class SecondImageListener implements View.OnClickListener {
        public ReviewItemModel reviewItem;

        public SecondImageListener bind(ReviewItemModel reviewItem) {
            this.reviewItem = reviewItem;
            if (reviewItem == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            reviewItem.onSecondImageClick(view);
        }
    }

    /**
     * Click handler for dislikeCheckBox, with the same bind contract as LikeListener.
     */
    public static class DislikeListener implements View.OnClickListener {
        public ReviewItemModel reviewItem;

        public DislikeListener bind(ReviewItemModel reviewItem) {
            this.reviewItem = reviewItem;
            if (reviewItem == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            reviewItem.onDislikeClick(view);
        }
    }

    /**
     * Installed on remainingCount and calls onImagesClick.
     */
    public static class ImagesListener implements View.OnClickListener {
        public ReviewItemModel reviewItem;

        public ImagesListener bind(ReviewItemModel reviewItem) {
            this.reviewItem = reviewItem;
            if (reviewItem == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            reviewItem.onImagesClick(view);
        }
    }

    /**
     * Calls openUserProfile on the model stored by bind.
     */
    public static class UserProfileListener implements View.OnClickListener {
        public ReviewItemModel reviewItem;

        public UserProfileListener bind(ReviewItemModel reviewItem) {
            this.reviewItem = reviewItem;
            if (reviewItem == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            reviewItem.openUserProfile(view);
        }
    }

    /**
     * Installed on firstThumb and calls onFirstImageClick.
     */
    public static class FirstImageListener implements View.OnClickListener {
        public ReviewItemModel reviewItem;

        public FirstImageListener bind(ReviewItemModel reviewItem) {
            this.reviewItem = reviewItem;
            if (reviewItem == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            reviewItem.onFirstImageClick(view);
        }
    }
}
