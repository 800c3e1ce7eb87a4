/*
 * Shows a PhoneCodeRow's code text and flag and sends taps on the whole row to the row's onClick.
 * Values are read once in setItem and not observed. The empty executeBindings and invalidateAll
 * and the false pending check mean nothing is deferred.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

import app.dynamicform.row.PhoneCodeRow;
import app.ids.BR;

/**
 * Binding of row_phone_codes: a country's flag and phone code, tapped to pick it.
 */
public class RowPhoneCodesBinding extends ViewDataBinding {
  @NonNull public final AppCompatImageView imgFlag;
  @NonNull public final AppCompatTextView txtCode;

  public RowPhoneCodesBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    imgFlag = root.findViewById(R.id.img_flag);
    txtCode = root.findViewById(R.id.txt_code);
    setRootTag(root);
  }

  public void setItem(@Nullable PhoneCodeRow item) {
    // A null item changes nothing, so the views keep the last row's code, flag and listener.
    if (item == null) return;
    txtCode.setText(item.getValueField().get());
    // Flag loading is left to the PhoneCodeRow helper, given the image view and the row.
    PhoneCodeRow.bindImage(imgFlag, item);
    getRoot().setOnClickListener(item::onClick);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.item) return false;
    setItem((PhoneCodeRow) variable);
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
