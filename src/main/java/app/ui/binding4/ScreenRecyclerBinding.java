/*
 * Holds a screen with a title, a recycler view and two divider views under a ConstraintLayout
 * root, plus an included error layout kept as its own binding. It declares no model slot and no
 * abstract methods. What it shows is therefore left entirely to a subclass.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import error.ErrorLayoutBinding;

public abstract class ScreenRecyclerBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A nested binding, not a view. Its own views are reached through this object.
   */
  @NonNull
  public final ErrorLayoutBinding layoutError;

  @NonNull
  public final EmojiAppCompatTextView title;

  @NonNull
  public final CustomRecyclerview recyclerView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  public ScreenRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ErrorLayoutBinding layoutError, EmojiAppCompatTextView title,
      CustomRecyclerview recyclerView, View topDivider, View bottomDivider) {
    // The field count goes to the base class; the six arguments are stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.layoutError = layoutError;
    this.title = title;
    this.recyclerView = recyclerView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
