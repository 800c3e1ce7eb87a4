/*
 * Gives typed access to the views of the sign-up fragment layout, whose root is a ScrollView.
 * Either inflate overload inflates the layout and hands the root to bind. bind finds each required
 * child by id and fails with the name of the first one missing. On success it builds an instance
 * holding final references into that view tree.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.velvovan.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final AppCompatTextView lblSubTitle;

  @NonNull
  public final AppCompatTextView lblTitle;

  @NonNull
  public final TextInputLayout lytConfirmPassword;

  @NonNull
  public final TextInputLayout lytEmailId;

  @NonNull
  public final TextInputLayout lytPassword;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * a child lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText txtConfirmPassword;

  /**
   * Typed as AppCompatEditText, unlike the password inputs, and it has no matching TextInputLayout
   * field in this class.
   */
  @NonNull
  public final AppCompatEditText txtName;

  @NonNull
  public final TextInputEditText txtPassword;

  public FragmentSignUpBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnSubmit,
      @NonNull AppCompatTextView lblSubTitle, @NonNull AppCompatTextView lblTitle,
      @NonNull TextInputLayout lytConfirmPassword, @NonNull TextInputLayout lytEmailId,
      @NonNull TextInputLayout lytPassword, @NonNull ScrollView scrollView,
      @NonNull TextInputEditText txtConfirmPassword, @NonNull AppCompatEditText txtName,
      @NonNull TextInputEditText txtPassword) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.lytConfirmPassword = lytConfirmPassword;
    this.lytEmailId = lytEmailId;
    this.lytPassword = lytPassword;
    this.scrollView = scrollView;
    this.txtConfirmPassword = txtConfirmPassword;
    this.txtName = txtName;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches the view. Attaching
    // happens through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after an early break, it holds the id of the view that was
    // missing.
    int id;
    // Leaving this block early skips the return and falls through to the exception. Checks run in
    // field order, so only the first absent view is reported.
    missingId: {
      id = R.id.btnSubmit;
      MaterialButton btnSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lblSubTitle;
      AppCompatTextView lblSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblSubTitle == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      AppCompatTextView lblTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lytConfirmPassword;
      TextInputLayout lytConfirmPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytConfirmPassword == null) {
        break missingId;
      }

      id = R.id.lytEmailId;
      TextInputLayout lytEmailId = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytEmailId == null) {
        break missingId;
      }

      id = R.id.lytPassword;
      TextInputLayout lytPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytPassword == null) {
        break missingId;
      }

      // Not looked up: the root itself fills this field, so the inflated root must be a ScrollView
      // or the cast throws ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.txtConfirmPassword;
      TextInputEditText txtConfirmPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppCompatEditText txtName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextInputEditText txtPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      return new FragmentSignUpBinding((ScrollView) rootView, btnSubmit, lblSubTitle, lblTitle,
          lytConfirmPassword, lytEmailId, lytPassword, scrollView, txtConfirmPassword, txtName,
          txtPassword);
    }
    // Resolves the id to its full resource name so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
