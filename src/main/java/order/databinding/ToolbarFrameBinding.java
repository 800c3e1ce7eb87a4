/*
 * Abstract data-binding base that holds an included toolbar binding and a FrameLayout container.
 * The constructor forwards the component, root and local field count to ViewDataBinding and stores
 * both.
 */
package order.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.databinding5.ToolbarOnlyBindingBase;

public abstract class ToolbarFrameBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarOnlyBindingBase toolbar;

  @NonNull
  public final FrameLayout container;

  public ToolbarFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarOnlyBindingBase toolbar, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.container = container;
  }
}
