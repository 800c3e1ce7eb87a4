/*
 * Base binding for an ad's app-info strip. It holds one image view, three emoji-capable text views
 * and the root ConstraintLayout as final fields, and the constructor sets each of them once from
 * views a subclass has already looked up.
 */
package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

public abstract class AbstractAdAppInfoBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView appIconView;

  @NonNull
  public final EmojiAppCompatTextView appNameText;

  @NonNull
  public final EmojiAppCompatTextView ratingText;

  @NonNull
  public final EmojiAppCompatTextView priceText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Passes the binding component, the root and the observed-field count to ViewDataBinding, then
   * stores each view; a subclass must pass views in exactly this argument order.
   */
  public AbstractAdAppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appIconView, EmojiAppCompatTextView appNameText,
      EmojiAppCompatTextView ratingText, EmojiAppCompatTextView priceText,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIconView = appIconView;
    this.appNameText = appNameText;
    this.ratingText = ratingText;
    this.priceText = priceText;
    this.rootLayout = rootLayout;
  }
}
