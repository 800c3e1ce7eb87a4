/*
 * Abstract binding for a collapsing toolbar layout. It exposes the app bar, the collapsing
 * toolbar, the banner image, two titles, the toolbar, a header and a filter icon as final fields.
 * It also holds a CuisineCardItem view model that a subclass sets through its variable handling.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.recipe.viewmodel.CuisineCardItem;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatImageView bannerImage;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final AppCompatTextView collapsingTitle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatImageView toolbarFilter;
    @NonNull
    public final ConstraintLayout toolbarHeader;
    @NonNull
    public final AppCompatTextView toolbarTitle;
    /**
     * Not final. The binding subclass assigns it when the viewModel variable is set.
     */
    public CuisineCardItem viewModel;

    /**
     * Two pairs of arguments share a type: bannerImage and toolbarFilter are both
     * AppCompatImageView, and collapsingTitle and toolbarTitle are both AppCompatTextView.
     * Swapping either pair still compiles but wires the wrong view.
     */
    public CollapsingToolbarBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, AppCompatImageView bannerImage, CollapsingToolbarLayout collapsingToolbar, AppCompatTextView collapsingTitle, Toolbar toolbar, AppCompatImageView toolbarFilter, ConstraintLayout toolbarHeader, AppCompatTextView toolbarTitle) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.bannerImage = bannerImage;
        this.collapsingToolbar = collapsingToolbar;
        this.collapsingTitle = collapsingTitle;
        this.toolbar = toolbar;
        this.toolbarFilter = toolbarFilter;
        this.toolbarHeader = toolbarHeader;
        this.toolbarTitle = toolbarTitle;
    }
}
