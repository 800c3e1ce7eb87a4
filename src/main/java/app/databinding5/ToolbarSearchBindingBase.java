/*
 * Holds the views of the toolbar with title and search areas: the app bar, the toolbar, the two
 * container layouts, the text field and the cancel and clear controls. The subclass resolves them
 * by id and passes them in. The constructor forwards the root and the field count to
 * ViewDataBinding, then stores each view.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarSearchBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final AppBarLayout appBar;
    /**
     * A text view used as the cancel control, filled from the view with id cancel_button.
     */
    @NonNull
    public final AppCompatTextView cancelButton;
    @NonNull
    public final AppCompatImageView clearButton;
    /**
     * Filled from the lytTitleAndSearch view, which is separate from searchBarLayout (search_bar).
     */
    @NonNull
    public final ConstraintLayout titleLayout;
    /**
     * The editable field, filled from the view with id search.
     */
    @NonNull
    public final AppCompatEditText searchField;
    @NonNull
    public final ConstraintLayout searchBarLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Each argument is stored in the field of the same name; the subclass passes localFieldCount
     * as 0.
     */
    public ToolbarSearchBindingBase(Object bindingComponent,
          View root,
          int localFieldCount,
          AppBarLayout appBar,
          AppCompatTextView cancelButton,
          AppCompatImageView clearButton,
          ConstraintLayout titleLayout,
          AppCompatEditText searchField,
          ConstraintLayout searchBarLayout,
          Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.cancelButton = cancelButton;
        this.clearButton = clearButton;
        this.titleLayout = titleLayout;
        this.searchField = searchField;
        this.searchBarLayout = searchBarLayout;
        this.toolbar = toolbar;
    }
}
