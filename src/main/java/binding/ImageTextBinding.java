/*
 * Holds a heading image, a text view and the ProfileIncompleteItem they display. The view fields
 * are final and fixed by the constructor, whereas mItem is left public and mutable for a subclass
 * to set before binding.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.profile.rewards.ProfileIncompleteItem;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgHeading;

  @NonNull
  public final AppCompatTextView textView;

  public ProfileIncompleteItem mItem;

  public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgHeading, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeading = imgHeading;
    this.textView = textView;
  }
}
