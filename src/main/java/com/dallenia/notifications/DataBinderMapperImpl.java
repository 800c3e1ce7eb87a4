/*
 * Builds the generated binding objects for two notification row layouts and translates between
 * layout ids, view tags and binding variable names. A layout resource id is first turned into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP. Then the root view's tag must equal the
 * matching "layout/<name>_0" string before a binding is constructed. NotificationLayoutTags maps
 * the other way, from tag to resource id, and NotificationBrIds turns variable ids into names;
 * every table is filled once in a static initializer.
 */
package com.dallenia.notifications;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;
import notificationbinding.NotificationCustomBinding;
import notificationbinding.NotificationWelcomeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ROWNOTIFICATIONCUSTOM = 1;

  private static final int LAYOUT_ROWNOTIFICATIONWELCOME = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_notification_custom, LAYOUT_ROWNOTIFICATIONCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_notification_welcome, LAYOUT_ROWNOTIFICATIONWELCOME);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The 4 is only an initial capacity; the list holds a single mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.row_notification_welcome gives 2, so the tag must be
    // "layout/row_notification_welcome_0" or an IllegalArgumentException names the tag received;
    // an unregistered id gives 0 and reaches the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_ROWNOTIFICATIONCUSTOM: {
          if ("layout/row_notification_custom_0".equals(tag)) {
            return new NotificationCustomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_notification_custom is invalid. Received: " + tag);
        }
        case LAYOUT_ROWNOTIFICATIONWELCOME: {
          if ("layout/row_notification_welcome_0".equals(tag)) {
            return new NotificationWelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_notification_welcome is invalid. Received: " + tag);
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
    // A null tag and an unknown tag both give 0, so a caller cannot tell them apart.
    Integer tmpVal = NotificationLayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // For a registered layout this overload only demands a tag on views[0]; it constructs no
    // binding and returns null in every case.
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
    // SparseArray.get yields null for any id outside 0 to 5.
    String tmpVal = NotificationBrIds.brIdNames.get(localId);
    return tmpVal;
  }

  public static class NotificationBrIds {
    public static final SparseArray<String> brIdNames = new SparseArray<>(6);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "activity");
      brIdNames.put(2, "data");
      brIdNames.put(3, "group");
      brIdNames.put(4, "group1");
      brIdNames.put(5, "viewModel");
    }
  }

  public static class NotificationLayoutTags {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(2);

    static {
      tagToLayoutId.put("layout/row_notification_custom_0", R.layout.row_notification_custom);
      tagToLayoutId.put("layout/row_notification_welcome_0", R.layout.row_notification_welcome);
    }
  }
}
