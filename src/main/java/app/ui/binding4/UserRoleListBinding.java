/*
 * Abstract base of the user role list binding. It holds the root layout, the included error
 * layout's binding, a progress bar, the list, a title and two plain views, each set once by the
 * constructor from the views a subclass finds.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import error.ErrorLayoutBinding;

public abstract class UserRoleListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ErrorLayoutBinding layoutError;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CustomRecyclerview recyclerview;

    @NonNull
    public final EmojiAppCompatTextView tvUserTagTitle;

    @NonNull
    public final View view;

    @NonNull
    public final View view3;

    protected UserRoleListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , ErrorLayoutBinding layoutError
            , ProgressBar progressBar
            , CustomRecyclerview recyclerview
            , EmojiAppCompatTextView tvUserTagTitle
            , View view
            , View view3) {
        // The local field count goes to ViewDataBinding, which sizes its table of observed fields
        // from it before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.layoutError = layoutError;
        this.progressBar = progressBar;
        this.recyclerview = recyclerview;
        this.tvUserTagTitle = tvUserTagTitle;
        this.view = view;
        this.view3 = view3;
    }
}
