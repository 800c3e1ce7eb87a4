/*
 * Abstract data-binding holder for a list layout. It keeps final references to an icon, a label,
 * two divider views, an actions container, the root ConstraintLayout and a CustomRecyclerview,
 * plus a nested ErrorLayoutBinding for an included layout. A subclass supplies all of these
 * through the constructor, which forwards the binding component, root and tracked-field count to
 * ViewDataBinding before storing them. The mutable mViewModel field holds the bound
 * BaseErrorViewModel.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import error.ErrorLayoutBinding;
import viewmodel.BaseErrorViewModel;

public abstract class ConstraintListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ErrorLayoutBinding contentBinding;

  @NonNull
  public final CustomRecyclerview recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat actionsLayout;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Not final and never assigned in this class; it stays null until something else sets it.
   */
  public BaseErrorViewModel mViewModel;

  public ConstraintListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, ErrorLayoutBinding contentBinding, CustomRecyclerview recyclerView,
      ConstraintLayout rootLayout, LinearLayoutCompat actionsLayout, AppCompatTextView label,
      View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.contentBinding = contentBinding;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.actionsLayout = actionsLayout;
    this.label = label;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
