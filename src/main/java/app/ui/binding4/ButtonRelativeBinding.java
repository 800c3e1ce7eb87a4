/*
 * Holds typed references to a RelativeLayout container with a Material button and a label, plus
 * the ReplyPlaceholderRow that a subclass binds into them.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.community.rows.ReplyPlaceholderRow;

public abstract class ButtonRelativeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Null until a subclass sets it. This class never reads or writes it.
   */
  public ReplyPlaceholderRow mItem;

  public ButtonRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, RelativeLayout container, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.label = label;
  }
}
