/*
 * Binds one ProgressWidgetModel to a card with a heading image and a title text, and routes a tap
 * on the card to the model's onEditClick. setItem records the model, sets bit 0x1 and requests a
 * rebind. executeBindings then takes and clears the flags under the lock and, if bit 0x1 or 0x2
 * was set, loads the image, sets the title from the model's data item and attaches the click
 * listener. The dirty flags are the state shared between setters and the binding pass, hence the
 * synchronized blocks.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.profile.data.dtos.ProfileIncompleteWidget;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.profile.rewards.ProgressWidgetModel;

public class IncompleteWidgetCardBinding extends IncompleteWidgetBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Begins as -1 with all bits set, so work is pending even before the constructor's invalidateAll
   * replaces the value with 0x2.
   */
  public long mDirtyFlags=-1;

  @NonNull
  public final MaterialCardView mboundView0;

  public IncompleteWidgetCardBinding.WidgetCardClickListener mItemOnEditClickAndroidViewViewOnClickListener;

  public IncompleteWidgetCardBinding(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
    );
  }

  public IncompleteWidgetCardBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
    , (AppCompatImageView) bindings[1]
    , (AppCompatTextView) bindings[2]
    );
    this.imgHeading.setTag(null);
    this.mboundView0 = (MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 belongs to no variable but still lies inside the 0x3 mask, so invalidating forces
        // every view to be rebound, with null values if no model is set.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any id other than BR.item returns false and changes nothing. A value of the wrong type for
    // BR.item fails at the cast.
    if (BR.item == variableId) {
      setItem((ProgressWidgetModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(ProgressWidgetModel Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags together under the lock lets a concurrent setItem set a new
      // bit and request another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProfileIncompleteWidget ItemDataItem = null;
    java.lang.String ItemDataItemTitle = null;
    ProgressWidgetModel Item = mItem;
    WidgetCardClickListener ItemOnEditClickAndroidViewViewOnClickListener = null;

    // A null model leaves the data item, title and listener null, so the card loses its click
    // handler and the text is cleared. The title is read only when the data item exists.
    if ((dirtyFlags & 0x3L) != 0) {

        if (Item != null) {
          // read Item.dataItem
          ItemDataItem = Item.getDataItem();
        }


        if (Item != null) {
          ItemOnEditClickAndroidViewViewOnClickListener = (((mItemOnEditClickAndroidViewViewOnClickListener == null) ? (mItemOnEditClickAndroidViewViewOnClickListener = new WidgetCardClickListener()) : mItemOnEditClickAndroidViewViewOnClickListener).setValue(Item));
        }


        if (ItemDataItem != null) {
          // read Item.dataItem.title
          ItemDataItemTitle = ItemDataItem.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ProgressWidgetModel.loadImage(this.imgHeading, Item);
      this.mboundView0.setOnClickListener(ItemOnEditClickAndroidViewViewOnClickListener);
      TextViewBindingAdapter.setText(this.textView, ItemDataItemTitle);
    }
  }
  public static class WidgetCardClickListener implements android.view.View.OnClickListener{
    public ProgressWidgetModel value;
    public WidgetCardClickListener setValue(ProgressWidgetModel value) {
      this.value = value;
      // Returns null for a null model so that no listener is set. The single cached instance is
      // reused, with only its model replaced on each pass.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onEditClick(arg0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
