/*
 * Concrete binding for an app bar header layout with no variables. mapBindings fills four slots:
 * the AppBarLayout at 0, and the toolbar, header container and order count text at 1 to 3 via
 * viewIds. The constructor passes these to AbstractAppBarBinding, clears a tag, registers on the
 * root and schedules a pass. That pass only clears the dirty bit.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

// <p>Parent class: AbstractAppBarBinding
// <p>Parent full name: app.databinding7.AbstractAppBarBinding
public class OrderHeaderBinding extends AbstractAppBarBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = new SparseIntArray();

  // Pending-binding bits; all set until the first binding pass.
  public long dirtyFlags = -1L;

  static {
    // Slot numbers here must stay below the size 4 given to mapBindings, since slot 0 is taken by
    // the tagged root.
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.lytHeaderContainer, 2);
    viewIds.put(R.id.txtOrderCount, 3);
  }

  public OrderHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent,view,ViewDataBinding.mapBindings(bindingComponent,view,4,includes,viewIds));
  }

  public OrderHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    // Slots are passed in the parent's parameter order (0, 2, 1, 3), not in slot order. If the
    // toolbar or container id moved to another slot, the casts below would fail.
    super(bindingComponent,view,0
        , (com.google.android.material.appbar.AppBarLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      );
    // This class keeps no separate root field, so the tag is cleared through the parent's appBar
    // field.
    this.appBar.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
