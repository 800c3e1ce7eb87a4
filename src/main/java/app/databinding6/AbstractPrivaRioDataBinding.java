/*
 * Abstract binding base for the main photo-editing screen. It holds twelve final references:
 * eleven views, including the cropper, multitouch MotionView, sliding panel, two lists, tabs and
 * pager, plus the binding object of an included toolbar layout. The constructor parameters are
 * named differently from the fields they fill, for example stickerList fills stickerRecyclerView
 * and previewImage fills imgFrame. A caller must therefore match them strictly by position.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.dallenia.privario.multitouch.MotionView;
import com.dallenia.privario.ui.custom.CropperView;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.databinding5.ToolbarOnlyBindingBase;

public abstract class AbstractPrivaRioDataBinding extends ViewDataBinding {
  // views

  @NonNull
  public final ToolbarOnlyBindingBase appBarLayout;
  @NonNull
  public final CropperView cropImageView;
  @NonNull
  public final CustomRecyclerview stickerRecyclerView;
  @NonNull
  public final ImageView originalImage;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final FrameLayout mainStickerOuterFrame;
  @NonNull
  public final MotionView motionView;
  @NonNull
  public final ImageView imgFrame;
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;
  @NonNull
  public final CustomRecyclerview frameRecyclerView;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;

  // constructor
  public AbstractPrivaRioDataBinding(Object bindingComponent, View root, int localFieldCount
      , ToolbarOnlyBindingBase toolbarBinding, CropperView cropperView
      , CustomRecyclerview stickerList, ImageView galleryImage
      , CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, MotionView motionView
      , ImageView previewImage, SlidingUpPanelLayout slidingPanel, CustomRecyclerview bottomList
      , TabLayout tabLayout, ViewPager viewPager) {
    // The superclass constructor runs first. After it, each assignment copies one positional
    // argument into its final field.
    super(bindingComponent, root, localFieldCount);
    // appBarLayout is the nested ToolbarOnlyBindingBase binding, not a View, so the toolbar's own
    // views are reached through that binding object.
    this.appBarLayout = toolbarBinding;
    this.cropImageView = cropperView;
    this.stickerRecyclerView = stickerList;
    this.originalImage = galleryImage;
    this.coordinatorLayout = coordinatorLayout;
    this.mainStickerOuterFrame = frameLayout;
    this.motionView = motionView;
    this.imgFrame = previewImage;
    this.slidingLayout = slidingPanel;
    this.frameRecyclerView = bottomList;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
