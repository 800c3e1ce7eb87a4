/*
 * Holds the collapsing banner app bar's views and an optional ToolbarState. The subclass resolves
 * the views from the layout and passes them in, and this class forwards the root and the local
 * field count to ViewDataBinding before storing each view.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class BannerCollapsingBindingBase extends ViewDataBinding {

    // fields
    public app.prefs.ToolbarState viewModel;
    // views
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Filled from the view with id img_banner, which is slot 2 in the subclass's id table.
     */
    @NonNull
    public final AppCompatImageView bannerImage;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * localFieldCount is the number of observable fields the parent tracks; the subclass passes 0.
     * Each view is stored as given.
     */
    public BannerCollapsingBindingBase(Object bindingComponent,
          View root,
          int localFieldCount,
          AppBarLayout appBar,
          AppCompatImageView bannerImage,
          Toolbar toolbar,
          CollapsingToolbarLayout collapsingToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.bannerImage = bannerImage;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }
}
