/*
 * Holds the views of a top bar header: an exit icon, the bar container, a title, a dismiss text
 * and a divider. It carries no model and is filled once through the constructor.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconExit;

    @NonNull
    public final LinearLayoutCompat topBar;

    @NonNull
    public final AppCompatTextView topBarTitle;

    /**
     * topBarDismiss and topBarTitle share a type, so only the constructor's argument order decides
     * which view goes into which field.
     */
    @NonNull
    public final AppCompatTextView topBarDismiss;

    @NonNull
    public final View lyt_divider;


    public HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                             AppCompatImageView iconExit, LinearLayoutCompat topBar, AppCompatTextView topBarTitle,
                             AppCompatTextView topBarDismiss, View lyt_divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconExit = iconExit;
        this.topBar = topBar;
        this.topBarTitle = topBarTitle;
        this.topBarDismiss = topBarDismiss;
        this.lyt_divider = lyt_divider;
    }

}
