/*
 * Holds the six text views of a billing details layout and the BillingDetailsRow they show. The
 * views are set once in the constructor and never change. Subclasses assign billingInfo and fill
 * the views from it.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cart.row.BillingDetailsRow;

public abstract class BillingInfoBaseBinding extends ViewDataBinding {
  /**
   * Not final, because a subclass replaces it whenever a new row is bound and reads it again on
   * each binding pass. It may be null.
   */
  public BillingDetailsRow billingInfo;

  @NonNull
  public final AppCompatTextView addressView;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final AppCompatTextView emailView;

  @NonNull
  public final AppCompatTextView fullNameView;

  @NonNull
  public final AppCompatTextView phoneLabelView;

  @NonNull
  public final AppCompatTextView mobileView;

  public BillingInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addressView, AppCompatTextView emailLabel, AppCompatTextView emailView,
      AppCompatTextView fullNameView, AppCompatTextView phoneLabelView,
      AppCompatTextView mobileView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.emailLabel = emailLabel;
    this.emailView = emailView;
    this.fullNameView = fullNameView;
    this.phoneLabelView = phoneLabelView;
    this.mobileView = mobileView;
  }
}
