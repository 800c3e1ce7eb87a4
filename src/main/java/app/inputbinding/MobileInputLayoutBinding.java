/*
 * Gives typed references to the views of the mobile number input layout. bind checks each required
 * view in a fixed order and throws as soon as one is missing, naming it. On success it builds the
 * binding from the found views. getRoot hands back the root passed to bind.
 */
package app.inputbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textfield.TextInputEditText;

import com.velvovan.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of mobile_input_layout: the country code button with its flag and
 * ISD code, and the mobile number field.
 */
public final class MobileInputLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgFlag;

  @NonNull
  public final LinearLayoutCompat lytCountryCode;

  @NonNull
  public final AppCompatTextView txtIsdCode;

  @NonNull
  public final TextInputEditText txtMobile;

  private MobileInputLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgFlag, @NonNull LinearLayoutCompat lytCountryCode,
      @NonNull AppCompatTextView txtIsdCode, @NonNull TextInputEditText txtMobile) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.lytCountryCode = lytCountryCode;
    this.txtIsdCode = txtIsdCode;
    this.txtMobile = txtMobile;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Looks each required child up by id under rootView, in the order imgFlag, lytCountryCode,
   * txtIsdCode, txtMobile.
   */
  @NonNull
  public static MobileInputLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Each break missingId leaves this labelled block and falls through to the throw below; only a
    // complete set of views returns from inside it.
    missingId: {
      id = R.id.imgFlag;
      AppCompatImageView imgFlag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.lytCountryCode;
      LinearLayoutCompat lytCountryCode = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (lytCountryCode == null) {
        break missingId;
      }

      id = R.id.txtIsdCode;
      AppCompatTextView txtIsdCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtIsdCode == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      TextInputEditText txtMobile = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayoutCompat.
      return new MobileInputLayoutBinding((LinearLayoutCompat) rootView, imgFlag, lytCountryCode,
          txtIsdCode, txtMobile);
    }
    // Only the first missing view is reported: with both imgFlag and txtMobile absent, the message
    // names imgFlag. getResourceName gives the full "package:type/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
