/*
 * Binds one AppCompatTextView to a LanguageOptionRow. The model is a plain public field with no
 * setter, so writing it triggers no view update.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.LanguageOptionRow;

public abstract class SimpleTextBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView text;

  public LanguageOptionRow model;

  public SimpleTextBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatTextView text) {
    super(bindingComponent, root, localFieldCount);
    this.text = text;
  }

}
