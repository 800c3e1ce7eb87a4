/*
 * View binding for the email login fragment layout, giving typed references to its buttons,
 * labels, inputs, error row and progress bar. inflate inflates the layout and hands the root to
 * bind. bind looks up each required child by id in a fixed order and builds the holder only when
 * all are found. The root itself, cast to ConstraintLayout, is stored as both rootView and
 * rootLayout.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.velvovan.app.R;

public final class FragmentEmailLoginBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnForgotPassword;

  @NonNull
  public final MaterialButton btnSendOtp;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final AppCompatImageView imgApp;

  @NonNull
  public final AppCompatTextView lblUnregisteredUserSubTitle;

  @NonNull
  public final AppCompatTextView lblUnregisteredUserTitle;

  @NonNull
  public final LinearLayoutCompat lytEmailError;

  @NonNull
  public final TextInputLayout lytEmailId;

  @NonNull
  public final TextInputLayout lytPassword;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText txtEmail;

  @NonNull
  public final AppCompatTextView txtEmailError;

  @NonNull
  public final TextInputEditText txtPassword;

  /**
   * bind passes only non-null views found under the root, so fields built through it hold no
   * nulls.
   */
  public FragmentEmailLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnForgotPassword, @NonNull MaterialButton btnSendOtp,
      @NonNull MaterialButton btnSignIn, @NonNull AppCompatImageView imgApp,
      @NonNull AppCompatTextView lblUnregisteredUserSubTitle,
      @NonNull AppCompatTextView lblUnregisteredUserTitle,
      @NonNull LinearLayoutCompat lytEmailError, @NonNull TextInputLayout lytEmailId,
      @NonNull TextInputLayout lytPassword, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatEditText txtEmail,
      @NonNull AppCompatTextView txtEmailError, @NonNull TextInputEditText txtPassword) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnSendOtp = btnSendOtp;
    this.btnSignIn = btnSignIn;
    this.imgApp = imgApp;
    this.lblUnregisteredUserSubTitle = lblUnregisteredUserSubTitle;
    this.lblUnregisteredUserTitle = lblUnregisteredUserTitle;
    this.lytEmailError = lytEmailError;
    this.lytEmailId = lytEmailId;
    this.lytPassword = lytPassword;
    this.progress = progress;
    this.rootLayout = rootLayout;
    this.txtEmail = txtEmail;
    this.txtEmailError = txtEmailError;
    this.txtPassword = txtPassword;
  }

  // Root view of the inflated layout
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand means parent only supplies layout parameters here.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. Breaking out of the labeled block therefore leaves
    // the id of the first missing view for the error message. A full run returns from inside the
    // block and skips the throw.
    missingId: {
      id = R.id.btnForgotPassword;
      // findChildViewById searches the root's descendants. Its result is cast to the declared
      // type, so a view of another class under this id throws ClassCastException.
      AppCompatTextView btnForgotPassword = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnSendOtp;
      MaterialButton btnSendOtp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      MaterialButton btnSignIn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.imgApp;
      AppCompatImageView imgApp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgApp == null) {
        break missingId;
      }

      id = R.id.lblUnregisteredUserSubTitle;
      AppCompatTextView lblUnregisteredUserSubTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblUnregisteredUserSubTitle == null) {
        break missingId;
      }

      id = R.id.lblUnregisteredUserTitle;
      AppCompatTextView lblUnregisteredUserTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblUnregisteredUserTitle == null) {
        break missingId;
      }

      // The id lyt_email_error uses underscores while the field is lytEmailError; the lookup goes
      // by the resource id, not the field name.
      id = R.id.lyt_email_error;
      LinearLayoutCompat lytEmailError = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lytEmailError == null) {
        break missingId;
      }

      id = R.id.lytEmailId;
      TextInputLayout lytEmailId = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lytEmailId == null) {
        break missingId;
      }

      id = R.id.lytPassword;
      TextInputLayout lytPassword = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lytPassword == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // rootLayout is not looked up; the root itself is reused, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.txtEmail;
      AppCompatEditText txtEmail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_email_error;
      AppCompatTextView txtEmailError = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtEmailError == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextInputEditText txtPassword = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new FragmentEmailLoginBinding((ConstraintLayout) rootView, btnForgotPassword,
          btnSendOtp, btnSignIn, imgApp, lblUnregisteredUserSubTitle, lblUnregisteredUserTitle,
          lytEmailError, lytEmailId, lytPassword, progress, rootLayout, txtEmail, txtEmailError,
          txtPassword);
    }
    // getResourceName turns the numeric id into its full resource name for the message. Example:
    // if btnForgotPassword and btnSendOtp were found but btnSignIn is absent, id holds
    // R.id.btnSignIn and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
