/*
 * Binds a BannerRow to a card that holds one image: the card gets a click listener that calls the
 * row's openBanner, and the image is filled by BannerRow.bindImage. setItem and invalidateAll set
 * dirty bits and request a rebind; executeBindings reads and clears them under the lock and then
 * applies both values. The card has no observable fields, so only a new item or a full invalidate
 * leads to a new binding pass.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;

import com.google.android.material.card.MaterialCardView;
import com.alrato.AspectRatioImageViewV2;

public class CardImageItemBinding extends CardImageBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id lookup is needed; both views are mapped without one.
   */
  public static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AspectRatioImageViewV2 thumbnailImage;

  public CardClickHandler clickHandler;

  /**
   * All bits set so that the first pass applies every value.
   */
  public long dirtyFlags = -1L;

  public CardImageItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 for the card and 1 for the image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }


  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the flag with no source, picked up by the 0x3 mask in executeBindings just like the
      // item flag.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((app.community.rows.BannerRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(app.community.rows.BannerRow Item) {
    this.item = Item;
    synchronized(this) {
      // Bit 0x1 marks the item as changed before the rebind is scheduled.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }


  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Zeroing the flags inside the lock lets a later setItem start a fresh pass instead of being
      // absorbed by this one.
      this.dirtyFlags = 0;
    }
    CardClickHandler clickHandlerValue = null;
    app.community.rows.BannerRow itemValue = this.item;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null banner leaves the handler value null, so the card loses its listener.
        if (itemValue != null) {

                // One handler is created and reused for later banners.
                if (clickHandler == null) {
                    clickHandler = new CardClickHandler();
                }
                clickHandlerValue = clickHandler.setValue(itemValue);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        this.cardView.setOnClickListener(clickHandlerValue);
        // Called even when the item is null, so bindImage receives null in that case.
        app.community.rows.BannerRow.bindImage(this.thumbnailImage, itemValue);
    }
  }

  public CardImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields, matching onFieldChange below, which always returns false.
    super(bindingComponent, root, 0);
    this.cardView = (MaterialCardView) bindings[0];
    // Tags are cleared after mapping so they no longer mark the views for lookup.
    this.cardView.setTag(null);
    this.thumbnailImage = (AspectRatioImageViewV2) bindings[1];
    this.thumbnailImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/

public static class CardClickHandler implements android.view.View.OnClickListener{
        public app.community.rows.BannerRow value;
        public CardClickHandler setValue(app.community.rows.BannerRow value) {
            this.value = value;
            // Null for a null banner, which keeps a handler without a target off the card.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View v1) {
            // Acts on the banner from the most recent setValue call.
            this.value.openBanner(v1);
        }
}
}
