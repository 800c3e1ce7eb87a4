/*
 * Holds left and right icons and title and subtitle texts as final fields, plus a
 * TrackerSummaryRow slot in mViewModel. The constructor passes the first three arguments to
 * ViewDataBinding and assigns the four views; leftIcon and rightIcon are adjacent parameters of
 * one type, so swapping them compiles.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.TrackerSummaryRow;

public abstract class TwoIconBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public TrackerSummaryRow mViewModel;

    public TwoIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             AppCompatImageView leftIcon, AppCompatImageView rightIcon,
                             AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
