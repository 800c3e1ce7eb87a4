/*
 * View binding for the login and sign-up activity layout: inflate builds the view tree and bind
 * wraps it, checking that the navigation host container exists.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.velvovan.app.R;

public final class ActivityLoginSignUpBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FragmentContainerView navHostFragment;

  public ActivityLoginSignUpBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.navHostFragment = navHostFragment;
  }

  // Root view of the inflated layout
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the root is added by hand below. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSignUpBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws, and the same root object is also stored
    // as contentFrame.
    FrameLayout _view = (FrameLayout) rootView;
    View navHostFragment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
    // A missing nav_host_fragment throws NullPointerException naming the resource, so a layout
    // change shows up on the first bind.
    if (navHostFragment == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.nav_host_fragment)));
    }

    return new ActivityLoginSignUpBinding((FrameLayout) rootView, _view,(FragmentContainerView) navHostFragment
);
  }
}
