/*
 * Abstract binding base for a loading screen. A frame layout and a progress bar sit beside two
 * parts typed by imported classes, a toolbar container and an error layout. All are stored as
 * final fields once the ViewDataBinding super call has run.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.databinding5.ToolbarOnlyBindingBase;
import error.ErrorLayoutBinding;
import viewmodel.BaseErrorViewModel;

public abstract class LoadingBinding extends ViewDataBinding {

  @NonNull
  public final ToolbarOnlyBindingBase loadingContainer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ErrorLayoutBinding emptyState;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Mutable view-model reference of the imported error type, which nothing here reads.
   */
  public BaseErrorViewModel viewModel;

  public LoadingBinding(Object bindingComponent, View root, int localFieldCount,
      ToolbarOnlyBindingBase loadingContainer, FrameLayout frame, ErrorLayoutBinding emptyState,
      ProgressBar spinner) {
    super(bindingComponent, root, localFieldCount);
    this.loadingContainer = loadingContainer;
    this.frame = frame;
    this.emptyState = emptyState;
    this.spinner = spinner;
  }
}
