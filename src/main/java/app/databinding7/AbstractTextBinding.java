/*
 * Base binding for a single title text view tied to a TitleAddressItem. TextBindingImpl passes the
 * layout's root view in as titleText and stores the item in mViewModel.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import address.list.TitleAddressItem;

public abstract class AbstractTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  public TitleAddressItem mViewModel;

  public AbstractTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
