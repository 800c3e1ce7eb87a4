/*
 * Holds the views of a collapsing banner screen: the app bar with its collapsing toolbar, toolbar
 * and banner image, the scrolling container, a progress bar and the binding of the included error
 * layout. A subclass passes each view to the constructor, which stores it in a final field, and
 * implements setViewModel to take the BaseErrorViewModel. viewModel is the only mutable field, and
 * it starts null.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import error.ErrorLayoutBinding;
import viewmodel.BaseErrorViewModel;

public abstract class CollapsingBannerBindingBase extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgBanner;

    @NonNull
    public final error.ErrorLayoutBinding errorLayout;

    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScroll;

    @NonNull
    public final android.widget.ProgressBar progress;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;

    /**
     * Stays null until setViewModel runs, or when null is passed, so readers must allow for a
     * missing view model.
     */
    @Nullable
    public BaseErrorViewModel viewModel;

    protected CollapsingBannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appbar
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , androidx.appcompat.widget.LinearLayoutCompat container
            , androidx.appcompat.widget.AppCompatImageView imgBanner
            , error.ErrorLayoutBinding errorLayout
            , androidx.core.widget.NestedScrollView nestedScroll
            , android.widget.ProgressBar progress
            , androidx.appcompat.widget.Toolbar toolbar
            , com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.coordinatorLayout = coordinatorLayout;
        this.container = container;
        this.imgBanner = imgBanner;
        this.errorLayout = errorLayout;
        this.nestedScroll = nestedScroll;
        this.progress = progress;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Each subclass supplies how a new view model is stored.
     */
    public abstract void setViewModel(@Nullable BaseErrorViewModel viewModel);
}
