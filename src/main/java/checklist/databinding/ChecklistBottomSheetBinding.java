/*
 * Looks up the three buttons by id in the constructor and tags the root with this binding. It has
 * no variables or expressions, so the data-binding hooks do nothing: setVariable refuses every id,
 * hasPendingBindings always returns false, and invalidateAll and executeBindings are empty.
 */
package checklist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

/**
 * Binding of checklist_bottomsheet: the checklist's menu sheet with its share, FAQ and close
 * buttons, whose clicks ChecklistBottomSheetFragment sets.
 */
public class ChecklistBottomSheetBinding extends ViewDataBinding {
  @NonNull public final AppCompatTextView shareButton;
  @NonNull public final AppCompatTextView faqButton;
  @NonNull public final AppCompatTextView closeButton;

  public ChecklistBottomSheetBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    shareButton = root.findViewById(R.id.share_button);
    faqButton = root.findViewById(R.id.faq_button);
    closeButton = root.findViewById(R.id.close_button);
    // Stores this binding on the root view so that a later lookup of the root's binding finds it.
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
