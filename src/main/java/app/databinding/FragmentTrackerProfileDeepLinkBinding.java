/*
 * Finds its views with findViewById in the constructor instead of mapping binding slots, and
 * groups the toolbar and tabs in Header. setVariable only stores the view model in the public
 * field for callers to read.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.velvovan.app.R;

import app.ids.BR;
import app.tracker.TrackerProfileViewModel;
import app.ui.binding.HandBinding;

/**
 * Binding of fragment_tracker_profile_deep_link: the toolbar and tabs (header), the pager of the
 * tracker's weeks or stages and the share button, found by id.
 */
public class FragmentTrackerProfileDeepLinkBinding extends HandBinding<Object> {
  /** The app bar of the screen. */
  public static class Header {
    @NonNull public final Toolbar toolbar;
    @NonNull public final TabLayout tabLayout;

    Header(View root) {
      toolbar = root.findViewById(R.id.toolbar);
      tabLayout = root.findViewById(R.id.tabLayout);
    }
  }

  @NonNull public final Header header;
  @NonNull public final ViewPager viewPager;
  @NonNull public final MaterialButton button;
  @Nullable public TrackerProfileViewModel viewModel;

  public FragmentTrackerProfileDeepLinkBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, null);
    header = new Header(root);
    viewPager = root.findViewById(R.id.viewPager);
    button = root.findViewById(R.id.button);
    // Clears the root's tag once the views are found.
    root.setTag(null);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Rejects other variable ids; a value of the wrong type throws ClassCastException.
    if (variableId != BR.viewModel) return false;
    viewModel = (TrackerProfileViewModel) variable;
    return true;
  }
}
