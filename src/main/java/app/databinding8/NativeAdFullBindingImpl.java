/*
 * Concrete binding for the full native ad card. mapBindings fills ten slots: 0 is the card root, 1
 * and 2 are the NativeAdView and content layout, 3 and 4 are the nested media and bottom bindings,
 * and 5–9 are views found by id. The dirty bits are 0x1 for a media change, 0x2 for an app-info
 * change, 0x4 for a new view model and 0x10 for a full invalidation. Setters and child changes set
 * bits and request a rebind. executeBindings clears the bits, calls AdViewModel.bind only for 0x4
 * or 0x10, and always runs both children.
 */
package app.databinding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ads.viewmodel.AdViewModel;

import com.google.android.material.card.MaterialCardView;

import nativeads.NativeAdLoader;
import app.ids.BR;
import com.velvovan.app.R;

public class NativeAdFullBindingImpl extends AbstractNativeAdFullBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The two layouts included inside the slot-2 view get their bindings stored at slots 3 and 4,
    // so 10 slots cover indexes 0–9.
    sIncludes.setIncludes(2, new String[] {"layout_common_media_view", "layout_common_ad_bottom_view"}, new int[] {3, 4}, new int[] {R.layout.layout_common_media_view, R.layout.layout_common_ad_bottom_view});
        sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress, 5);
    sViewsWithIds.put(R.id.lblCategory, 6);
    sViewsWithIds.put(R.id.ad_headline, 7);
    sViewsWithIds.put(R.id.ad_body, 8);
    sViewsWithIds.put(R.id.ad_call_to_action, 9);
  }
  @NonNull
  public final MaterialCardView mboundView0;

  public NativeAdFullBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public NativeAdFullBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 2 reserves local field ids 0 and 1, which onFieldChange uses for the media and
    // app-info bindings. Field names follow the slots: categoryLabel gets R.id.ad_body (slot 8),
    // bodyText gets R.id.ad_headline (slot 7), and headlineText gets R.id.lblCategory (slot 6).
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (com.google.android.gms.ads.nativead.NativeAdView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (AbstractAdAppInfoBinding) bindings[4]
        , (AbstractCommonMediaViewBinding) bindings[3]
        , (android.widget.ProgressBar) bindings[5]
        );
    this.nativeAdView.setTag(null);
    this.contentLayout.setTag(null);
    // Links each nested binding to this one, so a rebind a child requests is scheduled through
    // this binding.
    setContainedBinding(this.adBottomBinding);
    setContainedBinding(this.mediaViewBinding);
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The plain assignment drops earlier bits, and 0x10 alone is enough for the next pass to
        // call AdViewModel.bind. The children keep their own flags, so each is invalidated as
        // well.
        mDirtyFlags = 0x10L;
    }
    mediaViewBinding.invalidateAll();
    adBottomBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mediaViewBinding.hasPendingBindings()) {
        return true;
    }
    if (adBottomBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((AdViewModel) variable);
    }
    else if (BR.listener == variableId) {
      setListener((NativeAdLoader) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model, sets bit 0x4 under the lock, reports BR.viewModel, then schedules a pass;
   * the model is read only when that pass runs.
   */
  public void setViewModel(AdViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  /**
   * Unlike setViewModel, this sets no dirty bit and requests no rebind, and executeBindings() never reads the
   * listener.
   */
  public void setListener(NativeAdLoader Listener) {
    this.mListener = Listener;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeMediaView((AbstractCommonMediaViewBinding) object, fieldId);
        case 1 :
            return onChangeAdAppInfo((AbstractAdAppInfoBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeAdAppInfo(AbstractAdAppInfoBinding AdAppInfo, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeMediaView(AbstractCommonMediaViewBinding MediaView, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears under the lock, so a bit set while this pass runs is kept for the next
      // one instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AdViewModel viewModel = mViewModel;

    // 0x14 is 0x10 | 0x4. After only setViewModel the flags are 0x4, and 0x4 & 0x14 = 0x4, so bind
    // runs. After only a media change the flags are 0x1, and 0x1 & 0x14 = 0, so bind is skipped
    // but the children still execute.
    if ((dirtyFlags & 0x14L) != 0) {
        AdViewModel.bind(this.nativeAdView, viewModel);
    }
    ViewDataBinding.executeBindingsOn(mediaViewBinding);
    ViewDataBinding.executeBindingsOn(adBottomBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
