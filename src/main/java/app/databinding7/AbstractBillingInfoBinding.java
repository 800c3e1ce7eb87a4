/*
 * Base binding for a billing information row: an edit button, a default check box and four text
 * views, plus the BillingInfoRow the row shows. BillingInfoBindingImpl fills these fields from its
 * slot array and reads mViewModel on each binding pass.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cart.row.BillingInfoRow;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class AbstractBillingInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final MaterialCheckBox defaultCheckBox;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView fullNameText;

  /**
   * Written by setViewModel in the subclass. Null is accepted, and the binding pass then attaches
   * no click listener to the edit button or name text.
   */
  public BillingInfoRow mViewModel;

  public AbstractBillingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton editButton, AppCompatTextView nameText, MaterialCheckBox defaultCheckBox,
      AppCompatTextView phoneText, AppCompatTextView addressText, AppCompatTextView fullNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = editButton;
    this.nameText = nameText;
    this.defaultCheckBox = defaultCheckBox;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.fullNameText = fullNameText;
  }
}
