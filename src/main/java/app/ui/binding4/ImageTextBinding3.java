/*
 * Holds an image view and a label view for a row bound to a SearchHistoryRowModel. The constructor
 * only stores the two views, and mItem stays null until a subclass assigns it.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.SearchHistoryRowModel;

public abstract class ImageTextBinding3 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView label;

  public SearchHistoryRowModel mItem;

  public ImageTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.label = label;
  }
}
