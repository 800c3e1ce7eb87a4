/*
 * Gives typed access to the views of the mobile login fragment layout. Either inflate overload
 * inflates the layout and passes its root to bind. Callers can also call bind directly on an
 * existing view tree. bind looks up each required child by id, wraps the included mobile input
 * layout in its own binding, and builds an instance holding final references into that view tree.
 * If any view is missing, bind throws an exception that names it.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.inputbinding.MobileInputLayoutBinding;
import com.velvovan.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is assigned once in the constructor with values from bind, so all references point
 * into the single view tree that bind was given.
 */
public final class FragmentMobileLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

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

  /**
   * Holds a nested binding rather than a View because the layout includes another layout at this
   * id; reach its views through that binding's own fields.
   */
  @NonNull
  public final MobileInputLayoutBinding lytMobile;

  @NonNull
  public final LinearLayoutCompat lytMobileError;

  @NonNull
  public final TextInputLayout lytPassword;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is the same object as rootView, since bind casts the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView txtMobileError;

  @NonNull
  public final TextInputEditText txtPassword;

  public FragmentMobileLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull AppCompatTextView btnForgotPassword,
      @NonNull MaterialButton btnSendOtp, @NonNull MaterialButton btnSignIn,
      @NonNull AppCompatImageView imgApp, @NonNull AppCompatTextView lblUnregisteredUserSubTitle,
      @NonNull AppCompatTextView lblUnregisteredUserTitle, @NonNull MobileInputLayoutBinding lytMobile,
      @NonNull LinearLayoutCompat lytMobileError, @NonNull TextInputLayout lytPassword,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView txtMobileError, @NonNull TextInputEditText txtPassword) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnForgotPassword = btnForgotPassword;
    this.btnSendOtp = btnSendOtp;
    this.btnSignIn = btnSignIn;
    this.imgApp = imgApp;
    this.lblUnregisteredUserSubTitle = lblUnregisteredUserSubTitle;
    this.lblUnregisteredUserTitle = lblUnregisteredUserTitle;
    this.lytMobile = lytMobile;
    this.lytMobileError = lytMobileError;
    this.lytPassword = lytPassword;
    this.progress = progress;
    this.rootContainer = rootContainer;
    this.txtMobileError = txtMobileError;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its resource id here before searching, so when the labeled block is left
    // early, id still holds the view that was not found.
    int id;
    // Any missing view breaks out of this block to the exception below, and reaching the return
    // means every required view was found. Lookups run in a fixed order, so if both btnContinue
    // and btnSignIn are absent, only btnContinue is reported.
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById searches the root's children by id. The cast throws ClassCastException
      // if the layout has a different view type under this id.
      MaterialButton btnContinue = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      AppCompatTextView btnForgotPassword = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnSendOtp;
      MaterialButton btnSendOtp = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      MaterialButton btnSignIn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.imgApp;
      AppCompatImageView imgApp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgApp == null) {
        break missingId;
      }

      id = R.id.lblUnregisteredUserSubTitle;
      AppCompatTextView lblUnregisteredUserSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblUnregisteredUserSubTitle == null) {
        break missingId;
      }

      id = R.id.lblUnregisteredUserTitle;
      AppCompatTextView lblUnregisteredUserTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblUnregisteredUserTitle == null) {
        break missingId;
      }

      id = R.id.lytMobile;
      // Looked up as a plain View because it is the root of an included layout;
      // MobileInputLayoutBinding.bind then resolves that layout's own views.
      View lytMobile = ViewBindings.findChildViewById(rootView, id);
      if (lytMobile == null) {
        break missingId;
      }
      MobileInputLayoutBinding binding_lytMobile = MobileInputLayoutBinding.bind(lytMobile);

      id = R.id.lytMobileError;
      LinearLayoutCompat lytMobileError = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (lytMobileError == null) {
        break missingId;
      }

      id = R.id.lytPassword;
      TextInputLayout lytPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytPassword == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // There is no lookup here: the root view fills this field, so rootView must be a
      // ConstraintLayout or this cast throws.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.txt_mobile_error;
      AppCompatTextView txtMobileError = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMobileError == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextInputEditText txtPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      return new FragmentMobileLoginBinding((ConstraintLayout) rootView, btnContinue,
          btnForgotPassword, btnSendOtp, btnSignIn, imgApp, lblUnregisteredUserSubTitle,
          lblUnregisteredUserTitle, binding_lytMobile, lytMobileError, lytPassword, progress,
          rootContainer, txtMobileError, txtPassword);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // identifies the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
