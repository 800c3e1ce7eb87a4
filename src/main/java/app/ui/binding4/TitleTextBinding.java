package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.SubFilterOptionRow;

/**
 * Abstract binding holding one final text view, set in the constructor, and a public
 * SubFilterOptionRow field that this class never reads or assigns.
 */
public abstract class TitleTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  public SubFilterOptionRow mTextState;

  public TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
