package settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import settings2.SettingsRowModel;

public abstract class ItemSettingsSwitchBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final SwitchMaterial switchEnabled;

  @NonNull
  public final EmojiAppCompatTextView tvSubtitle;

  public SettingsRowModel viewModel;

  /**
   * Sets viewModel parameter value.
   */
  public abstract void setViewModel(SettingsRowModel viewModel);

  /**
   * Constructor to be used from sub-classes.
   *
   * @param bindingComponent The data binding component reference.
   * @param root The root element inflated from the layout xml.
   * @param localFieldCount The number of fields required by this class
   * @param ivIconView Bound resource
   * @param switchEnabledView Bound resource
   * @param tvSubtitleView Bound resource
   */
  public ItemSettingsSwitchBaseBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatImageView ivIconView, SwitchMaterial switchEnabledView,
      EmojiAppCompatTextView tvSubtitleView) {
    super(bindingComponent, root, localFieldCount);
    this.ivIcon = ivIconView;
    this.switchEnabled = switchEnabledView;
    this.tvSubtitle = tvSubtitleView;
  }
}
