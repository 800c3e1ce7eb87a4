/*
 * Keeps final references to a save button, a linear container and the scroll view around it, fixed
 * by the constructor from views a subclass looks up. The binding component, root and local field
 * count pass straight through to ViewDataBinding.
 */
package binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SaveScrollBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSaveNext;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ScrollView scroll;

  public SaveScrollBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSaveNext, LinearLayoutCompat container, ScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveNext = btnSaveNext;
    this.container = container;
    this.scroll = scroll;
  }
}
