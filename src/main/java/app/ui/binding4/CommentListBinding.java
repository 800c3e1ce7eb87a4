/*
 * Abstract binding for a list screen holding a progress bar, an image, a CustomRecyclerview and
 * two text views, together with a ProfileProgressItem state field. The five views are final and
 * set once in the constructor; the state field is public and mutable, and nothing in this class
 * reads it.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.profile.rewards.ProfileProgressItem;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

public abstract class CommentListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CustomRecyclerview recyclerView;

  @NonNull
  public final EmojiAppCompatTextView firstText;

  @NonNull
  public final EmojiAppCompatTextView secondText;

  /**
   * Has no setter or getter here, so other code must assign it directly.
   */
  public ProfileProgressItem mListState;

  public CommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, AppCompatImageView imageView, CustomRecyclerview recyclerView,
      EmojiAppCompatTextView firstText, EmojiAppCompatTextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
