/*
 * View binding for the login options fragment layout, with typed references to the sign-up
 * buttons, a Facebook LoginButton and a Google SignInButton. It also exposes a checkbox, a banner,
 * labels and the views with ids lyt and lyt_prohibit. inflate inflates the layout and hands the
 * root to bind. bind looks up twelve required children by id in a fixed order, reuses the root as
 * rootLayout, and builds the holder only when every lookup succeeds.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;

import com.velvovan.app.R;

public final class FragmentLoginOptionsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEmailMobileSignUp;

  @NonNull
  public final MaterialButton btnFacebook;

  @NonNull
  public final MaterialButton btnGoogle;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatImageView imgBanner;

  @NonNull
  public final AppCompatTextView lblSignUpWith;

  @NonNull
  public final AppCompatTextView lblTnc;

  @NonNull
  public final LoginButton loginButton;

  /**
   * Held as a plain View, so any view class under id lyt satisfies bind; callers needing a
   * specific type must cast.
   */
  @NonNull
  public final View lyt;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat lytProhibit;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  /**
   * Fields are stored in the order given, and bind passes them in matching order, so reordering
   * parameters means changing that call too.
   */
  public FragmentLoginOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEmailMobileSignUp, @NonNull MaterialButton btnFacebook,
      @NonNull MaterialButton btnGoogle, @NonNull AppCompatCheckBox checkbox,
      @NonNull AppCompatImageView imgBanner, @NonNull AppCompatTextView lblSignUpWith,
      @NonNull AppCompatTextView lblTnc, @NonNull LoginButton loginButton, @NonNull View lyt,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayoutCompat lytProhibit,
      @NonNull SignInButton signInButton, @NonNull AppCompatTextView tvSubtitle) {
    this.rootView = rootView;
    this.btnEmailMobileSignUp = btnEmailMobileSignUp;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.checkbox = checkbox;
    this.imgBanner = imgBanner;
    this.lblSignUpWith = lblSignUpWith;
    this.lblTnc = lblTnc;
    this.loginButton = loginButton;
    this.lyt = lyt;
    this.rootLayout = rootLayout;
    this.lytProhibit = lytProhibit;
    this.signInButton = signInButton;
    this.tvSubtitle = tvSubtitle;
  }

  // Root view of the inflated layout
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root keeps no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. When attachToParent is true the root is added to parent by
    // hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the id of the first missing view. The
    // successful path returns from inside the block.
    missingId: {
      id = R.id.btnEmailMobileSignUp;
      MaterialButton btnEmailMobileSignUp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnEmailMobileSignUp == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      MaterialButton btnFacebook = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      MaterialButton btnGoogle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Resource ids here mix camelCase and underscores, for example img_banner for field
      // imgBanner; only the id matters for the lookup.
      id = R.id.img_banner;
      AppCompatImageView imgBanner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.lblSignUpWith;
      AppCompatTextView lblSignUpWith = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblSignUpWith == null) {
        break missingId;
      }

      id = R.id.lblTnc;
      AppCompatTextView lblTnc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblTnc == null) {
        break missingId;
      }

      // LoginButton and SignInButton are library widget classes, and a view of another class under
      // these ids throws ClassCastException at assignment.
      id = R.id.login_button;
      LoginButton loginButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.lyt;
      View lyt = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lyt == null) {
        break missingId;
      }

      // rootLayout skips the lookup and reuses the root, cast to ConstraintLayout; the cast fails
      // for any other root type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.lyt_prohibit;
      LinearLayoutCompat lytProhibit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lytProhibit == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      SignInButton signInButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views.
      return new FragmentLoginOptionsBinding((ConstraintLayout) rootView, btnEmailMobileSignUp,
          btnFacebook, btnGoogle, checkbox, imgBanner, lblSignUpWith, lblTnc, loginButton, lyt,
          rootLayout, lytProhibit, signInButton, tvSubtitle);
    }
    // Example: if lyt_prohibit is missing, the nine earlier lookups succeeded, id holds
    // R.id.lyt_prohibit, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
