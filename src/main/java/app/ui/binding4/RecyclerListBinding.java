/*
 * Abstract binding base that pairs a custom recycler list with a second text view. Both are final
 * and set by the constructor after the ViewDataBinding super call.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.community.rows.ToolboxWidgetModel;

public abstract class RecyclerListBinding extends ViewDataBinding {

  @NonNull
  public final CustomRecyclerview list;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Mutable reference that nothing in this class reads or sets.
   */
  public ToolboxWidgetModel listAdapter;

  public RecyclerListBinding(Object bindingComponent, View root, int localFieldCount, CustomRecyclerview list,
      AppCompatTextView emptyText) {
    super(bindingComponent, root, localFieldCount);
    this.list = list;
    this.emptyText = emptyText;
  }
}
