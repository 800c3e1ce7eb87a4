/*
 * Abstract binding base that holds only a constraint layout, stored after the ViewDataBinding
 * super call. It also keeps one mutable reference of a nested imported type.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cymevio.ControllerHolder;

public abstract class RootContainerBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Public and never set here, so it is null until a caller assigns it.
   */
  public ControllerHolder.ControllerRef controller;

  public RootContainerBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
  }
}
