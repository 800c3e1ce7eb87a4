/*
 * Builds the binding objects for four onboarding layouts, and also lists the base adapters and
 * profile mappers as dependencies. A resource id goes through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * number from 1 to 4, and the switch checks the root view's tag before constructing the binding
 * for that number. OnboardingLayoutTags turns a tag back into a resource id, and OnboardingBrIds
 * names binding variable ids. The lookup tables are static, filled once when the class loads, and
 * only read by the methods.
 */
package com.dallenia.onboarding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;
import onboardingbinding.ActivityOnBoardingBinding;
import onboardingbinding.OnboardStepBinding;
import onboardingbinding.OnboardingBinding2;
import onboardingbinding.TopicSelectBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 so the 0 that SparseIntArray.get returns for an absent key never matches
   * a case.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 1;

  private static final int LAYOUT_FRAGMENTONBOARDSTEP = 2;

  private static final int LAYOUT_FRAGMENTONBOARDING = 3;

  private static final int LAYOUT_ROWTOPICSELECT = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboard_step, LAYOUT_FRAGMENTONBOARDSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_topic_select, LAYOUT_ROWTOPICSELECT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The 7 is just the starting capacity; two mappers are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dallenia.profile.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_onboarding maps to 3, and a view tagged
    // "layout/fragment_onboarding_0" yields an OnboardingBinding2. The binding class name need not
    // follow the layout name.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYONBOARDING: {
          // Calling equals on the literal accepts any tag type; a tag that is not an equal String
          // never matches and ends in the IllegalArgumentException.
          if ("layout/activity_on_boarding_0".equals(tag)) {
            return new ActivityOnBoardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTONBOARDSTEP: {
          if ("layout/fragment_onboard_step_0".equals(tag)) {
            return new OnboardStepBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboard_step is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTONBOARDING: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new OnboardingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case LAYOUT_ROWTOPICSELECT: {
          if ("layout/row_topic_select_0".equals(tag)) {
            return new TopicSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_topic_select is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Returns 0 for a null tag or any tag outside the four entries.
    Integer tmpVal = OnboardingLayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // The array overload builds nothing for these layouts: after the tag check on the first view
    // it still returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 4 gives "viewModel", while 5 gives null because this table stops at 4.
    String tmpVal = OnboardingBrIds.brIdNames.get(localId);
    return tmpVal;
  }

  public static class OnboardingBrIds {
    public static final SparseArray<String> brIdNames = new SparseArray<>(5);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "activity");
      brIdNames.put(2, "data");
      brIdNames.put(3, "group");
      brIdNames.put(4, "viewModel");
    }
  }

  public static class OnboardingLayoutTags {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(4);

    static {
      tagToLayoutId.put("layout/activity_on_boarding_0", R.layout.activity_on_boarding);
      tagToLayoutId.put("layout/fragment_onboard_step_0", R.layout.fragment_onboard_step);
      tagToLayoutId.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      tagToLayoutId.put("layout/row_topic_select_0", R.layout.row_topic_select);
    }
  }
}
