/*
 * Abstract data-binding base for an action-button layout that holds a button, an icon and two text
 * views, plus a NoLogsItem variable. The constructor passes the binding component, root and local
 * field count to ViewDataBinding and stores the four views, and a subclass does the binding
 * itself.
 */
package order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import telbedex.bindings.NoLogsItem;

public abstract class ActionButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Starts null; EmptyStateBinding.setViewModel assigns it before each rebind.
   */
  public NoLogsItem viewModel;

  public ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, AppCompatImageView icon, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
