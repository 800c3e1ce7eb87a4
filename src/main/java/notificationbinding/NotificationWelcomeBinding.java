/*
 * Reuses the custom notification row's bindings and changes only how the sender image is loaded.
 */
package notificationbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.notifications.NotificationViewModel;

/** Binding of row_notification_welcome: the custom row's views, with the big image. */
public class NotificationWelcomeBinding extends NotificationCustomBinding {

  public NotificationWelcomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  /**
   * The parent's executeBindings calls this in place of its small-image binding; every other view
   * binds as before.
   */
  @Override
  protected void bindImage(ImageView view, NotificationViewModel row) {
    NotificationViewModel.bindImageBig(view, row);
  }
}
