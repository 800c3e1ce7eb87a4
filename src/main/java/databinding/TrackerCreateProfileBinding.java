package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.velvovan.app.R;

import app.binding2.LayoutTrackerToolbarBinding;
import app.ui.binding.HandBinding;

/**
 * Binding of layout_tracker_create_profile, the tracker's choice for a user with no tracker yet:
 * the toolbar (toolbarBinding), add a kid (primaryOption), add a pregnancy (secondaryOption) and
 * report a pregnancy loss (reportLossOption), found by id. It has no variables.
 */
public class TrackerCreateProfileBinding extends HandBinding<Object> {
  @NonNull public final LayoutTrackerToolbarBinding toolbarBinding;
  @NonNull public final View primaryOption;
  @NonNull public final View divider;
  @NonNull public final View secondaryOption;
  @NonNull public final View reportLossOption;

  public TrackerCreateProfileBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, null);
    toolbarBinding = DataBindingUtil.bind(root.findViewById(R.id.app_bar));
    primaryOption = root.findViewById(R.id.primary_option);
    divider = root.findViewById(R.id.divider);
    secondaryOption = root.findViewById(R.id.secondary_option);
    reportLossOption = root.findViewById(R.id.report_loss_option);
    root.setTag(null);
  }

  @Override
  protected void executeBindings() {
    super.executeBindings();
    executeBindingsOn(toolbarBinding);
  }
}
