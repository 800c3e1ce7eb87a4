/*
 * Abstract data-binding base for a screen made of an included toolbar binding, a FrameLayout
 * container and an included error-layout binding, plus a BaseErrorViewModel variable. The
 * constructor forwards the component, root and local field count to ViewDataBinding and stores the
 * three parts.
 */
package order.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import error.ErrorLayoutBinding;
import app.databinding5.ToolbarOnlyBindingBase;
import viewmodel.BaseErrorViewModel;

public abstract class ErrorScreenBaseBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarOnlyBindingBase toolbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  public BaseErrorViewModel viewModel;

  public ErrorScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarOnlyBindingBase toolbar, FrameLayout container, ErrorLayoutBinding errorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.container = container;
    this.errorLayout = errorLayout;
  }
}
