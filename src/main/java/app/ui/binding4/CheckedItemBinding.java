/*
 * Binds one AppCompatCheckedTextView to a CommunityFilterItem. There is no setter or binding step,
 * so checked state and text are left to whoever holds the binding.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.CommunityFilterItem;

public abstract class CheckedItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatCheckedTextView checkedItem;

  public CommunityFilterItem model;

  public CheckedItemBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatCheckedTextView checkedItem) {
    super(bindingComponent, root, localFieldCount);
    this.checkedItem = checkedItem;
  }

}
