/*
 * Holds an icon, a message and their container for an empty state, along with the
 * ProductDetailsRow they are bound to. The views are fixed at construction.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.cart.row.ProductDetailsRow;

public abstract class EmptyStateBaseBinding extends ViewDataBinding {
  /**
   * Public and non-final, so it can be reassigned at any time. It is null until something assigns
   * it.
   */
  public ProductDetailsRow presenter2;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView messageView;

  public EmptyStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat container, AppCompatImageView iconView, AppCompatTextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconView = iconView;
    this.messageView = messageView;
  }
}
