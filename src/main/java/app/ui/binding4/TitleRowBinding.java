/*
 * Abstract data binding for a row with a single subtitle text view and the CommunityActionRow it
 * shows. It declares no setter for that item, so the public field is the only way to assign it
 * here.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.CommunityActionRow;

public abstract class TitleRowBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView subTitle;

    public CommunityActionRow item;
    public TitleRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView subTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subTitle = subTitle;
    }
}
