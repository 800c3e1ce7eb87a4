/*
 * Binds a StickerItemViewModel to one ImageView. setModel stores the model, sets a dirty bit and
 * calls requestRebind. The later executeBindings pass installs a click listener that forwards taps
 * to the model's loadBitmap, then calls StickerItemViewModel.bindThumbnail. Dirty bits live in one
 * long guarded by the instance lock, so setters and the rebind pass agree on what has changed.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.privario.rows.StickerItemViewModel;

import app.ids.BR;

public class ImageDataBindingImpl extends AbstractImageDataBinding  {

  /**
   * With no includes and no id map, mapBindings locates views only by their binding tags. Its
   * single slot, index 0, becomes imageView.
   */
  public static final ViewDataBinding.IncludedLayouts includes = null;
  public static final SparseIntArray viewIdMap = null;
  /**
   * Bit 0x1 means the model changed and 0x2 means rebind everything. The initial -1 is replaced by
   * 0x2 when the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1;
  /**
   * Created lazily on the first bind that has a model. It is then reused on later rebinds, with
   * only its model replaced.
   */
  public ImageDataBindingImpl.ImageClickListener listener;

  public ImageDataBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1
      , includes, viewIdMap));
  }
  public ImageDataBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[0]
      );
    // Clears the tag mapBindings used to locate this view.
    this.imageView.setTag(null);
  
    setRootTag(root);
    // Marks everything dirty so the first pass binds the view even if setModel is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the model variable is accepted. Any other id returns false to tell the caller nothing
    // was set.
    if (BR.model == variableId) {
      setModel((StickerItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(StickerItemViewModel Model) {
    this.model = Model;
    synchronized(this) {
      // The bit is ORed in under the same lock executeBindings uses to read and clear the flags. A
      // change made during a pass is therefore kept for the next one.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing happen together under the lock. Anything set after this point
        // leaves a bit for another pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    StickerItemViewModel model = this.model;
    ImageDataBindingImpl.ImageClickListener modelOnClickAndroidViewViewOnClickListener = null;

    // 0x3 covers both bits, so either a new model or a full invalidation triggers a rebind.
    // Example: construction leaves 0x2, setModel ORs in 0x1 to give 0x3, and one pass then handles
    // both.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model the local listener stays null. The view's click handler is then
        // removed instead of pointing at an earlier model.
        if (model != null) {
            if (modelOnClickAndroidViewViewOnClickListener == null) {
                modelOnClickAndroidViewViewOnClickListener = (listener == null) ? (listener = new ImageClickListener()) : listener;
            }
            modelOnClickAndroidViewViewOnClickListener = modelOnClickAndroidViewViewOnClickListener.withModel(model);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      this.imageView.setOnClickListener(modelOnClickAndroidViewViewOnClickListener);
      // bindThumbnail is called even when model is null, so it receives whatever the binding
      // currently holds.
      StickerItemViewModel.bindThumbnail(imageView,model);
    }
  }

  // Listener Stub Implementations
  public static class ImageClickListener implements android.view.View.OnClickListener{
    public StickerItemViewModel model;

    public ImageClickListener withModel(StickerItemViewModel model) {
      this.model = model;
      // The field is overwritten in every case. Returning null for a null model is what makes
      // executeBindings clear the click handler.
      return model == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // model is non-null whenever this listener is installed, because withModel returns null for
      // a null model.
      model.loadBitmap(arg0);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
  //end
}
