/*
 * Abstract binding with no view fields; it forwards construction to ViewDataBinding and carries a
 * mutable LoadMoreAnswerRowModel field.
 */
package app.ui.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.community.rows.LoadMoreAnswerRowModel;

public abstract class SimpleItemBinding3 extends ViewDataBinding {
  public LoadMoreAnswerRowModel mViewModel;

  public SimpleItemBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
