package settings.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import settings2.SettingsSectionModel;

/**
 * Holds the section row's views together with its model. The model is set through setViewModel in
 * the subclass.
 */
public abstract class ItemSettingsTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatTextView tvUsers;

  public SettingsSectionModel viewModel;

  /**
   * Sets viewModel parameter value.
   */
  public abstract void setViewModel(SettingsSectionModel viewModel);

  /**
   * Constructor to be used from sub-classes.
   *
   * @param bindingComponent The data binding component reference.
   * @param root The root element inflated from the layout xml.
   * @param localFieldCount The number of fields required by this class
   * @param layoutView Bound resource
   * @param tvUsersView Bound resource
   */
  public ItemSettingsTextBaseBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout layoutView, AppCompatTextView tvUsersView) {
    super(bindingComponent, root, localFieldCount);
    this.layout = layoutView;
    this.tvUsers = tvUsersView;
  }
}
