/*
 * Binding for the sticker comment layout, which embeds the toolbar layout as a child binding. The
 * static tables tell mapBindings to place the included toolbar's binding in slot 1 and to find
 * five views by id. The constructor registers that child, and invalidateAll, hasPendingBindings
 * and executeBindings forward to it. With no variables of its own, each rebind pass of this
 * binding amounts to rebinding the toolbar.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import app.databinding5.ToolbarOnlyBindingBase;

import app.ids.BR;
import com.velvovan.app.R;


public class StickerCommentDataBindingImpl extends AbstractStickerCommentDataBinding  {

  public static final ViewDataBinding.IncludedLayouts includes;
  public static final SparseIntArray viewIdMap;
  static {
    // Seven slots in all. setIncludes(0, ...) says the view at index 0 contains the include tagged
    // toolbar, whose binding for R.layout.toolbar is stored at index 1.
    includes = new ViewDataBinding.IncludedLayouts(7);
    includes.setIncludes(0, 
        new String[] {"toolbar"}, 
        new int[] {1}, 
        new int[] {R.layout.toolbar});
    viewIdMap = new SparseIntArray();
    // Ids map to slots 2 to 6. Index 0 is the root RelativeLayout and index 1 is the included
    // toolbar.
    viewIdMap.put(R.id.savedFinalImage, 2);
    viewIdMap.put(R.id.loader_pb, 3);
    viewIdMap.put(R.id.ti_sticker_comment, 4);
    viewIdMap.put(R.id.et_sticker_comment, 5);
    viewIdMap.put(R.id.lay_uploading, 6);
  }
  public long dirtyFlags = -1;


  public StickerCommentDataBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7
      , includes, viewIdMap));
  }
  public StickerCommentDataBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    // localFieldCount 1 reserves local field 0 for the toolbar binding, matching case 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
      , (RelativeLayout) bindings[0]
      , (ToolbarOnlyBindingBase) bindings[1]
      , (EmojiAppCompatEditText) bindings[5]
      , (View) bindings[6]
      , (ProgressBar) bindings[3]
      , (ImageView) bindings[2]
      , (com.google.android.material.textfield.TextInputLayout) bindings[4]
      );
    this.rootLayout.setTag(null);
    // Registers toolbarBinding as this binding's child. Its executeBindings is then driven from
    // executeBindingsOn below.
    setContainedBinding(toolbarBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // Invalidating the child as well makes the next pass rebind the toolbar's views, not just
    // clear this binding's flags.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, so flushing this binding also flushes the
    // toolbar.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((ToolbarOnlyBindingBase) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeToolbar(ToolbarOnlyBindingBase Toolbar, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1. A change to a single property returns
    // false and marks nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
      return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // The flags are read and cleared, but only the child binding is rebound.
    executeBindingsOn(toolbarBinding);
  }
  // dirty flag
  // flag mapping
      // flag 0 (0x1L): toolbar
      // flag 1 (0x2L): null
  // end
}
