/*
 * Abstract base for an article row binding. It holds seven child views as final fields, which are
 * set once from the views that a subclass finds and passes to the constructor. It also holds a
 * nullable RecommendedArticleRow whose setter, setArticle, is left to subclasses.
 */
package app.ui.binding4;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import app.community.rows.RecommendedArticleRow;
import com.google.android.material.card.MaterialCardView;

public abstract class ArticleBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialCardView imgArticle;

    @NonNull
    public final AppCompatImageView readTimeText;

    @NonNull
    public final AppCompatImageView actionButton;

    @NonNull
    public final AppCompatTextView categoryText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView excerptText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Public and nullable. Because setArticle is abstract, a subclass decides whether a new row
     * marks the binding dirty and queues a rebind.
     */
    @Nullable
    public RecommendedArticleRow articleRow;

    protected ArticleBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialCardView imgArticle
            , AppCompatImageView readTimeText
            , AppCompatImageView actionButton
            , AppCompatTextView categoryText
            , AppCompatTextView labelText
            , AppCompatTextView excerptText
            , AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgArticle = imgArticle;
        this.readTimeText = readTimeText;
        this.actionButton = actionButton;
        this.categoryText = categoryText;
        this.labelText = labelText;
        this.excerptText = excerptText;
        this.titleText = titleText;
    }

    public abstract void setArticle(@Nullable RecommendedArticleRow article);
}
