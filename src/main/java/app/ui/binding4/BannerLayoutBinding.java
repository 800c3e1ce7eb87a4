/*
 * Abstract binding for a ViewPager and page indicator layout. BannerLayoutBindingImpl supplies
 * both views and fills mBannerModel through setModel.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import app.community.rows.ParentPromoBannerViewModel;

public abstract class BannerLayoutBinding extends ViewDataBinding {
  @NonNull public final ViewPager bannerPager;

  @NonNull public final PageIndicatorView pageIndicator;

  /**
   * The subclass reads this in executeBindings and hands it, possibly null, to
   * ParentPromoBannerViewModel.bindBanner.
   */
  public ParentPromoBannerViewModel mBannerModel;

  public BannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager bannerPager, PageIndicatorView pageIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.pageIndicator = pageIndicator;
  }


}
