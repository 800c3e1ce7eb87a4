/*
 * Builds the binding objects for fourteen photo and sticker layouts, each from a root view that
 * carries the expected "layout/<name>_0" tag. A layout resource id is reduced to a local number
 * from 1 to 14 by INTERNAL_LAYOUT_ID_LOOKUP, and the switch in getDataBinder compares the tag and
 * constructs the binding for that number. PrivarioLayoutTags supplies the reverse path from tag
 * string to resource id for getLayoutId, and PrivarioBrIds supplies variable names for
 * convertBrIdToString. All tables are static, filled once when the class loads and read-only after
 * that.
 */
package com.dallenia.privario;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

import app.databinding6.ImageDataBindingImpl;
import app.databinding6.PermissionDataBindingImpl;
import app.databinding6.FrameRowBinding;
import app.databinding6.MoreFramesRowBinding;
import app.databinding6.NoFrameRowBinding;
import app.databinding6.PhotoGalleryGridRowBinding;
import app.databinding6.PrivarioStickersBinding;
import app.databinding6.ShareDataBindingImpl;
import app.databinding6.StickerCategoryRowBinding;
import app.databinding6.StickerCommentDataBindingImpl;
import app.databinding6.StickerRowBinding;
import app.databinding6.StickersV2Binding;
import app.databinding6.TakePicRowBinding;
import app.databinding6.UnlockStickerCategoryDialogBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fourteen layouts are registered in four places that must agree: the constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder and PrivarioLayoutTags. Binding class
 * names do not follow layout names; for instance, activity_photo_booth_v2 builds
 * PermissionDataBindingImpl. The switch is the only place that records each pairing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers begin at 1 because the lookup returns 0 for an id it does not hold, and 0 must
   * never select a case.
   */
  private static final int LAYOUT_ACTIVITYPHOTOBOOTHV2 = 1;

  private static final int LAYOUT_ACTIVITYPOSTPHOTO2 = 2;

  private static final int LAYOUT_ACTIVITYSTICKERCOMMENT = 3;

  private static final int LAYOUT_ACTIVITYSTICKERSV2 = 4;

  private static final int LAYOUT_FRAGMENTPHOTOBOOTHSTICKERS = 5;

  /**
   * The constant name, like its layout name, is spelled "frament"; the tag strings and R.layout
   * entry must use that same spelling for a match.
   */
  private static final int LAYOUT_FRAMENTPBUNLOCKSTICKERCATEGORYDIALOG = 6;

  private static final int LAYOUT_ROWFRAME = 7;

  private static final int LAYOUT_ROWMOREFRAMES = 8;

  private static final int LAYOUT_ROWNOFRAME = 9;

  private static final int LAYOUT_ROWPHOTOGALLERYGRID = 10;

  private static final int LAYOUT_ROWSTICKER = 11;

  private static final int LAYOUT_ROWSTICKERCATEGORY = 12;

  private static final int LAYOUT_ROWTAKEPIC = 13;

  private static final int LAYOUT_STICKERITEM = 14;

  /**
   * Public and mutable; a put from outside would change which case an id reaches.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // If two PrivarioLayoutIds values were equal, the later put would overwrite the earlier one,
    // and that layout would reach the wrong case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_booth_v2, LAYOUT_ACTIVITYPHOTOBOOTHV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_photo_2, LAYOUT_ACTIVITYPOSTPHOTO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sticker_comment, LAYOUT_ACTIVITYSTICKERCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stickers_v2, LAYOUT_ACTIVITYSTICKERSV2);
    // This constant's name differs from its layout, fragment_privario_stickers. Only the number
    // links the two, so the switch case and the tag string must both stay paired with 5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privario_stickers, LAYOUT_FRAGMENTPHOTOBOOTHSTICKERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_pb_unlock_sticker_category_dialog, LAYOUT_FRAMENTPBUNLOCKSTICKERCATEGORYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_frame, LAYOUT_ROWFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_more_frames, LAYOUT_ROWMOREFRAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_no_frame, LAYOUT_ROWNOFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_photo_gallery_grid, LAYOUT_ROWPHOTOGALLERYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sticker, LAYOUT_ROWSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sticker_category, LAYOUT_ROWSTICKERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_take_pic, LAYOUT_ROWTAKEPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_item, LAYOUT_STICKERITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the base adapters mapper is listed; the 3 is just an initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the lookup gives 0, skips the tag check entirely and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so any registered layout whose root has no tag fails
      // with a RuntimeException whatever its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYPHOTOBOOTHV2: {
          // Example: R.layout.activity_photo_booth_v2 maps to 1, and only the exact tag
          // "layout/activity_photo_booth_v2_0" passes. A tag with another suffix, such as "_1",
          // throws the IllegalArgumentException below.
          if ("layout/activity_photo_booth_v2_0".equals(tag)) {
            return new PermissionDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_booth_v2 is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPOSTPHOTO2: {
          if ("layout/activity_post_photo_2_0".equals(tag)) {
            return new ShareDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_photo_2 is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSTICKERCOMMENT: {
          if ("layout/activity_sticker_comment_0".equals(tag)) {
            return new StickerCommentDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sticker_comment is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSTICKERSV2: {
          if ("layout/activity_stickers_v2_0".equals(tag)) {
            return new StickersV2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stickers_v2 is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPHOTOBOOTHSTICKERS: {
          if ("layout/fragment_privario_stickers_0".equals(tag)) {
            return new PrivarioStickersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privario_stickers is invalid. Received: " + tag);
        }
        case LAYOUT_FRAMENTPBUNLOCKSTICKERCATEGORYDIALOG: {
          if ("layout/frament_pb_unlock_sticker_category_dialog_0".equals(tag)) {
            return new UnlockStickerCategoryDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_pb_unlock_sticker_category_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_ROWFRAME: {
          if ("layout/row_frame_0".equals(tag)) {
            return new FrameRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_frame is invalid. Received: " + tag);
        }
        case LAYOUT_ROWMOREFRAMES: {
          if ("layout/row_more_frames_0".equals(tag)) {
            return new MoreFramesRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_more_frames is invalid. Received: " + tag);
        }
        case LAYOUT_ROWNOFRAME: {
          if ("layout/row_no_frame_0".equals(tag)) {
            return new NoFrameRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_no_frame is invalid. Received: " + tag);
        }
        case LAYOUT_ROWPHOTOGALLERYGRID: {
          if ("layout/row_photo_gallery_grid_0".equals(tag)) {
            return new PhotoGalleryGridRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_photo_gallery_grid is invalid. Received: " + tag);
        }
        case LAYOUT_ROWSTICKER: {
          if ("layout/row_sticker_0".equals(tag)) {
            return new StickerRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_sticker is invalid. Received: " + tag);
        }
        case LAYOUT_ROWSTICKERCATEGORY: {
          if ("layout/row_sticker_category_0".equals(tag)) {
            return new StickerCategoryRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_sticker_category is invalid. Received: " + tag);
        }
        case LAYOUT_ROWTAKEPIC: {
          if ("layout/row_take_pic_0".equals(tag)) {
            return new TakePicRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_take_pic is invalid. Received: " + tag);
        }
        // Example: R.layout.sticker_item maps to 14 and, with tag "layout/sticker_item_0", yields
        // an ImageDataBindingImpl.
        case LAYOUT_STICKERITEM: {
          if ("layout/sticker_item_0".equals(tag)) {
            return new ImageDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sticker_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids the lookup does not hold, since each case either returns a binding or
    // throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // Unboxing would fail on a missing key, so the null check turns an unknown tag into 0.
    Integer tmpVal = PrivarioLayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even for one of the fourteen layouts this overload constructs no binding: it throws only
    // when views[0] has no tag, and otherwise returns null.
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
    // Ids 0 to 4 are defined; any other id gives null from SparseArray.get.
    return PrivarioBrIds.brIdNames.get(localId);
  }

  public static class PrivarioBrIds {
    /**
     * Keys are binding variable ids, with "_all" at 0.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<>(5);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "activity");
      brIdNames.put(2, "data");
      brIdNames.put(3, "group");
      brIdNames.put(4, "viewModel");
    }
  }

  public static class PrivarioLayoutTags {
    /**
     * Each key is a layout name wrapped as "layout/<name>_0", matching the strings the switch
     * compares against.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(14);

    static {
      tagToLayoutId.put("layout/activity_photo_booth_v2_0", R.layout.activity_photo_booth_v2);
      tagToLayoutId.put("layout/activity_post_photo_2_0", R.layout.activity_post_photo_2);
      tagToLayoutId.put("layout/activity_sticker_comment_0", R.layout.activity_sticker_comment);
      tagToLayoutId.put("layout/activity_stickers_v2_0", R.layout.activity_stickers_v2);
      tagToLayoutId.put("layout/fragment_privario_stickers_0", R.layout.fragment_privario_stickers);
      tagToLayoutId.put("layout/frament_pb_unlock_sticker_category_dialog_0", R.layout.frament_pb_unlock_sticker_category_dialog);
      tagToLayoutId.put("layout/row_frame_0", R.layout.row_frame);
      tagToLayoutId.put("layout/row_more_frames_0", R.layout.row_more_frames);
      tagToLayoutId.put("layout/row_no_frame_0", R.layout.row_no_frame);
      tagToLayoutId.put("layout/row_photo_gallery_grid_0", R.layout.row_photo_gallery_grid);
      tagToLayoutId.put("layout/row_sticker_0", R.layout.row_sticker);
      tagToLayoutId.put("layout/row_sticker_category_0", R.layout.row_sticker_category);
      tagToLayoutId.put("layout/row_take_pic_0", R.layout.row_take_pic);
      tagToLayoutId.put("layout/sticker_item_0", R.layout.sticker_item);
    }
  }
}
