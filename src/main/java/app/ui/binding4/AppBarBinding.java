/*
 * Holds typed references to the views of an app bar layout, so callers reach the toolbar and title
 * without finding them by id.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView title;

  public AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout container, Toolbar toolbar, AppCompatTextView title) {
    // The base class gets the binding component, the root view and the count of observable fields.
    // The view fields are assigned only after that call, so none of them is set while the base
    // constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.toolbar = toolbar;
    this.title = title;
  }
}
