/*
 * Holds typed, final handles for a web page screen: a nested toolbar binding, a web view with two
 * progress bars, a card with an icon, texts and a button, and a nested error layout binding. It
 * also holds a mutable error view model field. The constructor forwards the component, root and
 * field count to ViewDataBinding and stores each supplied view. It then fills second fields that
 * point at the same card, button, icon and progress bar, and at the web view's parent, so either
 * name reaches the same view.
 */
package app.vip.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.databinding5.ToolbarOnlyBindingBase;
import error.ErrorLayoutBinding;
import viewmodel.BaseErrorViewModel;

public abstract class WebPageBaseBinding extends ViewDataBinding {

  public BaseErrorViewModel mWebViewModel;

  @NonNull
  public final ToolbarOnlyBindingBase toolbar;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialButton button;

  /**
   * This is a nested binding for the included error layout, not a plain view.
   */
  @NonNull
  public final ErrorLayoutBinding statusView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final WebView webView;

  /** The names the content creator job page (ContentCreatorDetailFragment) gives the apply bar, its button, reward icon and progress, and the web page's frame. */
  public final MaterialCardView bottomLayout;
  public final MaterialButton btnApply;
  public final AppCompatImageView pointImg;
  public final ProgressBar progressBtn;
  public final View lytWebView;

  public WebPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarOnlyBindingBase toolbar, MaterialCardView cardView, MaterialButton button,
      ErrorLayoutBinding statusView, ConstraintLayout rootLayout, AppCompatImageView imageView,
      AppCompatTextView titleText, ProgressBar progressBar, ProgressBar loadingBar,
      AppCompatTextView subtitleText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.cardView = cardView;
    this.button = button;
    this.statusView = statusView;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.subtitleText = subtitleText;
    this.webView = webView;
    // These are aliases, not copies: each name refers to the same object as its source field, and
    // progressBtn is loadingBar, not progressBar.
    this.bottomLayout = cardView;
    this.btnApply = button;
    this.pointImg = imageView;
    this.progressBtn = loadingBar;
    // webView must be non-null here because its parent is read; lytWebView is whatever parent it
    // has when the binding is built.
    this.lytWebView = (View) webView.getParent();
  }
}
