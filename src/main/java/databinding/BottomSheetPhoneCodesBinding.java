/*
 * Finds the phone code sheet's views once and wraps the error container in its own nested binding.
 * The sheet binds no variables itself, so its pending work is only the nested binding's: execution
 * and the pending check both delegate to errorLayout.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.velvovan.app.R;

import error.ErrorLayoutBinding;
import error.ErrorLayoutBindingImpl;

/**
 * Binding of bottom_sheet_phone_codes: the search box with its clear button, the list of phone
 * codes and the no-result state.
 */
public class BottomSheetPhoneCodesBinding extends ViewDataBinding {
  @NonNull public final AppCompatEditText searchInput;
  @NonNull public final AppCompatImageView closeButton;
  @NonNull public final CustomRecyclerview recyclerView;
  @NonNull public final ErrorLayoutBinding errorLayout;

  public BottomSheetPhoneCodesBinding(DataBindingComponent component, @NonNull View root) {
    // Zero locally observed fields, which is why onFieldChange has nothing to handle.
    super(component, root, 0);
    searchInput = root.findViewById(R.id.search_input);
    closeButton = root.findViewById(R.id.close_button);
    recyclerView = root.findViewById(R.id.recyclerView);
    errorLayout = new ErrorLayoutBindingImpl(component, root.findViewById(R.id.error_container));
    // Tags root with this binding so it can be found again from the view.
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared here, so every id is refused.
    return false;
  }

  @Override
  protected void executeBindings() {
    errorLayout.executePendingBindings();
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return errorLayout.hasPendingBindings();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
