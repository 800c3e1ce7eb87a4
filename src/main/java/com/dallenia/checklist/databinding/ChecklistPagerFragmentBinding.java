/*
 * Finds the views once in the constructor, grouping the toolbar and tabs under Header, and binds
 * the included error layout as its own ErrorLayoutBinding. Of the two values, only
 * profileEmptyState reaches a view, through errorLayout.setViewModel, while viewModel is just
 * stored. Executing, invalidating and the pending check all act on errorLayout, so this binding's
 * rebind is the error layout's rebind.
 */
package com.dallenia.checklist.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvovan.app.R;

import app.ids.BR;
import error.ErrorLayoutBinding;
import viewmodel.BaseErrorViewModel;
import viewmodel.ChecklistViewModel;

/**
 * Binding of checklist_pager_fragment: the toolbar and tabs (header), the week or stage pager, the
 * banner container and the included error layout, which shows profileEmptyState.
 */
public class ChecklistPagerFragmentBinding extends ViewDataBinding {
  /** The app bar of the screen. */
  public static class Header {
    @NonNull public final Toolbar toolbar;
    @NonNull public final TabLayout tabLayout;

    Header(View root) {
      toolbar = root.findViewById(R.id.toolbar);
      tabLayout = root.findViewById(R.id.tabLayout);
    }
  }

  @NonNull public final Header header;
  @NonNull public final ViewPager viewPager;
  @NonNull public final FrameLayout bannerContainer;
  @NonNull public final ErrorLayoutBinding errorLayout;
  /**
   * Set by setViewModel or through setVariable, and no view here reads it.
   */
  @Nullable public ChecklistViewModel viewModel;
  @Nullable private BaseErrorViewModel profileEmptyState;

  public ChecklistPagerFragmentBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    header = new Header(root);
    viewPager = root.findViewById(R.id.viewPager);
    bannerContainer = root.findViewById(R.id.bannerContainer);
    // Gets the included layout's own binding from its root view, so the error layout keeps its
    // expressions.
    errorLayout = DataBindingUtil.bind(root.findViewById(R.id.errorLayout));
    // Clears the root's tag before setRootTag stores this binding there.
    root.setTag(null);
    setRootTag(root);
  }

  public void setViewModel(@Nullable ChecklistViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Nullable
  public BaseErrorViewModel getProfileEmptyState() {
    return profileEmptyState;
  }

  /** The empty state goes to the error layout. */
  public void setProfileEmptyState(@Nullable BaseErrorViewModel profileEmptyState) {
    this.profileEmptyState = profileEmptyState;
    // Forwarded at once, because executeBindings here never reads profileEmptyState.
    errorLayout.setViewModel(profileEmptyState);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.viewModel can be set this way, and profileEmptyState needs its own setter.
    if (variableId == BR.viewModel) {
      setViewModel((ChecklistViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    // Runs the included binding's pending bindings as part of this one.
    executeBindingsOn(errorLayout);
  }

  @Override
  public void invalidateAll() {
    errorLayout.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    return errorLayout.hasPendingBindings();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
