/*
 * Declares the nineteen views and the ReviewItemModel variable of a product review item, plus
 * static factories that inflate the review layout. The constructor only stores the views it is
 * handed. The concrete binding for the layout finds those views, passes them in and implements
 * setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.reviews.ReviewItemModel;
import com.velvovan.app.R;

/**
 * Abstract binding for the review item layout. The concrete instance comes from inflating
 * R.layout.layout_product_reviews.
 */
public abstract class ProductReviewsBinding extends ViewDataBinding {
    
    // ---------------------------------------------------------------------
    // Databinding members
    // ---------------------------------------------------------------------
    
    // views
    @NonNull
    public final AppCompatTextView ratingText;
    /**
     * Each view field is final and marked non-null, so the concrete binding must supply every one
     * of them when it calls this constructor.
     */
    @NonNull
    public final AppCompatCheckBox likeCheckBox;
    @NonNull
    public final AppCompatCheckBox dislikeCheckBox;
    @NonNull
    public final ShapeableImageView firstThumb;
    @NonNull
    public final ShapeableImageView secondThumb;
    @NonNull
    public final AppCompatImageView userAvatar;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final TextSwitcher dislikeSwitcher;
    @NonNull
    public final TextSwitcher likeSwitcher;
    @NonNull
    public final AppCompatTextView totalRating;
    @NonNull
    public final AppCompatTextView reviewDescription;
    /**
     * Four of the counters are EmojiAppCompatTextView, which renders text through the androidx
     * emoji library.
     */
    @NonNull
    public final EmojiAppCompatTextView downvoteCounter;
    @NonNull
    public final EmojiAppCompatTextView downvoteCounterTwo;
    @NonNull
    public final AppCompatTextView userLabel;
    @NonNull
    public final AppCompatTextView badgeText;
    @NonNull
    public final AppCompatTextView reviewTime;
    @NonNull
    public final AppCompatTextView reviewTitle;
    @NonNull
    public final EmojiAppCompatTextView upvoteCounter;
    @NonNull
    public final EmojiAppCompatTextView upvoteCounterTwo;
    
    // variables
    public ReviewItemModel viewModel;
    
    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------
    public ProductReviewsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView ratingText, AppCompatCheckBox likeCheckBox, AppCompatCheckBox dislikeCheckBox, ShapeableImageView firstThumb, ShapeableImageView secondThumb, AppCompatImageView userAvatar, AppCompatRatingBar ratingBar, TextSwitcher dislikeSwitcher, TextSwitcher likeSwitcher, AppCompatTextView totalRating, AppCompatTextView reviewDescription, EmojiAppCompatTextView downvoteCounter, EmojiAppCompatTextView downvoteCounterTwo, AppCompatTextView userLabel, AppCompatTextView badgeText, AppCompatTextView reviewTime, AppCompatTextView reviewTitle, EmojiAppCompatTextView upvoteCounter, EmojiAppCompatTextView upvoteCounterTwo) {
        // localFieldCount reaches ViewDataBinding, which sizes its observable slots from it.
        super(bindingComponent, root, localFieldCount);
        // The assignments follow the parameter order. A subclass that passes two views of the same
        // type in swapped places would still compile, so the argument order must match the layout.
        this.ratingText = ratingText;
        this.likeCheckBox = likeCheckBox;
        this.dislikeCheckBox = dislikeCheckBox;
        this.firstThumb = firstThumb;
        this.secondThumb = secondThumb;
        this.userAvatar = userAvatar;
        this.ratingBar = ratingBar;
        this.dislikeSwitcher = dislikeSwitcher;
        this.likeSwitcher = likeSwitcher;
        this.totalRating = totalRating;
        this.reviewDescription = reviewDescription;
        this.downvoteCounter = downvoteCounter;
        this.downvoteCounterTwo = downvoteCounterTwo;
        this.userLabel = userLabel;
        this.badgeText = badgeText;
        this.reviewTime = reviewTime;
        this.reviewTitle = reviewTitle;
        this.upvoteCounter = upvoteCounter;
        this.upvoteCounterTwo = upvoteCounterTwo;
    }
    
    // ---------------------------------------------------------------------
    // Databinding methods
    // ---------------------------------------------------------------------
    public abstract void setViewModel(ReviewItemModel viewModel);
    
    // ---------------------------------------------------------------------
    // Static inflate methods
    // ---------------------------------------------------------------------
    @NonNull
    public static ProductReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which stays null unless one was set
        // through DataBindingUtil.
        final Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, component);
    }
    
    /**
     * Callers that need a specific component use this form; the one-argument form above passes the
     * default.
     */
    @Deprecated
    @NonNull
    public static ProductReviewsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself, and the root's layout params from XML are not applied. The cast assumes the
        // binding registered for this layout is a ProductReviewsBinding and throws
        // ClassCastException otherwise.
        ProductReviewsBinding result = (ProductReviewsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_reviews, null, false, component);
        return result;
    }
    
}
