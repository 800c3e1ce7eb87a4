/*
 * Abstract binding that keeps a HorizontalCustomRecyclerView, an action button and a title for a
 * layout typed for a ContestListRow.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;

import app.community.rows.ContestListRow;

public abstract class HorizontalListBinding2 extends ViewDataBinding {
  @NonNull public final HorizontalCustomRecyclerView horizontalList;

  @NonNull public final MaterialButton actionButton;

  @NonNull public final AppCompatTextView title;

  /**
   * No setter is declared here, so the model is reached through this public field, setVariable or
   * a subclass method, and it is null until assigned.
   */
  public ContestListRow mModel;

  public HorizontalListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalCustomRecyclerView horizontalList, MaterialButton actionButton,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalList = horizontalList;
    this.actionButton = actionButton;
    this.title = title;
  }


}
