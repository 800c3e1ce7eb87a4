/*
 * Holds the app bar, toolbar and collapsing layout views plus an optional ToolbarState. The
 * subclass passes in the views it resolved, and the constructor forwards the root and the field
 * count to ViewDataBinding.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingToolbarBindingBase extends ViewDataBinding {

    // fields
    public app.prefs.ToolbarState viewModel;
    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * The subclass passes localFieldCount as 0, so the parent tracks no observable fields for this
     * layout.
     */
    public CollapsingToolbarBindingBase(Object bindingComponent,
          View root,
          int localFieldCount,
          AppBarLayout appBar,
          Toolbar toolbar,
          CollapsingToolbarLayout collapsingToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }
}
