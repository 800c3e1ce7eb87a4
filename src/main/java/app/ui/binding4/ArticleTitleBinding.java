/*
 * Abstract binding with no view fields, holding only a nullable SearchCategoryRow item that
 * subclasses accept through setItem.
 */
package app.ui.binding4;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ArticleTitleBinding extends ViewDataBinding {
    @Nullable
    public app.community.rows.SearchCategoryRow item;

    protected ArticleTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable app.community.rows.SearchCategoryRow item);
}
