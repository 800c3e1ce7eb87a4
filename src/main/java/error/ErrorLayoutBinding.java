/*
 * Base of the error layout binding: it holds the container, icon, message text and retry button,
 * and the view model whose values the subclass shows. The constructor stores the container under
 * errorContainer, layoutError and errorView, and the button under btnRetry and retryButton, so
 * each group of names points at the same view. setViewModel is left to the implementation.
 */
package error;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import viewmodel.BaseErrorViewModel;

/**
 * Binding of layout_error: the error state (icon, message, retry) that many screens include.
 * layoutError and errorView are other names callers use for the root, retryButton for btnRetry.
 */
public abstract class ErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final AppCompatImageView imgError;

  @NonNull
  public final AppCompatTextView txtError;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final MaterialButton retryButton;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel and by the subclass when
   * it binds.
   */
  @Bindable
  protected BaseErrorViewModel mViewModel;

  protected ErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout errorContainer, AppCompatImageView imgError, AppCompatTextView txtError,
      MaterialButton btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.imgError = imgError;
    this.txtError = txtError;
    this.btnRetry = btnRetry;
    this.layoutError = errorContainer;
    this.errorView = errorContainer;
    this.retryButton = btnRetry;
  }

  public abstract void setViewModel(@Nullable BaseErrorViewModel viewModel);

  @Nullable
  public BaseErrorViewModel getViewModel() {
    return mViewModel;
  }
}
