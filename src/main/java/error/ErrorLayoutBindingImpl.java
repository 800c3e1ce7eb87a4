/*
 * Binds the error layout to a BaseErrorViewModel. setViewModel marks the view model bit and asks
 * for a rebind; executeBindings then reads the three observable fields, registers them so their
 * changes mark the binding dirty again, and copies any set value onto its view. Every change to
 * the dirty mask happens while holding the binding's lock.
 */
package error;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

import app.ids.BR;
import viewmodel.BaseErrorViewModel;

/**
 * Shows the view model's message, icon and button text; each stays as the layout has it while the
 * view model holds none. Local fields: 0 message, 1 icon, 2 button text. Dirty bits: 0-2 those
 * fields, 3 the view model, 4 a full rebind.
 */
public class ErrorLayoutBindingImpl extends ErrorLayoutBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Index in the array that mapBindings fills: 0 is the root container and 1 to 3 these views,
    // which the constructor casts in that order.
    sViewsWithIds.put(R.id.img_error, 1);
    sViewsWithIds.put(R.id.txt_error, 2);
    sViewsWithIds.put(R.id.btn_retry, 3);
  }

  /**
   * Starts with every bit set; invalidateAll in the constructor narrows it to the full-rebind bit.
   */
  private long mDirtyFlags = -1;

  public ErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3, (LinearLayout) bindings[0], (AppCompatImageView) bindings[1],
        (AppCompatTextView) bindings[2], (MaterialButton) bindings[3]);
    this.errorContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 4; executeBindings reads every field whatever the mask holds, so any non-zero
      // mask refreshes all three views.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((BaseErrorViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable BaseErrorViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local fields 0 to 2 count, and only a whole-object change; for example, a change to
    // field 1, the icon, sets bit 1 (value 2).
    if (localFieldId > 2 || fieldId != BR._all) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the fields are read, so a change marked during the bind stays pending.
      mDirtyFlags = 0;
    }
    BaseErrorViewModel viewModel = mViewModel;
    ObservableField<String> message = viewModel == null ? null : viewModel.getMessage();
    ObservableInt icon = viewModel == null ? null : viewModel.getIcon();
    ObservableField<String> buttonText = viewModel == null ? null : viewModel.getButtonText();
    // Registering a null field drops the old listener, so a replaced view model's fields stop
    // marking this binding.
    updateRegistration(0, message);
    updateRegistration(1, icon);
    updateRegistration(2, buttonText);
    // Once set, a value stays on its view even if the field later goes back to null or 0, since
    // nothing here resets the view.
    if (message != null && message.get() != null) {
      txtError.setText(message.get());
    }
    if (icon != null && icon.get() != 0) {
      imgError.setImageResource(icon.get());
    }
    if (buttonText != null && buttonText.get() != null) {
      btnRetry.setText(buttonText.get());
    }
  }
}
