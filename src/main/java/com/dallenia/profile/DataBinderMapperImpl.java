/*
 * Resolves layout resource ids to binding classes for the profile screens and rows, and answers
 * the reverse lookups. A binding request first turns the layout id into a small local index
 * through layoutIndexById. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before constructing the matching binding. The same tag strings key
 * InnerLayoutIdLookup for getLayoutId, so a layout added to one table needs entries in both tables
 * and a case in the switch. Variable ids become names through InnerBrLookup, and
 * collectDependencies supplies two further mappers.
 */
package com.dallenia.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.velvovan.app.R;

import binding.SaveScrollDetailBindingImpl;
import binding.DropDownOptionBinding;
import binding.IncompleteProfileCardBinding;
import binding.IncompleteRewardsBinding;
import binding.IncompleteWidgetCardBinding;
import binding.InviteGangBinding;
import binding.MeterBinding;
import binding.PhoneOptionViewBinding;
import binding.ProfileCompletionCardBinding;
import binding.ProfileLayoutBinding;
import binding.ProfileSaveBinding;
import binding.ProgressBinding;
import binding.HorizontalRecyclerBinding;
import binding.RecyclerCardBinding;
import binding.ThreeTextBaseBindingImpl;
import binding.WidgetSaveBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local index used by getDataBinder
  public static final SparseIntArray layoutIndexById = new SparseIntArray(17);

  static  {
    // Each index here must equal the case label in getDataBinder that builds the binding for the
    // same layout.
    layoutIndexById.put(R.layout.activity_edit_profile, 1);
    layoutIndexById.put(R.layout.fragment_edit_profile_basic_details, 2);
    layoutIndexById.put(R.layout.fragment_edit_profile_contacts_details, 3);
    layoutIndexById.put(R.layout.fragment_edit_profile_other_details, 4);
    layoutIndexById.put(R.layout.row_drop_down_option, 6);
    layoutIndexById.put(R.layout.row_phone_option_view, 7);
    layoutIndexById.put(R.layout.row_profile_incomplete_reward_widget, 8);
    layoutIndexById.put(R.layout.row_profile_incomplete_reward_widget_list, 9);
    layoutIndexById.put(R.layout.row_profile_incomplete_widget, 10);
    layoutIndexById.put(R.layout.row_profile_invite_my_gang, 11);
    layoutIndexById.put(R.layout.row_profile_progress, 12);
    layoutIndexById.put(R.layout.row_profile_progress_widget, 13);
    layoutIndexById.put(R.layout.row_profile_rateus, 14);
    layoutIndexById.put(R.layout.row_progress_object, 15);
    layoutIndexById.put(R.layout.row_progress_widget, 16);
    layoutIndexById.put(R.layout.row_user_role_types, 17);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, holding the base adapters library mapper and the
    // userverification module mapper, so their layouts and ids can be resolved alongside the ones
    // in this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dallenia.userverification.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when the layout is not in layoutIndexById. For a mapped layout the root view must
   * carry a tag: a missing tag throws RuntimeException, and any tag other than the exact
   * "layout/<name>_0" string for that layout throws IllegalArgumentException. Example:
   * R.layout.row_phone_option_view maps to 7, and a view tagged "layout/row_phone_option_view_0"
   * yields a new PhoneOptionViewBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with String.equals against the tag, so a tag that is not a String also
      // fails the test and throws.
      switch(localizedLayoutId) {
        case  1:
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ProfileLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        case  2:
          if ("layout/fragment_edit_profile_basic_details_0".equals(tag)) {
            return new ProfileSaveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile_basic_details is invalid. Received: " + tag);
        case  3:
          if ("layout/fragment_edit_profile_contacts_details_0".equals(tag)) {
            return new WidgetSaveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile_contacts_details is invalid. Received: " + tag);
        case  4:
          if ("layout/fragment_edit_profile_other_details_0".equals(tag)) {
            return new SaveScrollDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile_other_details is invalid. Received: " + tag);
        case  6:
          if ("layout/row_drop_down_option_0".equals(tag)) {
            return new DropDownOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_drop_down_option is invalid. Received: " + tag);
        case  7:
          if ("layout/row_phone_option_view_0".equals(tag)) {
            return new PhoneOptionViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_phone_option_view is invalid. Received: " + tag);
        case  8:
          if ("layout/row_profile_incomplete_reward_widget_0".equals(tag)) {
            return new IncompleteRewardsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_profile_incomplete_reward_widget is invalid. Received: " + tag);
        case  9:
          if ("layout/row_profile_incomplete_reward_widget_list_0".equals(tag)) {
            return new HorizontalRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_profile_incomplete_reward_widget_list is invalid. Received: " + tag);
        case  10:
          if ("layout/row_profile_incomplete_widget_0".equals(tag)) {
            return new RecyclerCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_profile_incomplete_widget is invalid. Received: " + tag);
        case  11:
          if ("layout/row_profile_invite_my_gang_0".equals(tag)) {
            return new InviteGangBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_profile_invite_my_gang is invalid. Received: " + tag);
        case  12:
          if ("layout/row_profile_progress_0".equals(tag)) {
            return new MeterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_profile_progress is invalid. Received: " + tag);
        case  13:
          if ("layout/row_profile_progress_widget_0".equals(tag)) {
            return new ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_profile_progress_widget is invalid. Received: " + tag);
        case  14:
          if ("layout/row_profile_rateus_0".equals(tag)) {
            return new ProfileCompletionCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_profile_rateus is invalid. Received: " + tag);
        case  15:
          if ("layout/row_progress_object_0".equals(tag)) {
            return new IncompleteProfileCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_progress_object is invalid. Received: " + tag);
        case  16:
          if ("layout/row_progress_widget_0".equals(tag)) {
            return new IncompleteWidgetCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_progress_widget is invalid. Received: " + tag);
        case  17:
          if ("layout/row_user_role_types_0".equals(tag)) {
            return new ThreeTextBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_user_role_types is invalid. Received: " + tag);
      }
    }
    // Reached only for layouts absent from layoutIndexById, because every mapped case either
    // returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the result is checked before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int mId) {
    return InnerBrLookup.sKeys.get(mId);
  }

  /**
   * Fixed table from variable ids to names, read only by convertBrIdToString.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "data");
      sKeys.put(3, "group");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId. Its keys must match the tag strings tested in
   * getDataBinder, or a view could pass one lookup and fail the other.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/fragment_edit_profile_basic_details_0", R.layout.fragment_edit_profile_basic_details);
      sKeys.put("layout/fragment_edit_profile_contacts_details_0", R.layout.fragment_edit_profile_contacts_details);
      sKeys.put("layout/fragment_edit_profile_other_details_0", R.layout.fragment_edit_profile_other_details);
      sKeys.put("layout/row_drop_down_option_0", R.layout.row_drop_down_option);
      sKeys.put("layout/row_phone_option_view_0", R.layout.row_phone_option_view);
      sKeys.put("layout/row_profile_incomplete_reward_widget_0", R.layout.row_profile_incomplete_reward_widget);
      sKeys.put("layout/row_profile_incomplete_reward_widget_list_0", R.layout.row_profile_incomplete_reward_widget_list);
      sKeys.put("layout/row_profile_incomplete_widget_0", R.layout.row_profile_incomplete_widget);
      sKeys.put("layout/row_profile_invite_my_gang_0", R.layout.row_profile_invite_my_gang);
      sKeys.put("layout/row_profile_progress_0", R.layout.row_profile_progress);
      sKeys.put("layout/row_profile_progress_widget_0", R.layout.row_profile_progress_widget);
      sKeys.put("layout/row_profile_rateus_0", R.layout.row_profile_rateus);
      sKeys.put("layout/row_progress_object_0", R.layout.row_progress_object);
      sKeys.put("layout/row_progress_widget_0", R.layout.row_progress_widget);
      sKeys.put("layout/row_user_role_types_0", R.layout.row_user_role_types);
    }
  }
}
