/*
 * Looks up the Continue button for its layout. mapBindings fills two slots, the root at 0 and the
 * button at 1 from viewIds. The three-argument constructor casts slot 1 into continueButton,
 * clears the root's tag and calls invalidateAll.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;
import app.ui.binding.HandBinding;

/** The address list's Continue button (layout_shipping_address_continue); it binds no data. */
public class LayoutShippingAddressContinueBinding extends HandBinding<Object> {

  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.continue_button, 1);
  }

  @NonNull
  public final com.google.android.material.button.MaterialButton continueButton;

  public LayoutShippingAddressContinueBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIds));
  }

  /**
   * Public, so a caller can pass its own array: it needs a View at slot 0 and a MaterialButton or
   * null at slot 1.
   */
  public LayoutShippingAddressContinueBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, null);
    this.continueButton = (com.google.android.material.button.MaterialButton) bindings[1];
    ((View) bindings[0]).setTag(null);
    invalidateAll();
  }
}
