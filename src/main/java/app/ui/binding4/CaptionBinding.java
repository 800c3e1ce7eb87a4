/*
 * Abstract binding holding one caption text view, assigned once in the constructor, and a public
 * SimilarTitleRow field that this class never reads or sets.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.SimilarTitleRow;

public abstract class CaptionBinding extends ViewDataBinding {
  @NonNull
  public final EmojiAppCompatTextView captionText;

  public SimilarTitleRow mViewState;

  public CaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiAppCompatTextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
  }
}
