/*
 * Holds a single text view and the CartHeaderViewHolder it shows. The item field is public and
 * assigned by subclasses, and it stays null until set.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cart3.CartHeaderViewHolder;

public abstract class ItemBaseBinding extends ViewDataBinding {
  public CartHeaderViewHolder item;

  @NonNull
  public final AppCompatTextView textView;

  public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
