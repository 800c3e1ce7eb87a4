/*
 * Exposes a header block's container, title text, subtitle text and divider view as final fields,
 * with no model slot. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores the four views for callers to fill or hide directly.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding3 extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final View divider;

    public HeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                             LinearLayoutCompat container, AppCompatTextView titleText,
                             AppCompatTextView subtitleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
}
