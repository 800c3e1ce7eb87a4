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
    public final AppCompatTextView titleText;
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
    public final TextSwitcher likeSwitcher;
    @NonNull
    public final TextSwitcher dislikeSwitcher;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView userName;
    @NonNull
    public final EmojiAppCompatTextView reviewTitle;
    @NonNull
    public final EmojiAppCompatTextView reviewDescription;
    @NonNull
    public final AppCompatTextView likeCount;
    @NonNull
    public final AppCompatTextView dislikeCount;
    @NonNull
    public final AppCompatTextView remainingCount;
    @NonNull
    public final AppCompatTextView badgeText;
    @NonNull
    public final EmojiAppCompatTextView userLabel;
    @NonNull
    public final EmojiAppCompatTextView ratingText;
    
    // variables
    public ReviewItemModel viewModel;
    
    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------
    public ProductReviewsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, AppCompatCheckBox likeCheckBox, AppCompatCheckBox dislikeCheckBox, ShapeableImageView firstThumb, ShapeableImageView secondThumb, AppCompatImageView userAvatar, AppCompatRatingBar ratingBar, TextSwitcher likeSwitcher, TextSwitcher dislikeSwitcher, AppCompatTextView descriptionText, AppCompatTextView userName, EmojiAppCompatTextView reviewTitle, EmojiAppCompatTextView reviewDescription, AppCompatTextView likeCount, AppCompatTextView dislikeCount, AppCompatTextView remainingCount, AppCompatTextView badgeText, EmojiAppCompatTextView userLabel, EmojiAppCompatTextView ratingText) {
        // Parameter order must match the subclass's call. Several adjacent parameters share a type
        // (AppCompatTextView, EmojiAppCompatTextView), so a swap compiles but binds the wrong
        // view.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.likeCheckBox = likeCheckBox;
        this.dislikeCheckBox = dislikeCheckBox;
        this.firstThumb = firstThumb;
        this.secondThumb = secondThumb;
        this.userAvatar = userAvatar;
        this.ratingBar = ratingBar;
        this.likeSwitcher = likeSwitcher;
        this.dislikeSwitcher = dislikeSwitcher;
        this.descriptionText = descriptionText;
        this.userName = userName;
        this.reviewTitle = reviewTitle;
        this.reviewDescription = reviewDescription;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        this.remainingCount = remainingCount;
        this.badgeText = badgeText;
        this.userLabel = userLabel;
        this.ratingText = ratingText;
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
        // Uses whatever component was set with DataBindingUtil.setDefaultComponent, which may be
        // null.
        final Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, component);
    }
    
    /**
     * The one-argument overload supplies the default component.
     */
    @Deprecated
    @NonNull
    public static ProductReviewsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflated with no parent and not attached. The root's layout_ params therefore apply only
        // once the caller adds it to a parent. The cast fails if the layout's binding is not a
        // ProductReviewsBinding.
        ProductReviewsBinding result = (ProductReviewsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_reviews, null, false, component);
        return result;
    }
    
}
