/*
 * Holds references to the views of a post card: two MaterialCardView containers, three
 * ConstraintLayout sections, three emoji-capable text views, two plain text views and three image
 * views, along with a RecommendedPostRowModel item. The class is abstract. A subclass maps the
 * inflated views and passes each one to the constructor, which stores it in a final field, so
 * callers reach every view without looking it up by id.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.RecommendedPostRowModel;

public abstract class ArticleCardBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutOne;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ConstraintLayout layoutTwo;

    @NonNull
    public final EmojiAppCompatTextView text2;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final EmojiAppCompatTextView text1;

    @NonNull
    public final ConstraintLayout layoutThree;

    @NonNull
    public final EmojiAppCompatTextView text3;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final MaterialCardView card2;

    @NonNull
    public final AppCompatTextView caption;

    @NonNull
    public final AppCompatImageView image;

    /**
     * The row being shown. Unlike the view fields, it is neither final nor set by the constructor,
     * and no setter is declared here, so it stays null until something assigns it.
     */
    public RecommendedPostRowModel item;

    /**
     * Each argument is assigned to the field of the same name, but the parameter order differs
     * from the declaration order, so callers must follow this signature. The first three arguments
     * go straight to ViewDataBinding.
     */
    public ArticleCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView card, AppCompatImageView icon, MaterialCardView card2, AppCompatImageView icon2, ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout layoutThree, AppCompatTextView title, AppCompatImageView image, EmojiAppCompatTextView text1, EmojiAppCompatTextView text2, EmojiAppCompatTextView text3, AppCompatTextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.icon = icon;
        this.card2 = card2;
        this.icon2 = icon2;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.title = title;
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.caption = caption;
    }
}
