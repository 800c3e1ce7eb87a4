/*
 * Abstract binding with no view fields, only a public LoadMoreBoothItem reference that this class
 * never assigns.
 */
package app.ui.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.community.rows.LoadMoreBoothItem;

public abstract class ModelOnlyBinding extends ViewDataBinding {
  public LoadMoreBoothItem mModel;

  public ModelOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
