/*
 * Abstract base of a binding that shows an ArticleRow. It keeps an image view and three text
 * views, set once by the constructor, plus a nullable mUserTag field alongside the abstract
 * setUserTag that subclasses implement.
 */
package app.ui.binding4;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import app.community.rows.ArticleRow;

public abstract class UserTagBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgLength;

    @NonNull
    public final AppCompatTextView summaryText;

    @NonNull
    public final AppCompatTextView urlText;

    @NonNull
    public final AppCompatTextView titleText;

    @Nullable
    public ArticleRow mUserTag;

    protected UserTagBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView imgLength
            , AppCompatTextView summaryText
            , AppCompatTextView urlText
            , AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLength = imgLength;
        this.summaryText = summaryText;
        this.urlText = urlText;
        this.titleText = titleText;
    }

    /**
     * Takes the row to show; as the annotation states, null is accepted.
     */
    public abstract void setUserTag(@Nullable ArticleRow userTag);
}
