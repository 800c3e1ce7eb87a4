/*
 * Abstract binding for a screen built around a SearchPagerViewModel. It exposes the app bar, tabs,
 * toolbar, view pager, progress bar, voice FAB and coordinator, plus two nested bindings,
 * errorLayout and searchWidget, for included layouts. MainLayoutBindingImpl builds all of these
 * from its bindings array and implements setViewModel. getViewModel simply returns whatever
 * mViewModel holds, which is null before a view model is set.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import error.ErrorLayoutBinding;
import app.databinding5.SearchBarBindingBase;
import viewmodel.SearchPagerViewModel;

public abstract class MainLayoutBinding extends ViewDataBinding {
  @NonNull public final AppBarLayout appbar;

  @NonNull public final ExtendedFloatingActionButton voiceFab;

  @NonNull public final CoordinatorLayout coordinator;

  /**
   * A binding object rather than a view, so the included layout's own views are reached through
   * it. MainLayoutBindingImpl refreshes it from its own invalidateAll and executeBindings.
   */
  @NonNull public final ErrorLayoutBinding errorLayout;

  @NonNull public final SearchBarBindingBase searchWidget;

  @NonNull public final ProgressBar progress;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final Toolbar toolbar;

  @NonNull public final ViewPager viewPager;

  public SearchPagerViewModel mViewModel;

  public MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ExtendedFloatingActionButton voiceFab, CoordinatorLayout coordinator,
      ErrorLayoutBinding errorLayout, SearchBarBindingBase searchWidget, ProgressBar progress,
      TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.voiceFab = voiceFab;
    this.coordinator = coordinator;
    this.errorLayout = errorLayout;
    this.searchWidget = searchWidget;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Callers set the view model either here or through setVariable with BR.viewModel, which the
   * concrete class routes to this method.
   */
  public abstract void setViewModel(SearchPagerViewModel viewModel);

  public SearchPagerViewModel getViewModel() {
    return mViewModel;
  }

}
