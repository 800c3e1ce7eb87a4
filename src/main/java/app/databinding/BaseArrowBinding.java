/*
 * Base for arrow-row bindings. It holds the two image views handed in by a subclass constructor
 * and the current SymptomViewModel. Subclasses must implement setViewModel so callers can assign
 * the model through this type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseArrowBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView firstImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView secondImage;

  /**
   * Written by the subclass setViewModel and read by its executeBindings on each pass.
   */
  public app.tracker.cards.SymptomViewModel viewModel;

  public BaseArrowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView firstImage,
      androidx.appcompat.widget.AppCompatImageView secondImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  public abstract void setViewModel(app.tracker.cards.SymptomViewModel viewModel);
}
