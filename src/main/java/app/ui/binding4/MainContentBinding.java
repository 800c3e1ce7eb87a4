package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import error.ErrorLayoutBinding;
import viewmodel.BaseErrorViewModel;

/**
 * Base for a screen with an app bar, tabs, a pager, a shimmer and an included error layout.
 * Subclasses bind viewModel through setViewModel.
 */
public abstract class MainContentBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

    /**
     * loadingState is the included layout's own binding, so its views are reached through it.
     */
    @NonNull
    public final ErrorLayoutBinding loadingState;

    @NonNull
    public final android.view.View divider;

    /**
     * vs wraps a ViewStub whose layout is inflated only on demand, so its binding is not there
     * until then.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy vs;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    public BaseErrorViewModel viewModel;


    public MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar, com.google.android.material.floatingactionbutton.FloatingActionButton fab, ErrorLayoutBinding loadingState, android.view.View divider, androidx.databinding.ViewStubProxy vs, ShimmerFrameLayout shimmer, com.google.android.material.tabs.TabLayout tabs, androidx.appcompat.widget.Toolbar toolbar, androidx.viewpager.widget.ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.fab = fab;
        this.loadingState = loadingState;
        this.divider = divider;
        this.vs = vs;
        this.shimmer = shimmer;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(BaseErrorViewModel viewModel);
}
