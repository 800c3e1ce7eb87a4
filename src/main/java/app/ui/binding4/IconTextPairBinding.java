/*
 * Keeps typed references to two image views and two text views, along with an ExpertAskQuestionRow
 * model slot. The class is abstract, so a subclass supplies the views and writes their values.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.ExpertAskQuestionRow;

public abstract class IconTextPairBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView rightText;

  /**
   * This class never assigns it, so it remains null until set from outside.
   */
  public ExpertAskQuestionRow mModel;

  public IconTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView leftText,
      AppCompatTextView rightText) {
    // Only the field count reaches the base class; every view goes straight into its matching
    // final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
