/*
 * Data binding for an option row. setVariable pulls a label field and a click callback from the
 * item, marks the binding dirty and schedules a rebind. executeBindings then writes the label's
 * current value and the click listener. The label field is read once per bind and not observed, so
 * a later change to it shows only after another setVariable or invalidateAll.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import dropdown.DropDownOptionItem;
import dropdown.PhoneOptionItem;

/**
 * Binding of row_drop_down_option, a drop-down option (and, as PhoneOptionViewBinding, of
 * row_phone_option_view, a country phone code option): the text shows the item's label and a tap
 * on the row goes to the item's onClick.
 */
public class DropDownOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * True from construction, so the first scheduled pass binds.
   */
  private boolean dirty = true;

  @Nullable
  private ObservableField<String> itemLabel;

  @Nullable
  private View.OnClickListener itemClick;

  public DropDownOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots, the root at 0 and the label at 1. No id table is given, so the views are found by
    // their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private DropDownOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    label = (TextView) bindings[1];
    // The tags are cleared once mapping has found the views.
    label.setTag(null);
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
    if (BR.item != variableId) {
      return false;
    }
    // PhoneOptionItem is checked first. A null variable fails instanceof and takes the second
    // branch, where it clears both the label and the listener; any other type throws
    // ClassCastException.
    if (variable instanceof PhoneOptionItem) {
      PhoneOptionItem row = (PhoneOptionItem) variable;
      itemLabel = row.getLabel();
      itemClick = row::onClick;
    } else {
      DropDownOptionItem row = (DropDownOptionItem) variable;
      itemLabel = row == null ? null : row.getLabel();
      itemClick = row == null ? null : row::onClick;
    }
    invalidateAll();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // A null field or value leaves the text empty, and a null listener removes the row's click.
    label.setText(itemLabel == null ? null : itemLabel.get());
    getRoot().setOnClickListener(itemClick);
  }
}
