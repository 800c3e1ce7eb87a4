/*
 * Binds a DevelopmentSkillItemModel to an expandable skills card: a header that toggles it, an
 * arrow whose rotation and a container whose visibility come from two ObservableInt fields, plus a
 * title, a bullet list and an icon. setSkillsModel or setVariable stores the model and requests a
 * rebind. executeBindings registers the two observables in slots 0 and 1. Their later changes
 * arrive through onFieldChange and each sets one bit, so only the arrow or only the container is
 * updated. Flags are copied and cleared under the lock before any view is touched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dallenia.trackerx.data.models.DevelopmentSkillsCardItemData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.tracker.cards.DevelopmentSkillItemModel;

public class SkillsCardBinding extends SkillsCardBindingBase {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Null in the static block, as is sIncludes, so no view is looked up by id alone.
   */
  public static final SparseIntArray sViewsWithIds;

  @NonNull public final ConstraintLayout cardLayout;

  /**
   * 0b1 is the rotation field, 0b10 the visibility field, 0b100 model set and 0b1000 full refresh.
   * It holds -1 until invalidateAll() sets it to 0b1000.
   */
  public long dirtyFlags;

  public SkillsCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 0 card layout, 1 header, 2 expand icon, 3 title, 4 arrow, 5 container.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public SkillsCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 gives one registration slot to each ObservableInt.
    super(bindingComponent, root, 2, (LinearLayoutCompat) bindings[5],
        (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[2],
        (LinearLayoutCompat) bindings[1], (AppCompatTextView) bindings[3]);
    // Starts with all bits set, so the binding reads as pending until invalidateAll below sets the
    // full-refresh bit.
    dirtyFlags = -1;
    this.skillsContainer.setTag(null);
    this.arrowIcon.setTag(null);
    this.expandIcon.setTag(null);
    this.headerLayout.setTag(null);
    this.cardLayout = (ConstraintLayout) bindings[0];
    this.cardLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Overwriting is enough, since 0b1000 is part of every group mask in executeBindings.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0b1000L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case 0 is the rotation observable and case 1 the visibility observable, matching the indices
    // used with them in executeBindings().
    switch (localFieldId) {
      case 0: {
        return this.onRotationChanged(
            (ObservableInt) object, fieldId);
      }
      case 1: {
        return this.onVisibilityChanged(
            (ObservableInt) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setSkillsModel((DevelopmentSkillItemModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only BR._all sets the rotation bit; other ids return false. onVisibilityChanged does the same
   * with 0b10.
   */
  public final boolean onRotationChanged(ObservableInt getArrowRotation,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0b1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onVisibilityChanged(ObservableInt getContentVisibility,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0b10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setSkillsModel(DevelopmentSkillItemModel Model) {
    this.skillsModel = Model;
    synchronized (this) {
      // 0b100 appears in every mask in executeBindings(), so a new model redraws all views.
      this.dirtyFlags |= 0b100L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DevelopmentSkillItemModel model = this.skillsModel;

    int getArrowRotationInt = 0;
    SkillsClickListener headerLayoutAndroidViewViewOnClickListener = null;
    int getContentVisibilityInt = 0;
    String getTitle = null;
    ObservableInt getArrowRotation = null;
    ObservableInt getContentVisibility = null;

    // Example: when the visibility field changes, the flags become 0b10. That matches 0b1110 but
    // not 0b1101 or 0b1100, so only the container's visibility is re-read and applied.
    if ((dirtyFlags & 0b1111L) != 0) {

      if ((dirtyFlags & 0b1101L) != 0) {
        if (model != null) {
          // read model :: getArrowRotation
          getArrowRotation = model.getArrowRotation();
        }
        // Slot 0 is re-registered each time so the rotation listener stays on the current model's
        // field; with a null model or field, the rotation falls back to 0.
        updateRegistration(0, getArrowRotation);

        if (getArrowRotation != null) {
          // read model :: getArrowRotation.get()
          getArrowRotationInt = getArrowRotation.get();
        }
      }
      if ((dirtyFlags & 0b1110L) != 0) {
        if (model != null) {
          // read model :: getContentVisibility
          getContentVisibility = model.getContentVisibility();
        }
        // With no model or field, the visibility stays 0, which is View.VISIBLE.
        updateRegistration(1, getContentVisibility);

        if (getContentVisibility != null) {
          // read model :: getContentVisibility.get()
          getContentVisibilityInt = getContentVisibility.get();
        }
      }
      // The title, the listener and the static binders depend only on the model, so they run just
      // for a new model or a full refresh.
      if ((dirtyFlags & 0b1100L) != 0) {
        // read model != null ? model.getItemData() : null
        DevelopmentSkillsCardItemData modelItemData = null;

        if (model != null) {
          // read model.getItemData()
          modelItemData = model.getItemData();
          // read model::onToggle
          SkillsClickListener temp = clickListenerSkill;
          // One SkillsClickListener is created and cached in clickListenerSkill. A null model
          // keeps the local listener null, which clears the header's click handler.
          headerLayoutAndroidViewViewOnClickListener = (temp == null) ? (clickListenerSkill =
              new SkillsClickListener()) : temp;
          headerLayoutAndroidViewViewOnClickListener =
              headerLayoutAndroidViewViewOnClickListener.setModel(model);
        }
        if (modelItemData != null) {
          // read model.getItemData().getTitle()
          getTitle = modelItemData.getTitle();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0b1110L) != 0) {
      // The raw int goes straight to setVisibility, so the model's field must hold a View
      // visibility constant.
      this.skillsContainer.setVisibility(getContentVisibilityInt);
    }
    if ((dirtyFlags & 0b1100L) != 0) {
      // bindBullets fills the container and bindSkillImage sets the expand icon; both receive the
      // model even when it is null.
      DevelopmentSkillItemModel.bindBullets(this.skillsContainer, model);
      DevelopmentSkillItemModel.bindSkillImage(this.expandIcon, model);
      this.headerLayout.setOnClickListener(headerLayoutAndroidViewViewOnClickListener);
      TextViewBindingAdapter.setText(this.titleText, getTitle);
    }
    if ((dirtyFlags & 0b1101L) != 0) {
      // api target 11

      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        // The int is passed to setRotation as degrees; for example, 180 turns the arrow to point
        // the other way.
        this.arrowIcon.setRotation(getArrowRotationInt);
      }
    }
  }

  // Listener Stub Implementations
  public static class SkillsClickListener implements View.OnClickListener {
    public DevelopmentSkillItemModel value;

    /**
     * Returns null for a null model, so no listener is attached. onClick passes the clicked view
     * to onToggle.
     */
    public SkillsClickListener setModel(DevelopmentSkillItemModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onToggle(arg0);
    }
  }

  /**
   * Cached listener, reused across binds of different models.
   */
  public SkillsClickListener clickListenerSkill;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
}
