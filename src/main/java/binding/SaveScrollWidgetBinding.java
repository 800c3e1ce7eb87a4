/*
 * Keeps a save-next button, a linear container and a scroll view as final fields, set once in the
 * constructor after ViewDataBinding receives the binding component, root and local field count. It
 * adds no binding logic of its own.
 */
package binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SaveScrollWidgetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSaveNext;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ScrollView scroll;

  public SaveScrollWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSaveNext, LinearLayoutCompat container, ScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveNext = btnSaveNext;
    this.container = container;
    this.scroll = scroll;
  }
}
