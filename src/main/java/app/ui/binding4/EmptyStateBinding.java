/*
 * Abstract binding with no view references; it only forwards construction to ViewDataBinding and
 * carries a mutable TransSeparatorModel field.
 */
package app.ui.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.community.rows.TransSeparatorModel;

public abstract class EmptyStateBinding extends ViewDataBinding {
  public TransSeparatorModel mViewModel;

  public EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
