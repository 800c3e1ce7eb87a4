/*
 * Declares typed, final access to the redeem-credits screen's two cards, their icons, the title
 * and subtitle texts and three guidelines. It also holds the RedeemCreditsViewModel that a
 * subclass binds into them. A subclass finds the views and passes them once to the constructor,
 * which forwards the binding component, root and field count to ViewDataBinding and then stores
 * each view.
 */
package app.vip.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.interactions.RedeemCreditsViewModel;

public abstract class RedeemCreditsBaseBinding extends ViewDataBinding {

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  public RedeemCreditsViewModel mViewModel;

  @NonNull
  public final Guideline cardGuideline;

  @NonNull
  public final Guideline cardHistoryGuideline;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView historyIconView;

  @NonNull
  public final MaterialCardView redeemCard;

  @NonNull
  public final MaterialCardView historyCard;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  /**
   * The parameter order differs from the subclass's slot order, so each argument must match the
   * slot cast for it there.
   */
  public RedeemCreditsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline cardGuideline, Guideline cardHistoryGuideline, Guideline guideline,
      AppCompatImageView iconView, AppCompatImageView historyIconView,
      MaterialCardView redeemCard, MaterialCardView historyCard, AppCompatTextView titleView,
      AppCompatTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardGuideline = cardGuideline;
    this.cardHistoryGuideline = cardHistoryGuideline;
    this.guideline = guideline;
    this.iconView = iconView;
    this.historyIconView = historyIconView;
    this.redeemCard = redeemCard;
    this.historyCard = historyCard;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
