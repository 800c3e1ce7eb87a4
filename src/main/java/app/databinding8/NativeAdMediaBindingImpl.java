/*
 * Concrete binding for a native ad card with media and a RewardsNativeAdViewModel. mapBindings
 * fills ten slots: 0 is the card root, 1 and 2 are the NativeAdView and content layout, 3 and 4
 * are the nested media and bottom bindings, and 5–9 are views found by id. The dirty bits are 0x1
 * for a media change, 0x2 for an app-info change, 0x4 for a new view model and 0x8 for a full
 * invalidation. executeBindings clears the bits, calls RewardsNativeAdViewModel.bind only when 0x4
 * or 0x8 is set, and always runs both children.
 */
package app.databinding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ads.viewmodel.RewardsNativeAdViewModel;

import com.google.android.material.card.MaterialCardView;

import app.ids.BR;
import com.velvovan.app.R;

public class NativeAdMediaBindingImpl extends AbstractNativeAdMediaBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The includes found inside the slot-2 view become the bindings at slots 3 and 4; the array
    // size of 10 covers indexes 0–9.
    sIncludes.setIncludes(2, new String[] {"layout_common_media_view", "layout_common_ad_bottom_view"}, new int[] {3, 4}, new int[] {R.layout.layout_common_media_view, R.layout.layout_common_ad_bottom_view});
        sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress, 5);
    sViewsWithIds.put(R.id.ad_headline, 6);
    sViewsWithIds.put(R.id.ad_body, 7);
    sViewsWithIds.put(R.id.lblCategory, 8);
    sViewsWithIds.put(R.id.ad_call_to_action, 9);
  }
  @NonNull
  public final MaterialCardView mboundView0;

  public NativeAdMediaBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public NativeAdMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 2 reserves local field ids 0 and 1 for the two nested bindings. Field names
    // follow the slots: categoryLabel gets R.id.ad_body (slot 7), bodyText gets R.id.ad_headline
    // (slot 6), and headlineText gets R.id.lblCategory (slot 8).
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (com.google.android.gms.ads.nativead.NativeAdView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (AbstractAdAppInfoBinding) bindings[4]
        , (AbstractCommonMediaViewBinding) bindings[3]
        , (android.widget.ProgressBar) bindings[5]
        );
    this.nativeAdView.setTag(null);
    this.contentLayout.setTag(null);
    // Links the nested bindings to this one, so their rebind requests are scheduled through this
    // binding.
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
        // Overwrites any earlier bits with 0x8, which alone makes the next pass call bind. The
        // children keep separate flags and are invalidated too.
        mDirtyFlags = 0x8L;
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
    // The children are asked only if this binding's own flags are already zero.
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
    // Only BR.viewModel is accepted here; any other id returns false and stores nothing.
    if (BR.viewModel == variableId) {
      setViewModel((RewardsNativeAdViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x4 so the next executeBindings() rebinds the ad view. The field itself is written outside the
   * lock.
   */
  public void setViewModel(RewardsNativeAdViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the media binding and 1 the app-info binding; only a change reported as
    // BR.all sets a bit.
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
      // Takes a snapshot and resets under the lock, so bits set during this pass are kept for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RewardsNativeAdViewModel viewModel = mViewModel;

    // 0xc is 0x8 | 0x4. After only setViewModel the flags are 0x4, and 0x4 & 0xc = 0x4, so bind
    // runs. After only an app-info change the flags are 0x2, and 0x2 & 0xc = 0, so only the
    // children execute.
    if ((dirtyFlags & 0xcL) != 0) {
        RewardsNativeAdViewModel.bind(this.nativeAdView, viewModel);
    }
    ViewDataBinding.executeBindingsOn(mediaViewBinding);
    ViewDataBinding.executeBindingsOn(adBottomBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
