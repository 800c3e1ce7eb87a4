/*
 * Declares the data-binding view fields of the email validation info layout and creates bindings
 * for it; the concrete subclass fills these fields from mapped views. Both inflate overloads end
 * in inflateInternal with no parent and no attachment.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

public abstract class LayoutEmailValidationInfoBinding extends ViewDataBinding {
  @NonNull
  public final View sepView;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtTitle;

  public LayoutEmailValidationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View sepView, AppCompatTextView txtDescription, AppCompatTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sepView = sepView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static LayoutEmailValidationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEmailValidationInfoBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return inflateInternal(inflater, R.layout.layout_email_validation_info, null, false, component);
  }
}
