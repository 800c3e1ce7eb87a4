/*
 * Binds a settings section row, a users text and an inner layout, to a SettingsSectionModel. Dirty
 * bit 0x1 means a new model and 0x2 a full invalidation; executeBindings adds 0x8 for an enabled
 * model or 0x4 for a disabled one. An enabled model shows the name from its settings response, a
 * disabled one the community_users string, and the inner layout is always handed to
 * SettingsSectionModel.bind with the model. No observable fields are watched, so only setViewModel
 * or invalidateAll schedule a rebind.
 */
package settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.settings.data.backend_entities.SettingsResponse;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ids.BR;
import com.velvovan.app.R;

import settings2.SettingsSectionModel;

public class ItemSettingsTextBinding extends ItemSettingsTextBaseBinding {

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
  public final LinearLayoutCompat llRoot;

  public ItemSettingsTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots hold, in order, the root container, the users text and the inner layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsIdMap));
  }

  public ItemSettingsTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of zero means no observables are registered, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.layout.setTag(null);
    this.llRoot = (LinearLayoutCompat) bindings[0];
    this.llRoot.setTag(null);
    this.tvUsers.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 lies inside the 0x3 mask used throughout executeBindings, so a full invalidation
        // recomputes everything.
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
    // Only BR.sectionModel is accepted; other ids return false.
    if (BR.sectionModel == variableId) {
      setViewModel((SettingsSectionModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(SettingsSectionModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x1 also lies inside the 0x3 mask, so a new model redoes the whole pass.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.sectionModel);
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
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelIsEnabled = false;
    SettingsResponse viewModelSettingsResponse = null;
    java.lang.String viewModelUsers = null;
    java.lang.String viewModelSettingsResponseName = null;
    SettingsSectionModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
            // viewModel.getEnabled()
            viewModelIsEnabled = viewModel.getEnabled();
        }
        // 0x8 marks an enabled model and gates reading the settings response name below; 0x4 marks
        // a disabled one and is not tested again.
        if((dirtyFlags & 0x3L) != 0) {
            if(viewModelIsEnabled) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
    }
    // For a disabled or null model the settings response is not touched at all.
    if ((dirtyFlags & 0x8L) != 0) {

        if (viewModel != null) {
            // viewModel.settingsResponse
            viewModelSettingsResponse = viewModel.getSettingsResponse();
        }


        if (viewModelSettingsResponse != null) {
            // viewModel.settingsResponse.name
            viewModelSettingsResponseName = viewModelSettingsResponse.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // if (viewModel.getEnabled()) { viewModel.settingsResponse.name } else { community_users }
        viewModelUsers = viewModelIsEnabled ? viewModelSettingsResponseName : tvUsers.getResources().getString(R.string.community_users);
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // bind is given the model as stored, which may be null.
        SettingsSectionModel.bind(this.layout, viewModel);
        TextViewBindingAdapter.setText(this.tvUsers, viewModelUsers);
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffff_ffff_ffff_ffffL;
}
