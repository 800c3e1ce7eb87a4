/*
 * Skips view lookup and dirty tracking altogether: the constructor only tags the root,
 * hasPendingBindings always answers false, and setVariable rejects every id.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds a row layout that has no variables (row_list_loading): nothing to set.
 */
public class EmptyBindingImpl extends EmptyBinding {
  public EmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 0 local fields, since nothing is observed; no view array is built because no view is looked
    // up.
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
