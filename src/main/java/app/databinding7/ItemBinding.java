/*
 * Shows a cart header's title in a single text view and sends clicks on it to the header's
 * bindView. setPresenter stores the header in item, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings then reads the title and wires a reused SimpleItemClickListener. When the header
 * is null, both the text and the click listener are cleared.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.cart3.CartHeaderViewHolder;

public class ItemBinding extends ItemBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * No views are found by id. The only view is found through its binding tag.
   */
  public static final SparseIntArray sViewsWithIds = null;

  public long mDirtyFlags = -1L;

  // listener
  public SimpleItemClickListener listener;

  public ItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: the root view is itself the text view, so slot 0 becomes textView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, sViewsWithIds));
  }
  public ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[0]
        );
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 forces a full rebind. Because executeBindings masks with 0x3, either this bit or
        // a new presenter redoes the text and listener.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.presenter == variableId) {
      setPresenter((CartHeaderViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(CartHeaderViewHolder Presenter) {
    this.item = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.presenter);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CartHeaderViewHolder Presenter = item;
    String presenterTitle = null;
    SimpleItemClickListener presenterOnClickListener = null;

    // Example: after setPresenter only bit 0x1 is set, and 0x1 & 0x3 is nonzero, so the title and
    // listener are refreshed.
    if ((dirtyFlags & 0x3L) != 0) {
        if (Presenter != null) {
        // read Presenter.title
        presenterTitle = Presenter.getTitle();
        // reuse the cached click listener, creating it on first use
        presenterOnClickListener = (listener == null ? (listener = new SimpleItemClickListener()) : listener).withPresenter(Presenter);
      }

    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.textView, presenterTitle);
      // A null listener removes any earlier one, so a row bound to no header stops responding to
      // clicks.
      this.textView.setOnClickListener(presenterOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class SimpleItemClickListener implements View.OnClickListener{
    public CartHeaderViewHolder presenter;
    public SimpleItemClickListener withPresenter(CartHeaderViewHolder value) {
      this.presenter = value;
      // Returning null for a null header means no listener is attached, so onClick never runs with
      // a null presenter set here.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
      this.presenter.bindView(view);
    }
  }
}
