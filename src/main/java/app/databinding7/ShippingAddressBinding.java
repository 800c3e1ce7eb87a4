/*
 * Gives typed access to the shipping address details layout: a save-and-next button and a widget
 * container under a LinearLayout root. inflate produces the view and passes it to bind, which
 * finds both children by id and throws a NullPointerException naming the first missing id.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import com.velvovan.app.R;

/**
 * A view binding class for the layout {@code res/layout/fragment_shipping_address_details.xml}.
 */
public final class ShippingAddressBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSaveNext;

  @NonNull
  public final LinearLayout widgetContainer;

  public ShippingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSaveNext, @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.btnSaveNext = btnSaveNext;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only supplies layout params, and
    // the root is added by hand so bind still gets the inflated view.
    View root = inflater.inflate(R.layout.fragment_shipping_address_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so if widget_container is missing the message names
    // widget_container, not btnSaveNext.
    missingId: {
      id = R.id.btnSaveNext;
      MaterialButton btnSaveNext = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNext == null) {
        break missingId;
      }

      id = R.id.widget_container;
      LinearLayout widgetContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new ShippingAddressBinding((LinearLayout) rootView, btnSaveNext, widgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
