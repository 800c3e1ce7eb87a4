/*
 * Abstract binding for a TrackerSummaryRow row holding two icons, a title text, a divider and the
 * root ConstraintLayout. The constructor forwards the binding component, root and observable-field
 * count to ViewDataBinding before storing the five views.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.community.rows.TrackerSummaryRow;

public abstract class TownItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Not final and never assigned in this class, so it is null until set from outside.
   */
  public TrackerSummaryRow mViewModel;

  public TownItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, ConstraintLayout rootLayout,
      View divider, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.titleText = titleText;
  }
}
