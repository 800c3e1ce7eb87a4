/*
 * Pairs a MaterialButton with a ProgressBar under one PollViewModel item slot. It is abstract and
 * declares setItem, so a subclass decides how the item is shown on the two views.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.community.rows.PollViewModel;

public abstract class ProgressButtonBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Named mItem to match the setItem setter. This class never assigns it.
   */
  public PollViewModel mItem;

  public ProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.progressBar = progressBar;
  }

  /**
   * Must be implemented by a subclass; the implementation decides how the item is stored and what
   * rebinding follows.
   */
  public abstract void setItem(PollViewModel item);
}
