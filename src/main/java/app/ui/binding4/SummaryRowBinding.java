/*
 * Abstract data binding for a header row with two text views and the CommunityHeaderRow they show.
 * setItem is abstract, so storing the item and rebinding belong to a subclass.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.CommunityHeaderRow;

public abstract class SummaryRowBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView subTitle;
    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Null until setItem or a caller assigns it.
     */
    public CommunityHeaderRow item;
    public SummaryRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView subTitle, androidx.appcompat.widget.AppCompatTextView valueText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subTitle = subTitle;
        this.valueText = valueText;
    }
    public abstract void setItem(CommunityHeaderRow item);
}
