/*
 * Binds one edit-profile row to an EditProfileJobRow model. setViewModel stores the model, sets
 * dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2. When either bit is set,
 * executeBindings writes the model's icon, click handler and job data title and subtitle into the
 * views. One ProfileClickListener is kept across rebinds and pointed at the current model. Dirty
 * bits are copied and cleared together under the instance lock, so bits set during a bind carry
 * into the next one.
 */
package app.vip.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.vip.members.data.models.VipEditProfileData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.interactions.EditProfileJobRow;
import app.ids.BR;
import com.velvovan.app.R;

public class EditProfileBinding extends EditProfileBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the arrow icon, slot 4, is found by id; slots 1 to 3 are the bound views and slot 0 is
   * the outer ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_arrow_right, 4);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  // variables
  public EditProfileBinding.ProfileClickListener mOldViewModelOnEditClickAndroidViewV;

  public EditProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    // Clears tags on the bound views once mapping has placed them; the arrow icon, which was found
    // by id, is left alone.
    this.avatarImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, but 0x2 still passes the 0x3 mask, so everything rebinds.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id returns false and leaves the binding
    // unchanged.
    if (BR.viewModel == variableId) {
      setViewModel((EditProfileJobRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(EditProfileJobRow ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // ORs in bit 0x1, so an earlier 0x2 from invalidateAll is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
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
      // Copying and clearing under one lock means a setViewModel made during the rest of this
      // method waits for the next bind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelJobDataSubTitle = null;
    com.dallenia.vip.members.data.models.VipEditProfileData viewModelJobData = null;
    EditProfileBinding.ProfileClickListener viewModelOnEditClickAndroidViewV = null;
    EditProfileJobRow viewModel = mViewModel;
    String viewModelJobDataTitle = null;

    // Example: a fresh binding holds 0x2, and setViewModel ORs in 0x1 to give 0x3; 0x3 & 0x3 is
    // nonzero, so one pass serves both.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null model every local stays null, so each view below is handed null and the
        // row's click listener is removed.
        if (viewModel != null) {
          // read viewModel.jobData
          viewModelJobData = viewModel.getJobData();
          // read viewModel::onEditClick
          viewModelOnEditClickAndroidViewV = (((mOldViewModelOnEditClickAndroidViewV == null) ? (mOldViewModelOnEditClickAndroidViewV = new EditProfileBinding.ProfileClickListener()) : mOldViewModelOnEditClickAndroidViewV).setValue(viewModel));
        }

        if (viewModelJobData != null) {
          // read viewModel.jobData.title
          viewModelJobDataTitle = viewModelJobData.getTitle();
          // read viewModel.jobData.subTitle
          viewModelJobDataSubTitle = viewModelJobData.getSubTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      EditProfileJobRow.bindIcon(this.avatarImage, viewModel);
      this.mboundView0.setOnClickListener(viewModelOnEditClickAndroidViewV);
      EditProfileJobRow.bindJobText(this.subtitleText, viewModelJobDataSubTitle);
      TextViewBindingAdapter.setText(this.titleText, viewModelJobDataTitle);
    }
  }
  // Listener Stub Implementations
  public static class ProfileClickListener implements android.view.View.OnClickListener{
    /**
     * The model that clicks are forwarded to; setValue assigns it before the listener is
     * installed.
     */
    public EditProfileJobRow value;
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onEditClick(arg0); 
    }

    public ProfileClickListener setValue(EditProfileJobRow value) {
      this.value = value;
      // Returns null for a null model, so the row gets no listener rather than one with no model
      // to call; otherwise it returns itself.
      return value == null ? null : this;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
