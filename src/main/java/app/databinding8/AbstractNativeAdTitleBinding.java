/*
 * Base binding for a native ad card with a custom title view. It keeps text views, a button, the
 * NativeAdView, content layout and progress bar, plus one nested media binding and no app-info
 * binding. Views are final and set once by the constructor. The mutable slot holds a
 * TrackerNativeAdViewModel and starts null.
 */
package app.databinding8;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ads.viewmodel.TrackerNativeAdViewModel;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.dallenia.tapassets.CustomTitleTextView;

public abstract class AbstractNativeAdTitleBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView categoryLabel;

  @NonNull
  public final MaterialButton callToActionButton;

  /**
   * A CustomTitleTextView rather than a plain text view; the subclass sets its left bar colour at
   * bind time.
   */
  @NonNull
  public final CustomTitleTextView titleView;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView headlineText;

  @NonNull
  public final AbstractCommonMediaViewBinding mediaViewBinding;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Null until set; the subclass reads its position and passes it to the title view when binding.
   */
  public TrackerNativeAdViewModel mViewModel;

  public AbstractNativeAdTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView categoryLabel, MaterialButton callToActionButton,
      CustomTitleTextView titleView, NativeAdView nativeAdView, ConstraintLayout contentLayout,
      AppCompatTextView headlineText, AbstractCommonMediaViewBinding mediaViewBinding,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryLabel = categoryLabel;
    this.callToActionButton = callToActionButton;
    this.titleView = titleView;
    this.nativeAdView = nativeAdView;
    this.contentLayout = contentLayout;
    this.headlineText = headlineText;
    this.mediaViewBinding = mediaViewBinding;
    this.progressBar = progressBar;
  }
}
