/*
 * Abstract data-binding base for a card with an icon and three text views for the title, subtitle
 * and action text, plus a KickHistoryItem variable. The constructor forwards the component, root
 * and local field count to ViewDataBinding and stores the four views.
 */
package order.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import telbedex.bindings.KickHistoryItem;

public abstract class StatusCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView actionText;

  public KickHistoryItem viewModel;

  public StatusCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }
}
