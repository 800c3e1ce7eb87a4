/*
 * Keeps final references to a profile layout's frame container, an included error-layout binding,
 * three linear sections and an included toolbar binding. A subclass constructor hands all of them
 * in, and the binding component, root and local field count go on to ViewDataBinding.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.databinding5.ToolbarOnlyBindingBase;
import error.ErrorLayoutBinding;

public abstract class BaseProfileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ErrorLayoutBinding layoutError;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat1;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final ToolbarOnlyBindingBase toolbar;

  public BaseProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ErrorLayoutBinding layoutError,
      LinearLayoutCompat lyt_basic_details, LinearLayoutCompat lyt_contacts_details,
      LinearLayoutCompat lyt_other_details, ToolbarOnlyBindingBase toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.layoutError = layoutError;
    // The sections are stored by position: basic details go to linearLayoutCompat, contact details
    // to linearLayoutCompat1 and other details to linearLayoutCompat2.
    this.linearLayoutCompat = lyt_basic_details;
    this.linearLayoutCompat1 = lyt_contacts_details;
    this.linearLayoutCompat2 = lyt_other_details;
    this.toolbar = toolbar;
  }
}
