/*
 * Base for a binding whose layout is a single LinearLayout bound to a BannerViewModel. Subclasses
 * implement setItem to store the item in mItem and schedule a rebind, as LinearItemBindingImpl
 * does.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.community.rows.BannerViewModel;

public abstract class LinearLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  public BannerViewModel mItem;

  public LinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }

  public abstract void setItem(BannerViewModel item);
}
