/*
 * Gives typed, final access to the credit balance screen's app bar, toolbar, title text, credit
 * container and balance text. A subclass finds these views and supplies them once through the
 * constructor. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding before storing them.
 */
package app.vip.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class CreditBalanceBaseBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatTextView creditBalanceText;

  @NonNull
  public final LinearLayout creditContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass decides which mapped slot feeds each parameter.
   */
  public CreditBalanceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatTextView creditBalanceText, LinearLayout creditContainer,
      AppCompatTextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.creditBalanceText = creditBalanceText;
    this.creditContainer = creditContainer;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
