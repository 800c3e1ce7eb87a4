/*
 * Holds a single title text view, which is the layout's root view itself, together with a
 * TitleAddressItem. The binding pass here only clears the pending flag and writes nothing to
 * titleText. setViewModel just stores the item without scheduling a pass.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import address.list.TitleAddressItem;
import app.ids.BR;

public class TextBindingImpl extends AbstractTextBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public long mDirtyFlags = -1L;

  public TextBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot and no id table: the root view is slot 0 and becomes titleText.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public TextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[0]
        );
    this.titleText.setTag(null);
    setRootTag(root);
    // Invalidate all
    invalidateAll();
  }

  /**
   * Stores the item without marking a dirty bit or requesting a rebind, so hasPendingBindings does
   * not change here.
   */
  public void setViewModel(TitleAddressItem viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((TitleAddressItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is all a pass does, so hasPendingBindings turns false after the first
    // pass and stays false until invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
