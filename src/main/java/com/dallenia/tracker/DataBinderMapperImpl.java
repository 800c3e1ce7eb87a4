/*
 * Resolves this module's layout resource ids and view tag strings to the binding objects that wrap
 * inflated views. The static layoutCodes table turns a resource id into a local code from 1 to 20.
 * getDataBinder switches on that code, checks the root view's tag against the one string expected
 * for that layout, and constructs the matching binding class. getLayoutId works the other way,
 * turning a tag string into a resource id through InnerLayoutIdLookup, whose keys are the same
 * strings getDataBinder checks. convertBrIdToString names binding variable ids through
 * InnerBrLookup, and collectDependencies lists the mappers of other modules consulted alongside
 * this one.
 */
package com.dallenia.tracker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.ActionButtonsBindingImpl;
import app.binding2.ActionCardBindingImpl;
import app.binding2.ButtonBindingImpl;
import app.binding2.ChecklistCardBindingImpl;
import app.binding2.CollapsingBannerBinding;
import app.binding2.ContentFrameErrorBindingImpl;
import app.binding2.FlowLayoutBindingImpl;
import app.binding2.PromptBindingImpl;
import app.binding2.FragmentHealingOnboardingBinding2;
import app.binding2.FragmentTrackerControllerBinding;
import app.binding2.FragmentUpdateBabyStatusBinding2;
import app.binding2.LayoutTrackerCreateProfileBinding;
import app.binding2.LayoutTrackerToolbarBinding;
import app.binding2.LayoutTrackerWidgetCreateProfileBinding;
import app.binding2.QuoteCardBindingImpl;
import app.binding2.RowContentTagBinding;
import app.binding2.RowPregCymeVioBinding;
import app.binding2.RowPregnancyTrimesterBinding;
import app.binding2.SymptomItemBindingImpl;
import app.binding2.ToolbarListBindingImpl;

/**
 * Each handled layout needs four entries kept in step: a LAYOUT_ constant, a put into layoutCodes,
 * a case in getDataBinder, and a key in InnerLayoutIdLookup whose string equals the tag that case
 * checks.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
   * layout is not handled here; the values only need to be distinct and positive.
   */
  private static final int LAYOUT_ACTIVITYFORM = 1;

  private static final int LAYOUT_FRAGMENTHEALINGFROMLOSSDIALOG = 2;

  private static final int LAYOUT_FRAGMENTHEALINGMODEINTRODIALOG = 3;

  private static final int LAYOUT_FRAGMENTHEALINGONBOARDING = 4;

  private static final int LAYOUT_FRAGMENTSYMPTOMS = 5;

  private static final int LAYOUT_FRAGMENTTRACKER = 6;

  private static final int LAYOUT_FRAGMENTTRACKERCONFIG = 7;

  private static final int LAYOUT_FRAGMENTTRACKERCONTROLLER = 8;

  private static final int LAYOUT_FRAGMENTUPDATEBABYSTATUS = 9;

  private static final int LAYOUT_LAYOUTTRACKERCREATEPROFILE = 10;

  private static final int LAYOUT_LAYOUTTRACKERTOOLBAR = 11;

  private static final int LAYOUT_LAYOUTTRACKERWIDGETCREATEPROFILE = 12;

  private static final int LAYOUT_ROWCONTENTTAG = 13;

  private static final int LAYOUT_ROWGENERICIMAGECARDVIEWMODEL = 14;

  private static final int LAYOUT_ROWHEALINGCHECKLIST = 15;

  private static final int LAYOUT_ROWHEALINGQUOTES = 16;

  private static final int LAYOUT_ROWPREGKIDPROFILE = 17;

  private static final int LAYOUT_ROWPREGNANCYTRIMESTER = 18;

  private static final int LAYOUT_ROWSYMPTOMDETAIL = 19;

  private static final int LAYOUT_ROWTRACKERTAGGINGCARD = 20;

  // Maps layout resource ids to the local codes used in getDataBinder
  public static final SparseIntArray layoutCodes = new SparseIntArray(20);

  static {
    // Keys are resource ids read from R at class load, so the table follows whatever values the
    // resources are given; each id maps to one constant from 1 to 20.
    layoutCodes.put(com.dallenia.tracker.R.layout.activity_form, LAYOUT_ACTIVITYFORM);
    layoutCodes.put(com.dallenia.tracker.R.layout.fragment_healing_from_loss_dialog, LAYOUT_FRAGMENTHEALINGFROMLOSSDIALOG);
    layoutCodes.put(com.dallenia.tracker.R.layout.fragment_healing_mode_intro_dialog, LAYOUT_FRAGMENTHEALINGMODEINTRODIALOG);
    layoutCodes.put(com.dallenia.tracker.R.layout.fragment_healing_onboarding, LAYOUT_FRAGMENTHEALINGONBOARDING);
    layoutCodes.put(com.dallenia.tracker.R.layout.fragment_symptoms, LAYOUT_FRAGMENTSYMPTOMS);
    layoutCodes.put(com.dallenia.tracker.R.layout.fragment_tracker, LAYOUT_FRAGMENTTRACKER);
    layoutCodes.put(com.dallenia.tracker.R.layout.fragment_tracker_config, LAYOUT_FRAGMENTTRACKERCONFIG);
    layoutCodes.put(com.dallenia.tracker.R.layout.fragment_tracker_controller, LAYOUT_FRAGMENTTRACKERCONTROLLER);
    layoutCodes.put(com.dallenia.tracker.R.layout.fragment_update_baby_status, LAYOUT_FRAGMENTUPDATEBABYSTATUS);
    layoutCodes.put(com.dallenia.tracker.R.layout.layout_tracker_create_profile, LAYOUT_LAYOUTTRACKERCREATEPROFILE);
    layoutCodes.put(com.dallenia.tracker.R.layout.layout_tracker_toolbar, LAYOUT_LAYOUTTRACKERTOOLBAR);
    layoutCodes.put(com.dallenia.tracker.R.layout.layout_tracker_widget_create_profile, LAYOUT_LAYOUTTRACKERWIDGETCREATEPROFILE);
    layoutCodes.put(com.dallenia.tracker.R.layout.row_content_tag, LAYOUT_ROWCONTENTTAG);
    layoutCodes.put(com.dallenia.tracker.R.layout.row_generic_image_card_view_model, LAYOUT_ROWGENERICIMAGECARDVIEWMODEL);
    layoutCodes.put(com.dallenia.tracker.R.layout.row_healing_checklist, LAYOUT_ROWHEALINGCHECKLIST);
    layoutCodes.put(com.dallenia.tracker.R.layout.row_healing_quotes, LAYOUT_ROWHEALINGQUOTES);
    layoutCodes.put(com.dallenia.tracker.R.layout.row_preg_kid_profile, LAYOUT_ROWPREGKIDPROFILE);
    layoutCodes.put(com.dallenia.tracker.R.layout.row_pregnancy_trimester, LAYOUT_ROWPREGNANCYTRIMESTER);
    layoutCodes.put(com.dallenia.tracker.R.layout.row_symptom_detail, LAYOUT_ROWSYMPTOMDETAIL);
    layoutCodes.put(com.dallenia.tracker.R.layout.row_tracker_tagging_card, LAYOUT_ROWTRACKERTAGGINGCARD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dallenia.privario.DataBinderMapperImpl());
    result.add(new com.dallenia.profile.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from layoutCodes, such as one owned by another module, gives 0 here, which
    // skips the whole block and returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // are not required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag that is not a String, or a String
      // meant for another layout, fails the check instead of throwing ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFORM: {
          // Example: a view inflated from activity_form must carry the tag
          // "layout/activity_form_0", and the binding built for it is
          // ContentFrameErrorBindingImpl, so the binding class name need not match the layout
          // name.
          if ("layout/activity_form_0".equals(tag)) {
            return new ContentFrameErrorBindingImpl(component, view);
          }
          // A layout known here whose root tag does not match is an error rather than a null
          // result, and the message includes the tag that was received.
          throw new IllegalArgumentException("The tag for activity_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALINGFROMLOSSDIALOG: {
          if ("layout/fragment_healing_from_loss_dialog_0".equals(tag)) {
            return new ActionButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_healing_from_loss_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALINGMODEINTRODIALOG: {
          if ("layout/fragment_healing_mode_intro_dialog_0".equals(tag)) {
            return new PromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_healing_mode_intro_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALINGONBOARDING: {
          if ("layout/fragment_healing_onboarding_0".equals(tag)) {
            return new FragmentHealingOnboardingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_healing_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYMPTOMS: {
          if ("layout/fragment_symptoms_0".equals(tag)) {
            return new CollapsingBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_symptoms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKER: {
          if ("layout/fragment_tracker_0".equals(tag)) {
            return new ToolbarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tracker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKERCONFIG: {
          if ("layout/fragment_tracker_config_0".equals(tag)) {
            return new ButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tracker_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKERCONTROLLER: {
          if ("layout/fragment_tracker_controller_0".equals(tag)) {
            return new FragmentTrackerControllerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tracker_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEBABYSTATUS: {
          if ("layout/fragment_update_baby_status_0".equals(tag)) {
            return new FragmentUpdateBabyStatusBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_baby_status is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRACKERCREATEPROFILE: {
          if ("layout/layout_tracker_create_profile_0".equals(tag)) {
            return new LayoutTrackerCreateProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tracker_create_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRACKERTOOLBAR: {
          if ("layout/layout_tracker_toolbar_0".equals(tag)) {
            return new LayoutTrackerToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tracker_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRACKERWIDGETCREATEPROFILE: {
          if ("layout/layout_tracker_widget_create_profile_0".equals(tag)) {
            return new LayoutTrackerWidgetCreateProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tracker_widget_create_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONTENTTAG: {
          if ("layout/row_content_tag_0".equals(tag)) {
            return new RowContentTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_content_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWGENERICIMAGECARDVIEWMODEL: {
          if ("layout/row_generic_image_card_view_model_0".equals(tag)) {
            return new ActionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_generic_image_card_view_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWHEALINGCHECKLIST: {
          if ("layout/row_healing_checklist_0".equals(tag)) {
            return new ChecklistCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_healing_checklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWHEALINGQUOTES: {
          if ("layout/row_healing_quotes_0".equals(tag)) {
            return new QuoteCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_healing_quotes is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPREGKIDPROFILE: {
          if ("layout/row_preg_kid_profile_0".equals(tag)) {
            return new RowPregCymeVioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_preg_kid_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPREGNANCYTRIMESTER: {
          if ("layout/row_pregnancy_trimester_0".equals(tag)) {
            return new RowPregnancyTrimesterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_pregnancy_trimester is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSYMPTOMDETAIL: {
          if ("layout/row_symptom_detail_0".equals(tag)) {
            return new SymptomItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_symptom_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTRACKERTAGGINGCARD: {
          if ("layout/row_tracker_tagging_card_0".equals(tag)) {
            return new FlowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_tracker_tagging_card is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes has no entry for layoutId, because every handled code either
    // returns a binding or throws inside the switch.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers need to test only for 0.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/row_content_tag_0" yields R.layout.row_content_tag; passed back to
    // getDataBinder, that id selects the RowContentTagBinding case. The null test on the next line
    // guards the unboxing of a missing key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For a known layoutId, a tagged first view falls through to null,
      // while an untagged first view throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, so any id outside 0 to 12 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Maps binding variable ids 0 to 12 to their names, with id 0 as "_all"; the capacity of 13
   * equals the number of entries put below.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "data");
      sKeys.put(3, "errorModel");
      sKeys.put(4, "group");
      sKeys.put(5, "group1");
      sKeys.put(6, "ind");
      sKeys.put(7, "listener");
      sKeys.put(8, "previewModel");
      sKeys.put(9, "question");
      sKeys.put(10, "reaction");
      sKeys.put(11, "alrato");
      sKeys.put(12, "viewModel");
    }
  }

  /**
   * Keys are the exact tag strings getDataBinder compares against, one for each handled layout.
   * Each maps back to the resource id that layoutCodes is keyed on, so the two tables and the
   * switch cover the same 20 layouts.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key is "layout/" plus the layout name plus the "_0" suffix, the same form that every
      // tag check in getDataBinder requires.
      sKeys.put("layout/activity_form_0", com.dallenia.tracker.R.layout.activity_form);
      sKeys.put("layout/fragment_healing_from_loss_dialog_0", com.dallenia.tracker.R.layout.fragment_healing_from_loss_dialog);
      sKeys.put("layout/fragment_healing_mode_intro_dialog_0", com.dallenia.tracker.R.layout.fragment_healing_mode_intro_dialog);
      sKeys.put("layout/fragment_healing_onboarding_0", com.dallenia.tracker.R.layout.fragment_healing_onboarding);
      sKeys.put("layout/fragment_symptoms_0", com.dallenia.tracker.R.layout.fragment_symptoms);
      sKeys.put("layout/fragment_tracker_0", com.dallenia.tracker.R.layout.fragment_tracker);
      sKeys.put("layout/fragment_tracker_config_0", com.dallenia.tracker.R.layout.fragment_tracker_config);
      sKeys.put("layout/fragment_tracker_controller_0", com.dallenia.tracker.R.layout.fragment_tracker_controller);
      sKeys.put("layout/fragment_update_baby_status_0", com.dallenia.tracker.R.layout.fragment_update_baby_status);
      sKeys.put("layout/layout_tracker_create_profile_0", com.dallenia.tracker.R.layout.layout_tracker_create_profile);
      sKeys.put("layout/layout_tracker_toolbar_0", com.dallenia.tracker.R.layout.layout_tracker_toolbar);
      sKeys.put("layout/layout_tracker_widget_create_profile_0", com.dallenia.tracker.R.layout.layout_tracker_widget_create_profile);
      sKeys.put("layout/row_content_tag_0", com.dallenia.tracker.R.layout.row_content_tag);
      sKeys.put("layout/row_generic_image_card_view_model_0", com.dallenia.tracker.R.layout.row_generic_image_card_view_model);
      sKeys.put("layout/row_healing_checklist_0", com.dallenia.tracker.R.layout.row_healing_checklist);
      sKeys.put("layout/row_healing_quotes_0", com.dallenia.tracker.R.layout.row_healing_quotes);
      sKeys.put("layout/row_preg_kid_profile_0", com.dallenia.tracker.R.layout.row_preg_kid_profile);
      sKeys.put("layout/row_pregnancy_trimester_0", com.dallenia.tracker.R.layout.row_pregnancy_trimester);
      sKeys.put("layout/row_symptom_detail_0", com.dallenia.tracker.R.layout.row_symptom_detail);
      sKeys.put("layout/row_tracker_tagging_card_0", com.dallenia.tracker.R.layout.row_tracker_tagging_card);
    }
  }
}
