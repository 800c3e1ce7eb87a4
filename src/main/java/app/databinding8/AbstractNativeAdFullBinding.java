/*
 * Base binding for a full native ad card. It stores the ad's text views, call-to-action button,
 * NativeAdView, content layout and progress bar, plus two nested bindings for the app-info strip
 * and the media block. The constructor sets all of these once as final fields. Two mutable slots,
 * an AdViewModel and a NativeAdLoader, start null and are written by a subclass's setters, which
 * decide whether a rebind follows.
 */
package app.databinding8;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ads.viewmodel.AdViewModel;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

import nativeads.NativeAdLoader;

public abstract class AbstractNativeAdFullBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView categoryLabel;

  @NonNull
  public final MaterialButton callToActionButton;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView headlineText;

  /**
   * The nested bindings are ViewDataBinding objects, not views, so the included layouts' own views
   * are reached through them.
   */
  @NonNull
  public final AbstractAdAppInfoBinding adBottomBinding;

  @NonNull
  public final AbstractCommonMediaViewBinding mediaViewBinding;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stays null until a subclass setter runs; code reading it must allow for that.
   */
  public AdViewModel mViewModel;

  public NativeAdLoader mListener;

  public AbstractNativeAdFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView categoryLabel, MaterialButton callToActionButton,
      AppCompatTextView bodyText, NativeAdView nativeAdView, ConstraintLayout contentLayout,
      AppCompatTextView headlineText, AbstractAdAppInfoBinding adBottomBinding,
      AbstractCommonMediaViewBinding mediaViewBinding, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryLabel = categoryLabel;
    this.callToActionButton = callToActionButton;
    this.bodyText = bodyText;
    this.nativeAdView = nativeAdView;
    this.contentLayout = contentLayout;
    this.headlineText = headlineText;
    this.adBottomBinding = adBottomBinding;
    this.mediaViewBinding = mediaViewBinding;
    this.progressBar = progressBar;
  }
}
