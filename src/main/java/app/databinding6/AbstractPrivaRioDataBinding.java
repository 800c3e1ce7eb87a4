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

/**
 * Photo booth screen views. The toolbar is held as an included binding.
 */
public abstract class AbstractPrivaRioDataBinding extends ViewDataBinding {
  // views

  @NonNull
  public final ToolbarOnlyBindingBase toolbarBinding;
  @NonNull
  public final CropperView cropperView;
  @NonNull
  public final CustomRecyclerview stickerList;
  @NonNull
  public final ImageView galleryImage;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final MotionView motionView;
  @NonNull
  public final ImageView previewImage;
  @NonNull
  public final SlidingUpPanelLayout slidingPanel;
  @NonNull
  public final CustomRecyclerview bottomList;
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
    // Each argument is stored as passed with no lookup. The subclass must supply views in this
    // exact parameter order, and the two CustomRecyclerview and two ImageView parameters are easy
    // to swap unnoticed.
    super(bindingComponent, root, localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.cropperView = cropperView;
    this.stickerList = stickerList;
    this.galleryImage = galleryImage;
    this.coordinatorLayout = coordinatorLayout;
    this.frameLayout = frameLayout;
    this.motionView = motionView;
    this.previewImage = previewImage;
    this.slidingPanel = slidingPanel;
    this.bottomList = bottomList;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
