/*
 * Base binding for an app bar screen: a subclass constructor passes in the app bar, a content
 * container, a toolbar and a title text view, and the final fields keep them from then on. It
 * declares no view-model variable.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractAppBarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  public AbstractAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout contentContainer, Toolbar toolbar,
      AppCompatTextView titleText) {
    // ViewDataBinding uses the local field count to size its table of observables a subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
