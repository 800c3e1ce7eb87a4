/*
 * Base binding for a small native ad card. It stores text views, a button, the NativeAdView,
 * content layout, progress bar and a title text view, plus nested app-info and media bindings.
 * Views and nested bindings are final and set once by the constructor. The mutable slot holds an
 * AdTitleViewModel and starts null.
 */
package app.databinding8;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ads.viewmodel.AdTitleViewModel;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public abstract class AbstractNativeAdSmallBinding extends ViewDataBinding {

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

  /**
   * Holds the same nested type as adBottomBinding in the full and media bindings, but under a
   * different name.
   */
  @NonNull
  public final AbstractAdAppInfoBinding adAppInfoBinding;

  @NonNull
  public final AbstractCommonMediaViewBinding mediaViewBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  public AdTitleViewModel mViewModel;

  /**
   * The nested bindings come before the progress bar and title in the argument list, so callers
   * must follow this order rather than the full binding's.
   */
  public AbstractNativeAdSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView categoryLabel, MaterialButton callToActionButton,
      AppCompatTextView bodyText, NativeAdView nativeAdView, ConstraintLayout contentLayout,
      AbstractAdAppInfoBinding adAppInfoBinding, AbstractCommonMediaViewBinding mediaViewBinding,
      ProgressBar progressBar, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryLabel = categoryLabel;
    this.callToActionButton = callToActionButton;
    this.bodyText = bodyText;
    this.nativeAdView = nativeAdView;
    this.contentLayout = contentLayout;
    this.adAppInfoBinding = adAppInfoBinding;
    this.mediaViewBinding = mediaViewBinding;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }
}
