/*
 * View binding for the forgot-password fragment layout, whose LinearLayout root exposes a scroll
 * view, a title, an email-or-mobile input and an action button. inflate inflates the layout and
 * passes the root to bind. bind looks up the five required children in order and throws on the
 * first one missing.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.velvovan.app.R;

public final class FragmentForgotPasswordBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final TextInputLayout lytEmailMobile;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText txtEmailMobile;

  public FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull AppCompatTextView title1,
      @NonNull TextInputLayout lytEmailMobile, @NonNull ScrollView scrollView,
      @NonNull TextInputEditText txtEmailMobile) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.title1 = title1;
    this.lytEmailMobile = lytEmailMobile;
    this.scrollView = scrollView;
    this.txtEmailMobile = txtEmailMobile;
  }

  // Root view of the inflated layout
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The root is added by hand when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a break report exactly which view was missing; returning
    // inside the block skips the throw.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The field title1 is filled from the view with id lblTitle1; lookups go by id, not by field
      // name.
      id = R.id.lblTitle1;
      AppCompatTextView title1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.lytEmailMobile;
      TextInputLayout lytEmailMobile = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lytEmailMobile == null) {
        break missingId;
      }

      // scrollView comes from id scrl and is a descendant found by search, not the root.
      id = R.id.scrl;
      ScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtEmailMobile;
      TextInputEditText txtEmailMobile = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtEmailMobile == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root type throws ClassCastException
      // only after all five lookups pass.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, btnAction, title1,
          lytEmailMobile, scrollView, txtEmailMobile);
    }
    // Example: if lytEmailMobile is absent, id still holds R.id.lytEmailMobile and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
