/*
 * Binds an AttachPhotoModel to a row of two images: clicks on firstImage call the model's
 * onRemoveClick, and secondImage is filled by AttachPhotoModel.bind. setItem and invalidateAll set
 * dirty bits and request a rebind; executeBindings reads and clears them under the lock and then
 * applies the listener and the image. With no observable fields, only a new item or a full
 * invalidate starts a new pass.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;

public class ImagePairRowBinding extends ImagePairBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because all three views are mapped without an id table.
   */
  public static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public ImagePairClickHandler clickHandler;

  /**
   * All bits set so that the first pass binds everything.
   */
  public long dirtyFlags = -1L;

  public ImagePairRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root layout at 0 and the two images at 1 and 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
      // 0x2 is the flag with no source; the 0x3 mask treats it the same as an item change.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((app.community.rows.AttachPhotoModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(app.community.rows.AttachPhotoModel Item) {
    this.item = Item;
    synchronized(this) {
      // 0x1 marks the item as changed before the rebind request.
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
      // Clearing the flags inside the lock keeps changes made during this pass for the next one.
      this.dirtyFlags = 0;
    }
    ImagePairClickHandler clickHandlerValue = null;
    app.community.rows.AttachPhotoModel item = this.item;

    if ((dirtyFlags & 0x3L) != 0) {

        // For a null model the handler value stays null, so firstImage has no listener.
        if (item != null) {

                if (clickHandler == null) {
                    clickHandler = new ImagePairClickHandler();
                }
                clickHandlerValue = clickHandler.setValue(item);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // The listener goes on firstImage while the image is bound to secondImage, so the two
        // views play different roles.
        this.firstImage.setOnClickListener(clickHandlerValue);
        // Also called with a null model, so bind must cope with null.
        app.community.rows.AttachPhotoModel.bind(this.secondImage, item);
    }
  }

  public ImagePairRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The two images are passed to the superclass, which owns firstImage and secondImage; zero
    // observable fields are declared.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1]);
    this.firstImage.setTag(null);
    this.secondImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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

public static class ImagePairClickHandler implements android.view.View.OnClickListener{
        public app.community.rows.AttachPhotoModel value;
        public ImagePairClickHandler setValue(app.community.rows.AttachPhotoModel value) {
            this.value = value;
            // Null for a null model, so no handler without a target is attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View v1) {
            // Calls the model from the most recent setValue.
            this.value.onRemoveClick(v1);
        }
}
}
