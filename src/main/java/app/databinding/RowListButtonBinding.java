/*
 * Holds one button, found through its btn_list_row id, and fills it from a LoadMoreItem. A single
 * dirty flag stands in for per-bit tracking. Setting the item just calls invalidateAll, and
 * executeBindings clears the flag before it picks the label and installs the item's listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

import app.ids.BR;
import app.items.LoadMoreItem;

/**
 * Binding of row_list_button: the button reads "Retry" in mode 0 and "Load more" in mode 1, and a
 * tap goes to the row's listener.
 */
public class RowListButtonBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_list_row, 1);
  }

  @NonNull
  public final MaterialButton button;

  @Nullable
  private LoadMoreItem item;

  /**
   * True at creation so the first pass binds. No observable fields are watched, so only
   * invalidateAll sets it again.
   */
  private boolean dirty = true;

  public RowListButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private RowListButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero watched local fields, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0);
    button = (MaterialButton) bindings[1];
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
    item = (LoadMoreItem) variable;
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
    LoadMoreItem row = item;
    // With no item the pass ends early, and the button keeps its previous text and listener.
    if (row == null) {
      return;
    }
    // Only mode 0 gives the retry label; any other mode, not just 1, gives the load-more label.
    button.setText(row.getMode() == 0 ? R.string.list_retry : R.string.list_load_more);
    button.setOnClickListener(row.getListener());
  }
}
