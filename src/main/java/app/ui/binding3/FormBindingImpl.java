/*
 * Concrete binding for the feedback form. It locates the form's views in a ten-slot array and
 * tracks pending work in the mDirtyFlags bits. On executeBindings it copies the model's default
 * email and name into two edit texts, passes each edit text and input layout to
 * FeedbackViewModel's attach helpers, and wires the button to a reused ClickListener that calls
 * submit. setModel and invalidateAll set bits and request a rebind; executeBindings reads and
 * clears those bits under the object lock, then runs the toolbar's bindings.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import com.velvovan.app.R;
import app.databinding5.ToolbarOnlyBindingBase;
import app.ids.BR;
import feedback2.FeedbackViewModel;

public class FormBindingImpl extends FormBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The ten slots match the ten entries that mapBindings fills: 0 is the root LinearLayout, 1 to
    // 7 are the bound views, 8 is the toolbar include inside slot 0, and 9 is the icon.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {8}, new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_feedback_icon, 9);
  }

  @NonNull
  public final LinearLayout mboundView0;

  @Nullable
  public ClickListener mModelSubmitAndroidViewViewOn;

  /**
   * Bit 0x1 marks a toolbar change, 0x2 a new model and 0x4 a full invalidation; the starting
   * value of -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
   */
  public long mDirtyFlags = -1L;

  public FormBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order differs from the field names: primaryEditText is slot 4, secondaryEditText 6
    // and tertiaryEditText 2, and the three input layouts are slots 3, 5 and 1. The 1 passed first
    // is the count of observed local fields.
    super(bindingComponent, root, 1
        , (ToolbarOnlyBindingBase) bindings[8]
        , (MaterialButton) bindings[7]
        , (EmojiAppCompatEditText) bindings[4]
        , (EmojiAppCompatEditText) bindings[6]
        , (EmojiAppCompatEditText) bindings[2]
        , (AppCompatImageView) bindings[9]
        , (TextInputLayout) bindings[3]
        , (TextInputLayout) bindings[5]
        , (TextInputLayout) bindings[1]
        );
    // Makes this binding the toolbar binding's container, so rebind requests from the toolbar go
    // through this binding.
    setContainedBinding(this.toolbar);
    this.button.setTag(null);
    this.primaryEditText.setTag(null);
    this.secondaryEditText.setTag(null);
    this.tertiaryEditText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.firstInputLayout.setTag(null);
    this.secondInputLayout.setTag(null);
    this.thirdInputLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x4 alone is enough: executeBindings tests the mask
        // 0x6, and 0x4 & 0x6 = 0x4 makes every model-driven view rebind.
        mDirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((FeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable FeedbackViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onToolbarChanged((ToolbarOnlyBindingBase) object, fieldId);
    }
    return false;
  }
  public final boolean onToolbarChanged(ToolbarOnlyBindingBase Toolbar, int fieldId) {
    // Only a whole-object change of the toolbar sets bit 0x1; since 0x1 & 0x6 = 0, that bit alone
    // skips the model block in executeBindings.
    if (fieldId == BR._all) {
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
      // Copying and clearing under the lock means a change that arrives during this pass sets
      // fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelGetDefaultEmail = null;
    java.lang.String modelGetDefaultName = null;
    feedback2.FeedbackViewModel model = mModel;
    app.ui.binding3.FormBindingImpl.ClickListener modelSubmitAndroidViewViewOn = null;

    if ((dirtyFlags & 0x6L) != 0) {



        // With a null model, both strings and the listener stay null, so the button gets a null
        // listener and the edit texts get null text, while the attach helpers still run with null.
        if (model != null) {
            // read model.getDefaultEmail()
            modelGetDefaultEmail = model.getDefaultEmail();
            // read model.getDefaultName()
            modelGetDefaultName = model.getDefaultName();


            if (mModelSubmitAndroidViewViewOn == null) {
                mModelSubmitAndroidViewViewOn = new ClickListener();
            }
            modelSubmitAndroidViewViewOn = mModelSubmitAndroidViewViewOn.withModel(model);
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.button.setOnClickListener(modelSubmitAndroidViewViewOn);
        // Only the primary and tertiary edit texts get initial text, the default email and the
        // default name; the secondary edit text gets none.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryEditText, modelGetDefaultEmail);
        feedback2.FeedbackViewModel.attachEditText(this.primaryEditText, model);
        feedback2.FeedbackViewModel.attachEditText(this.secondaryEditText, model);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryEditText, modelGetDefaultName);
        feedback2.FeedbackViewModel.attachEditText(this.tertiaryEditText, model);
        feedback2.FeedbackViewModel.attachLayout(this.firstInputLayout, model);
        feedback2.FeedbackViewModel.attachLayout(this.secondInputLayout, model);
        feedback2.FeedbackViewModel.attachLayout(this.thirdInputLayout, model);
    }
    // Runs the toolbar's own pending bindings on every pass, whatever the dirty bits say.
    ViewDataBinding.executeBindingsOn(toolbar);
  }
  // Listener Stub Implementations
  public static class ClickListener implements android.view.View.OnClickListener{
    public FeedbackViewModel mModel;

    /**
     * Returns null for a null model, so the button receives no listener rather than one without a
     * model.
     */
    public ClickListener withModel(FeedbackViewModel model) {
        this.mModel = model;
        return this.mModel == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
        mModel.submit(arg0);
    }
  }
}
