/*
 * Binds one ProfileIncompleteItem to a card holding a heading image and a title text, and makes a
 * tap on the card call the item's onEditProfileClicked. setItem stores the item, marks bit 0x1
 * dirty and requests a rebind. executeBindings later takes and clears the flags under the lock
 * and, when bit 0x1 or 0x2 is set, pushes the item, its data item's title and a click listener
 * into the views. Every access to the flags is synchronized because setters and the binding pass
 * share them.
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
import com.dallenia.profile.data.dtos.ProfileInCompleteDataItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.profile.rewards.ProfileIncompleteItem;

public class IncompleteProfileCardBinding extends ImageTextBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings is already true before the
   * constructor's invalidateAll narrows the flags to 0x2.
   */
  public long mDirtyFlags=-1;

  @NonNull
  public final MaterialCardView mboundView0;

  public IncompleteProfileCardBinding.ProfileCardClickListener mItemOnEditProfileClickedAndroidViewViewOnClickListener;

  public IncompleteProfileCardBinding(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
    );
  }

  public IncompleteProfileCardBinding(DataBindingComponent bindingComponent,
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
        // 0x2 is the flag with no variable behind it. Setting it alone still passes the 0x3 test
        // in executeBindings, so a full rebind runs even when no item has been set.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.item is accepted; any other id returns false. A value of the wrong type for BR.item
    // throws ClassCastException at the cast.
    if (BR.item == variableId) {
      setItem((ProfileIncompleteItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(ProfileIncompleteItem Item) {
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
      // The flags are copied and zeroed in one locked step. A setItem arriving during this pass
      // therefore sets a fresh bit and requests another pass, and its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProfileInCompleteDataItem ItemDataItem = null;
    java.lang.String ItemDataItemTitle = null;
    ProfileIncompleteItem Item = mItem;
    ProfileCardClickListener ItemOnEditProfileClickedAndroidViewViewOnClickListener = null;

    // With a null item every derived value stays null, so the card's listener is removed and the
    // text cleared. The title is read only when both the item and its data item are non-null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (Item != null) {
          // read Item.dataItem
          ItemDataItem = Item.getDataItem();
        }


        if (Item != null) {
          ItemOnEditProfileClickedAndroidViewViewOnClickListener = (((mItemOnEditProfileClickedAndroidViewViewOnClickListener == null) ? (mItemOnEditProfileClickedAndroidViewViewOnClickListener = new ProfileCardClickListener()) : mItemOnEditProfileClickedAndroidViewViewOnClickListener).setValue(Item));
        }


        if (ItemDataItem != null) {
          // read Item.dataItem.title
          ItemDataItemTitle = ItemDataItem.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ProfileIncompleteItem.bind(this.imgHeading, Item);
      this.mboundView0.setOnClickListener(ItemOnEditProfileClickedAndroidViewViewOnClickListener);
      TextViewBindingAdapter.setText(this.textView, ItemDataItemTitle);
    }
  }
  public static class ProfileCardClickListener implements android.view.View.OnClickListener{
    public ProfileIncompleteItem value;
    public ProfileCardClickListener setValue(ProfileIncompleteItem value) {
      this.value = value;
      // A null item yields null, so no listener is attached. Otherwise the same instance is reused
      // with only its item swapped, which means onClick never runs with a null value.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onEditProfileClicked(arg0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
