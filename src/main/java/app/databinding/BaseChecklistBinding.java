/*
 * Base for checklist rows. It keeps the card, icon, label, value and detail views passed by the
 * subclass constructor, which decides the binding slot each comes from. It also holds the
 * ChecklistItemViewModel that ChecklistBinding's setViewModel writes and executeBindings reads.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseChecklistBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView labelText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView valueText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView detailText;

  public app.tracker.cards.ChecklistItemViewModel viewModel;

  /**
   * ChecklistBinding passes 1 as the local field count, reserving one observer slot for the
   * model's checked field.
   */
  public BaseChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView cardView,
      androidx.appcompat.widget.AppCompatImageView iconImage,
      androidx.appcompat.widget.AppCompatTextView labelText,
      androidx.appcompat.widget.AppCompatTextView valueText,
      androidx.appcompat.widget.AppCompatTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailText = detailText;
  }
}
