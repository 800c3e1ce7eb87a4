/*
 * Holds the image and text views of a card together with the RateUsItem it shows. The view fields
 * are final and set once by the constructor, while mItem stays a public mutable field for a
 * subclass to assign.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.profile.rewards.RateUsItem;

public abstract class BaseCompletionCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final EmojiAppCompatTextView textView;

  public RateUsItem mItem;

  public BaseCompletionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, EmojiAppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }
}
