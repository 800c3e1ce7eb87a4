/*
 * Abstract base for the article item layout. It holds five child views as final, non-null fields,
 * assigned once in the constructor, and a nullable RecommendedArticleModel item that subclasses
 * set through setItem.
 */
package app.ui.binding4;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;

public abstract class ArticleItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView imgHistoryIndicator;

    @NonNull
    public final AppCompatImageView imgTimer;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView readTimeText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Public and nullable. setItem is abstract, so whether a new item marks the binding dirty is
     * up to the subclass.
     */
    @Nullable
    public app.community.rows.RecommendedArticleModel item;

    /**
     * _localFieldCount is passed on to ViewDataBinding to size its observed-field slots.
     * Subclasses must supply all five views in this parameter order, because each is assigned only
     * here.
     */
    protected ArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialCardView imgHistoryIndicator
            , AppCompatImageView imgTimer
            , AppCompatTextView descriptionText
            , AppCompatTextView readTimeText
            , AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHistoryIndicator = imgHistoryIndicator;
        this.imgTimer = imgTimer;
        this.descriptionText = descriptionText;
        this.readTimeText = readTimeText;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable app.community.rows.RecommendedArticleModel item);
}
