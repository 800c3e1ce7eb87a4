/*
 * Abstract binding base that pairs a title text view with a custom recycler list. Both are final
 * and set once by the constructor after the ViewDataBinding super call.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.community.rows.SuggestedTopicsRow;

public abstract class HeaderListBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final CustomRecyclerview list;

  /**
   * Mutable row reference for which this class declares no setter.
   */
  public SuggestedTopicsRow headerAdapter;

  public HeaderListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView title,
      CustomRecyclerview list) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.list = list;
  }
}
