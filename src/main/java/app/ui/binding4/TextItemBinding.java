/*
 * Binds one AppCompatTextView to a TitleRowModel held in a public field. There is no setter, so
 * assigning the model does not refresh the text by itself.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.TitleRowModel;

public abstract class TextItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView textView;

  public TitleRowModel model;

  public TextItemBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatTextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
  }

}
