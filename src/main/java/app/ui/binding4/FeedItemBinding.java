/*
 * Abstract binding base for a feed item with a large view tree, all held in final fields. The tree
 * has five image buttons, a checkbox, two emoji edit texts, two vertical custom recyclers and one
 * horizontal one, a horizontal scroll view, cards, constraint and linear rows, icons and text
 * labels. A subclass passes the views by position to the constructor, which calls ViewDataBinding
 * first and then stores them. The model lives in a public field; its setter is abstract and its
 * getter simply returns the field.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;

import app.community.rows.SybeZaViewModel;

public abstract class FeedItemBinding extends ViewDataBinding {

    /**
     * The five image buttons come first among the view parameters and share one type. Their order
     * there is the only thing tying each argument to its field.
     */
    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final AppCompatImageButton shareButton;

    @NonNull
    public final AppCompatImageButton likeButton;

    @NonNull
    public final AppCompatImageButton commentButton;

    @NonNull
    public final AppCompatImageButton moreButton;

    @NonNull
    public final AppCompatCheckBox selectCheckBox;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final CustomRecyclerview mediaRecycler;

    /**
     * captionInput and tagInput share a type and sit side by side in the constructor, so swapping
     * them compiles but binds the wrong view.
     */
    @NonNull
    public final EmojiAppCompatEditText captionInput;

    @NonNull
    public final EmojiAppCompatEditText tagInput;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final HorizontalCustomRecyclerView horizontalRecycler;

    @NonNull
    public final AppCompatImageView imageIcon;

    /**
     * toolbarRow, rowLeft, rowRight, rowThird and rowFourth are all LinearLayoutCompat. Only
     * argument position tells them apart.
     */
    @NonNull
    public final LinearLayoutCompat toolbarRow;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * iconLeft and iconRight, like imageIcon and iconView, are same-typed image views, so a swap
     * between any of them goes unnoticed by the compiler.
     */
    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final AppCompatTextView counterText;

    @NonNull
    public final LinearLayoutCompat rowLeft;

    @NonNull
    public final LinearLayoutCompat rowRight;

    @NonNull
    public final MaterialCardView cardTop;

    @NonNull
    public final MaterialCardView cardBottom;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final LinearLayoutCompat rowThird;

    @NonNull
    public final LinearLayoutCompat rowFourth;

    @NonNull
    public final View dividerView;

    @NonNull
    public final CustomRecyclerview listRecycler;

    /**
     * These three same-typed labels close the parameter list, and again order alone decides which
     * view each field holds.
     */
    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    /**
     * This field may be set directly or through the subclass's setModel. getModel returns whatever
     * was last stored here, or null before any assignment.
     */
    public SybeZaViewModel model;

    /**
     * Thirty-two view parameters follow the three framework arguments, and each one is stored in
     * the field of the same name.
     */
    public FeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton closeButton, AppCompatImageButton shareButton, AppCompatImageButton likeButton,
            AppCompatImageButton commentButton, AppCompatImageButton moreButton, AppCompatCheckBox selectCheckBox, AppCompatTextView titleText,
            CustomRecyclerview mediaRecycler, EmojiAppCompatEditText captionInput, EmojiAppCompatEditText tagInput, ConstraintLayout container, HorizontalCustomRecyclerView horizontalRecycler,
            AppCompatImageView imageIcon, LinearLayoutCompat toolbarRow, AppCompatImageView iconView, HorizontalScrollView scrollView, AppCompatImageView iconLeft,
            AppCompatImageView iconRight, AppCompatTextView counterText, LinearLayoutCompat rowLeft, LinearLayoutCompat rowRight, MaterialCardView cardTop,
            MaterialCardView cardBottom, ConstraintLayout layoutTop, ConstraintLayout layoutBottom, LinearLayoutCompat rowThird, LinearLayoutCompat rowFourth,
            View dividerView, CustomRecyclerview listRecycler, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.likeButton = likeButton;
        this.commentButton = commentButton;
        this.moreButton = moreButton;
        this.selectCheckBox = selectCheckBox;
        this.titleText = titleText;
        this.mediaRecycler = mediaRecycler;
        this.captionInput = captionInput;
        this.tagInput = tagInput;
        this.container = container;
        this.horizontalRecycler = horizontalRecycler;
        this.imageIcon = imageIcon;
        this.toolbarRow = toolbarRow;
        this.iconView = iconView;
        this.scrollView = scrollView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.counterText = counterText;
        this.rowLeft = rowLeft;
        this.rowRight = rowRight;
        this.cardTop = cardTop;
        this.cardBottom = cardBottom;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.dividerView = dividerView;
        this.listRecycler = listRecycler;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * Abstract, so the concrete subclass decides how the model is stored and which views are
     * refreshed. The field above is the only storage this class provides.
     */
    public abstract void setModel(SybeZaViewModel model);

    /**
     * Returns the field directly without consulting the subclass or triggering a bind.
     */
    public SybeZaViewModel getModel() {
        return model;
    }
}
