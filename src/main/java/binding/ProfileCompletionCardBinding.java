/*
 * Binds a RateUsItem to a card whose text shows the item's source string, and sends a tap on the
 * card to onRateUsClicked. setItem stores the item, sets bit 0x1 and requests a rebind.
 * executeBindings clears the flags under the lock and, if bit 0x1 or 0x2 was set, updates the text
 * and the click listener. The arrow image is located by id and exposed as imageView but is never
 * written during binding.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.profile.rewards.RateUsItem;

public class ProfileCompletionCardBinding extends BaseCompletionCardBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds=new SparseIntArray();

  static {
    // The img_arrow id fills slot 2, which the constructor casts to the base's imageView. Slot 1
    // becomes the text view and slot 0 the card root.
    sViewsWithIds.put(com.velvovan.app.R.id.img_arrow, 2);
  }

  /**
   * Starts at -1 with every bit set, so a pass is pending until invalidateAll sets 0x2 and
   * executeBindings clears it.
   */
  public long mDirtyFlags=-1;

  @NonNull
  public final MaterialCardView mboundView0;

  public ProfileCompletionCardBinding.CardClickListener mItemOnRateUsClickedAndroidViewViewOnClickListener;

  public ProfileCompletionCardBinding(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
    );
  }

  public ProfileCompletionCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    , (AppCompatImageView) bindings[2]
    , (EmojiAppCompatTextView) bindings[1]
    );
    this.mboundView0 = (MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    // Only the root and the text view have their tags cleared. The image is found through its id,
    // not a binding tag.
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
        // 0x2 has no variable behind it but falls inside the 0x3 test, so a full rebind runs, with
        // a null text and no listener when no item is set.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.item is handled; other ids return false. A non-RateUsItem value for BR.item throws
    // at the cast.
    if (BR.item == variableId) {
      setItem((RateUsItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(RateUsItem Item) {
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
      // The copy and reset happen in one locked step, so a setItem racing with this pass leaves
      // its own bit set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String ItemSourceString = null;
    RateUsItem Item = mItem;
    CardClickListener ItemOnRateUsClickedAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (Item != null) {
          // When the item is null the listener stays null, which removes any earlier click handler
          // from the card. Otherwise the cached instance is reused with the new item.
          ItemOnRateUsClickedAndroidViewViewOnClickListener = (((mItemOnRateUsClickedAndroidViewViewOnClickListener == null) ? (mItemOnRateUsClickedAndroidViewViewOnClickListener = new CardClickListener()) : mItemOnRateUsClickedAndroidViewViewOnClickListener).setValue(Item));
        }

        if (Item != null) {
          // read Item.sourceString
          ItemSourceString = Item.getSourceString();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.mboundView0.setOnClickListener(ItemOnRateUsClickedAndroidViewViewOnClickListener);
      TextViewBindingAdapter.setText(this.textView, ItemSourceString);
    }
  }
  public static class CardClickListener implements android.view.View.OnClickListener{
    public RateUsItem value;
    public CardClickListener setValue(RateUsItem value) {
      this.value = value;
      // Null in gives null out, so onClick only ever runs with a non-null item.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onRateUsClicked(arg0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
