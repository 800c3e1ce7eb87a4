package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of row_phone_option_view, a country phone code option; DropDownOptionBinding binds it. */
public class PhoneOptionViewBinding extends DropDownOptionBinding {

  public PhoneOptionViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
