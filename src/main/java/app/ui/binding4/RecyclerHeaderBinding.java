/*
 * Holds an icon, a title and a recycler view for a toolbox widget section, plus the
 * ToolboxWidgetModel shown. The views are set once by the constructor, and only viewModel can
 * change.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.community.rows.ToolboxWidgetModel;

public abstract class RecyclerHeaderBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final CustomRecyclerview recyclerView;

    @NonNull
    public final AppCompatTextView textTitle;

    public ToolboxWidgetModel viewModel;

    public RecyclerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppCompatImageView icon, CustomRecyclerview recyclerView,
                                    AppCompatTextView textTitle) {
        // The three references are stored in the order given; icon and textTitle are different
        // types, so only the constructor's positions tie each view to its field.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.textTitle = textTitle;
    }

}
