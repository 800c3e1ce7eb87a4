/*
 * Binds one settings row with an icon, title, subtitle and switch to a SettingsRowModel. Dirty bit
 * 0x1 means the blocked-user ObservableInt changed, 0x2 a new row model and 0x4 a full
 * invalidation; executeBindings then adds 0x8 to 0x40 to record whether the model is enabled. The
 * 0x7 mask refreshes the subtitle count text, and the 0x6 mask refreshes visibility, title,
 * checked state, key tag and the two click listeners. The nested listener classes are reused
 * across passes and forward clicks to whichever model was bound last.
 */
package settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dallenia.settings.data.backend_entities.Settings;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ids.BR;
import com.velvovan.app.R;

import settings2.SettingsRowModel;

public class ItemSettingsSwitchBinding extends ItemSettingsSwitchBaseBinding {

  public static final IncludedLayouts includes;

  static {
    includes = null;
  }

  public static final SparseIntArray viewsIdMap;

  static {
    viewsIdMap = null;
  }

  // views
  @NonNull
  public final LinearLayoutCompat llContainer;
  @NonNull
  public final EmojiAppCompatTextView tvTitle;
  // listeners
  public SwitchClickListener switchListener;
  public RowClickListener rowListener;

  public ItemSettingsSwitchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots hold, in order, the container, title, subtitle, icon and switch; with no includes
    // or id map nothing else is collected.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsIdMap));
  }

  public ItemSettingsSwitchBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves field 0 for the blocked-user ObservableInt registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[3]
        , (SwitchMaterial) bindings[4]
        , (EmojiAppCompatTextView) bindings[2]
        );
    // Clearing the tags removes the markers mapBindings used to locate these views, so later
    // setTag calls start from null.
    this.ivIcon.setTag(null);
    this.llContainer = (LinearLayoutCompat) bindings[0];
    this.llContainer.setTag(null);
    this.tvTitle = (EmojiAppCompatTextView) bindings[1];
    this.tvTitle.setTag(null);
    this.switchEnabled.setTag(null);
    this.tvSubtitle.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 falls inside both the 0x6 and 0x7 masks, so a full invalidation recomputes every
        // view.
        dirtyFlags = 0x4L;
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
    // Only BR.rowModel is accepted; any other id returns false so the caller can tell it was not
    // handled.
    boolean variableSet = true;
    if (BR.rowModel == variableId) {
      setViewModel((SettingsRowModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(SettingsRowModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x2 makes the next pass redo both the 0x6 and 0x7 blocks.
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.rowModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCount((ObservableInt) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelCount(ObservableInt viewModelCount, int fieldId) {
    // Only a change to the whole ObservableInt sets bit 0x1, which reaches just the 0x7 block, so
    // only the subtitle text is updated.
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means changes that arrive during binding set fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelCountGetString = null;
    Settings viewModelSettings = null;
    int viewModelIsEnabledViewGONEViewVISIBLE = 0;
    boolean viewModelSettingsValueEquals1 = false;
    java.lang.String viewModelIsEnabledTvTitleResourcesGetStringCommunityBlocked = null;
    RowClickListener rowListenerViewModel = null;
    SettingsRowModel viewModel = this.viewModel;
    java.lang.String viewModelSettingsKey = null;
    SwitchClickListener switchListenerViewModel = null;
    java.lang.String viewModelSettingsName = null;
    java.lang.String viewModelSettingsValue = null;
    boolean viewModelIsEnabled = false;
    ObservableInt viewModelCount = null;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
            // viewModel.count
            viewModelCount = viewModel.getBlockedUserCount();
        }
        // Passing the current ObservableInt, or null when there is no model, keeps field 0
        // watching only the count now bound.
        updateRegistration(0, viewModelCount);

        // blocked users count text built from viewModel.count.get()
        viewModelCountGetString = tvSubtitle.getResources().getString(R.string.community_blocked_users_count,
            java.lang.String.valueOf(viewModelCount != null ? viewModelCount.get() : 0));

        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                // viewModel.getEnabled()
                viewModelIsEnabled = viewModel.getEnabled();
                // viewModel::onSwitchClick
                switchListenerViewModel = (((switchListener == null) ? (switchListener = new SwitchClickListener()) : switchListener).setValue(viewModel));
                // viewModel.settings
                viewModelSettings = viewModel.getSettings();
                // viewModel::onItemClick
                rowListenerViewModel = (((rowListener == null) ? (rowListener = new RowClickListener()) : rowListener).setValue(viewModel));
            }
            // An enabled model sets 0x10 and 0x40, a disabled one 0x8 and 0x20; of these only 0x40
            // is tested below, to decide whether the settings name is read.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsEnabled) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // if (viewModel.getEnabled()) { View.GONE } else { View.VISIBLE }
            viewModelIsEnabledViewGONEViewVISIBLE = viewModelIsEnabled ? View.GONE : View.VISIBLE;
            if (viewModelSettings != null) {
                // viewModel.settings.value
                viewModelSettingsValue = viewModelSettings.getValue();
                // viewModel.settings.key
                viewModelSettingsKey = viewModelSettings.getKey();
            }


            // The switch is checked only when the value is exactly "1"; a null value, "0" or
            // "true" all leave it unchecked.
            if (viewModelSettingsValue != null) {
                // viewModel.settings.value.equals("1")
                viewModelSettingsValueEquals1 = viewModelSettingsValue.equals("1");
            }
        }
    }
    // The name is read only for an enabled model, because a disabled row shows the
    // community_blocked string instead.
    if ((dirtyFlags & 0x40L) != 0) {


        if (viewModelSettings != null) {
            // viewModel.settings.name
            viewModelSettingsName = viewModelSettings.getName();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // if (viewModel.getEnabled()) { viewModel.settings.name } else { community_blocked }
        viewModelIsEnabledTvTitleResourcesGetStringCommunityBlocked = viewModelIsEnabled ? viewModelSettingsName : tvTitle.getResources().getString(R.string.community_blocked);
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

        this.ivIcon.setVisibility(viewModelIsEnabledViewGONEViewVISIBLE);
        this.llContainer.setOnClickListener(rowListenerViewModel);
        TextViewBindingAdapter.setText(this.tvTitle, viewModelIsEnabledTvTitleResourcesGetStringCommunityBlocked);
        CompoundButtonBindingAdapter.setChecked(this.switchEnabled, viewModelSettingsValueEquals1);
        this.switchEnabled.setOnClickListener(switchListenerViewModel);
        // The switch's tag carries the settings key, or null when the model has no settings.
        this.switchEnabled.setTag(viewModelSettingsKey);
        // Both helpers receive the model as bound, which may be null.
        SettingsRowModel.bindSwitchEnabled(this.switchEnabled, viewModel);
        SettingsRowModel.bindSwitchVisibility(this.switchEnabled, viewModel);
        this.tvSubtitle.setVisibility(viewModelIsEnabledViewGONEViewVISIBLE);
    }
    // Kept under the wider 0x7 mask so a count change alone updates the subtitle text without
    // touching the other views.
    if ((dirtyFlags & 0x7L) != 0) {

        TextViewBindingAdapter.setText(this.tvSubtitle, viewModelCountGetString);
    }
  }
  // Listener Stub Implementations
  public static class SwitchClickListener implements View.OnClickListener {
      /**
       * Set by setValue on each binding pass; onClick dereferences it without a null check.
       */
      public SettingsRowModel value;
      @Override
      public void onClick(View arg0) {
        // Forwards a click on the switch to onCheckedChanged of the current row model.
        this.value.onCheckedChanged(arg0) ;
      }
      /**
       * Returns this only for a non-null model, so executeBindings attaches a null listener when
       * no model is bound.
       */
      public SwitchClickListener setValue(SettingsRowModel value) {
          this.value = value;
          return value == null ? null: this;
      }
  }
  /**
   * Attached to llContainer, where it forwards clicks to onClick of the row model.
   */
  public static class RowClickListener implements View.OnClickListener {
      public SettingsRowModel value;
      @Override
      public void onClick(View arg0) {
        // Forwards to the model stored by the most recent setValue call.
        this.value.onClick(arg0) ;
      }
      public RowClickListener setValue(SettingsRowModel value) {
          this.value = value;
          return value == null ? null: this;
      }
  }
  // dirty flag
  public long dirtyFlags = 0xffff_ffff_ffff_ffffL;
}
