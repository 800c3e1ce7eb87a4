/*
 * Holds a heading image, a text view and the ProgressWidgetModel they show. The view fields are
 * final and assigned once in the constructor, while mItem stays a public field that a subclass
 * sets before binding.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.profile.rewards.ProgressWidgetModel;

public abstract class IncompleteWidgetBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgHeading;

  @NonNull
  public final AppCompatTextView textView;

  public ProgressWidgetModel mItem;

  public IncompleteWidgetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgHeading, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeading = imgHeading;
    this.textView = textView;
  }
}
