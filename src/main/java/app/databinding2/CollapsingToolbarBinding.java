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

/**
 * Collapsing header for a cuisine item. It holds views only, and none are filled from viewModel.
 */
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
     * Stored but not read by the layout.
     */
    public CuisineCardItem viewModel;

    /**
     * The implementation passes array entries in this argument order. The image views and the text
     * views share types, so swapping them still compiles.
     */
    public CollapsingToolbarBinding(Object obj, View view, int i2, AppBarLayout appBarLayout, AppCompatImageView appCompatImageView, CollapsingToolbarLayout collapsingToolbarLayout, AppCompatTextView appCompatTextView, Toolbar toolbar2, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView2) {
        super(obj, view, i2);
        this.appBar = appBarLayout;
        this.bannerImage = appCompatImageView;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.collapsingTitle = appCompatTextView;
        this.toolbar = toolbar2;
        this.toolbarFilter = appCompatImageView2;
        this.toolbarHeader = constraintLayout;
        this.toolbarTitle = appCompatTextView2;
    }
}
