/*
 * In the constructor, finds each popup view by id under root and stores it in a final field,
 * without mapBindings or a slot table. No data reaches the views through this binding: setVariable
 * refuses every id, invalidateAll and executeBindings do nothing, and hasPendingBindings always
 * reports false. Callers therefore set texts, images and listeners on the fields themselves.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

/**
 * Binding of fragment_data_sharing_popup, the data-sharing consent popups (DataSharingPopup and
 * DataSharingDialogFragment): icon, title, texts, help icon and description, and the two answers.
 */
public class FragmentDataSharingPopupBinding extends ViewDataBinding {
  @NonNull public final AppCompatImageView image;
  @NonNull public final AppCompatTextView textTitle;
  @NonNull public final AppCompatTextView textPrimary;
  @NonNull public final AppCompatTextView textSecondary;
  @NonNull public final AppCompatImageView textHelpIcon;
  @NonNull public final AppCompatTextView textHelpDescription;
  @NonNull public final MaterialButton buttonPositive;
  @NonNull public final MaterialButton buttonNegative;

  public FragmentDataSharingPopupBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    image = root.findViewById(R.id.image);
    textTitle = root.findViewById(R.id.text_title);
    textPrimary = root.findViewById(R.id.text_primary);
    textSecondary = root.findViewById(R.id.text_secondary);
    textHelpIcon = root.findViewById(R.id.text_help_icon);
    textHelpDescription = root.findViewById(R.id.text_help_description);
    buttonPositive = root.findViewById(R.id.button_positive);
    buttonNegative = root.findViewById(R.id.button_negative);
    // Ties this binding to root so that it can be looked up from the view. Unlike the
    // mapBindings-based bindings, this constructor asks for no rebind.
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

  /**
   * Always false, since executeBindings has nothing to do.
   */
  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
