/*
 * Concrete binding for a native ad card with a custom title view and a TrackerNativeAdViewModel.
 * mapBindings fills nine slots: 0 is the card root, 1 and 2 are the NativeAdView and content
 * layout, 3 is the title view, 4 is the nested media binding, and 5–8 are views found by id. The
 * dirty bits are 0x1 for a media change, 0x2 for a new view model and 0x4 for a full invalidation.
 * executeBindings clears the bits and, when 0x2 or 0x4 is set, colours the title bar from the
 * model's position and calls bind. It always runs the media child.
 */
package app.databinding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ads.viewmodel.TrackerNativeAdViewModel;

import com.google.android.material.card.MaterialCardView;

import app.ids.BR;
import com.velvovan.app.R;

public class NativeAdTitleBindingImpl extends AbstractNativeAdTitleBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Only the media layout is included, and its binding lands in slot 4, so 9 slots cover indexes
    // 0–8.
    sIncludes.setIncludes(2, new String[] {"layout_common_media_view"}, new int[] {4}, new int[] {R.layout.layout_common_media_view});
        sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress, 5);
    sViewsWithIds.put(R.id.ad_body, 6);
    sViewsWithIds.put(R.id.lblCategory, 7);
    sViewsWithIds.put(R.id.ad_call_to_action, 8);
  }
  @NonNull
  public final MaterialCardView mboundView0;

  public NativeAdTitleBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public NativeAdTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 1 reserves local field id 0 for the media binding. Field names follow the
    // slots: categoryLabel gets R.id.ad_body (slot 6), headlineText gets R.id.lblCategory (slot
    // 7), and titleView comes from slot 3.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.dallenia.tapassets.CustomTitleTextView) bindings[3]
        , (com.google.android.gms.ads.nativead.NativeAdView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (AbstractCommonMediaViewBinding) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        );
    this.titleView.setTag(null);
    this.nativeAdView.setTag(null);
    this.contentLayout.setTag(null);
    // Only the media binding is linked here, so only its rebind requests route through this
    // binding.
    setContainedBinding(this.mediaViewBinding);
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any earlier bits with 0x4, which alone makes the next pass recolour the title
        // and call bind.
        mDirtyFlags = 0x4L;
    }
    mediaViewBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Only one child exists here, so pending work is this binding's flags or the media binding's.
    if (mediaViewBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((TrackerNativeAdViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x2 so the next executeBindings() recolours the title and rebinds the ad view.
   */
  public void setViewModel(TrackerNativeAdViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 (the media binding) is handled; any other id returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeMediaView((AbstractCommonMediaViewBinding) object, fieldId);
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
      // Takes a snapshot and resets under the lock, so a bit set mid-pass survives to the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Stays 0 when the view model is null, so the title bar is then coloured with position 0.
    int viewModelPosition = 0;
    TrackerNativeAdViewModel viewModel = mViewModel;

    // 0x6 is 0x4 | 0x2. After only setViewModel the flags are 0x2, and 0x2 & 0x6 = 0x2, so the
    // position is read. After only a media change the flags are 0x1, and 0x1 & 0x6 = 0, so nothing
    // is read.
    if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                viewModelPosition = viewModel.getPosition();
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Runs under the same mask as the read above, so the colour always matches the model seen
        // in this pass, or 0 if it was null.
        this.titleView.setLeftBarColor(viewModelPosition);
        TrackerNativeAdViewModel.bind(this.nativeAdView, viewModel);
    }
    // Runs on every pass regardless of this binding's bits, so media changes are applied even when
    // the title is not rebound.
    ViewDataBinding.executeBindingsOn(mediaViewBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
