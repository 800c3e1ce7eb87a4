/*
 * Shows a FormTypeValueRow's value field as text and routes a tap on the whole row to the row's
 * onClick. It observes nothing: the text is read once per setItem, and all deferred-binding hooks
 * are empty.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

import app.dynamicform.row.FormTypeValueRow;
import app.ids.BR;

/**
 * Binding of row_field_options: one value of a form field type, tapped to pick it.
 */
public class RowFieldOptionsBinding extends ViewDataBinding {
  @NonNull public final AppCompatTextView txtOption;

  public RowFieldOptionsBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    txtOption = root.findViewById(R.id.txt_option);
    setRootTag(root);
  }

  public void setItem(@Nullable FormTypeValueRow item) {
    // A null item returns early, so the previous text and click handler stay.
    if (item == null) return;
    txtOption.setText(item.getValueField().get());
    getRoot().setOnClickListener(item::onClick);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.item) return false;
    // Unknown ids are refused; a wrong type under BR.item throws ClassCastException.
    setItem((FormTypeValueRow) variable);
    return true;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
