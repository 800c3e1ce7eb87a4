/*
 * Abstract binding for an option row holding a layout and two text views, all final and set once
 * in the constructor, plus a public SearchResultViewModel field that this class never reads or
 * sets.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.community.rows.SearchResultViewModel;

public abstract class PollOptionBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat optionLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  public SearchResultViewModel mOptionState;

  public PollOptionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat optionLayout, AppCompatTextView labelText, AppCompatTextView valueText) {
    // Hands the component, root and observable-field count to ViewDataBinding, then stores the
    // three views as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.optionLayout = optionLayout;
    this.labelText = labelText;
    this.valueText = valueText;
  }
}
