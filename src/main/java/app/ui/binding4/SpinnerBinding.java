/*
 * Pairs an AppCompatSpinner with an emoji text label and a CommunityRepTitleModel slot. The class
 * is abstract, so a subclass fills in both views.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.CommunityRepTitleModel;

public abstract class SpinnerBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final EmojiAppCompatTextView label;

  /**
   * This class never sets it, so it is null until assigned elsewhere.
   */
  public CommunityRepTitleModel mModel;

  public SpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner spinner, EmojiAppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
    this.label = label;
  }
}
