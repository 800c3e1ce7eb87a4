/*
 * Data binding for a notification row that takes all its display from one NotificationViewModel.
 * setVariable stores the row and marks the binding dirty. The framework later calls
 * executeBindings, which fills every view and subscribes to the row's read flag. When that flag
 * changes, onFieldChange marks the binding dirty again so the background is redrawn. One boolean,
 * guarded by the binding's own lock, records whether a rebind is pending.
 */
package notificationbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

import app.ids.BR;
import app.notifications.NotificationViewModel;

/**
 * Binding of row_notification_custom: the sender's image, the ribbon, the title, the linked text
 * and the time; an unread row is tinted until it is tapped, and a tap opens the notification's
 * target. Local field 0 is the row's read flag.
 */
public class NotificationCustomBinding extends ViewDataBinding {
  /**
   * Maps each child view id to its slot in the array that mapBindings fills; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.notification_image, 1);
    sViewsWithIds.put(R.id.notification_ribbon, 2);
    sViewsWithIds.put(R.id.notification_title, 3);
    sViewsWithIds.put(R.id.notification_text, 4);
    sViewsWithIds.put(R.id.notification_time, 5);
  }

  @NonNull public final ImageView image;
  @NonNull public final TextView ribbon;
  @NonNull public final TextView title;
  @NonNull public final TextView text;
  @NonNull public final TextView time;

  @Nullable
  private NotificationViewModel viewModel;

  private boolean dirty = true;

  public NotificationCustomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private NotificationCustomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares one local observable field, which is the read flag registered in executeBindings.
    super(bindingComponent, root, 1);
    image = (ImageView) bindings[1];
    ribbon = (TextView) bindings[2];
    title = (TextView) bindings[3];
    text = (TextView) bindings[4];
    time = (TextView) bindings[5];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel != variableId) {
      return false;
    }
    viewModel = (NotificationViewModel) variable;
    invalidateAll();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true tells the framework to schedule a rebind once the state is marked dirty.
    synchronized (this) {
      dirty = true;
    }
    return true;
  }

  /** The sender's image; the welcome row shows the big one. */
  protected void bindImage(ImageView view, NotificationViewModel row) {
    NotificationViewModel.bindImage(view, row);
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared before the row is read, so a change that arrives during the bind marks
    // it dirty again and another pass follows.
    synchronized (this) {
      dirty = false;
    }
    NotificationViewModel row = viewModel;
    if (row == null) {
      return;
    }
    // Registers the read flag as field 0, so toggling it later calls onFieldChange and re-runs
    // these bindings.
    updateRegistration(0, row.getRead());
    bindImage(image, row);
    NotificationViewModel.bindRibbon(ribbon, row);
    title.setText(row.getTitle());
    title.setVisibility(row.getTitle() == null || row.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
    text.setText(row.buildSpannableText());
    time.setText(row.getNiceTime());
    // Resource 0 clears the background, so a read row shows no background and an unread row shows
    // the unread color.
    getRoot().setBackgroundResource(row.getRead().get() ? 0 : R.color.notification_unread);
    getRoot().setOnClickListener(row::onNotificationClick);
  }
}
