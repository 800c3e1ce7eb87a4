package app.medicines.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.binding4.EmptyBinding;
import com.velvovan.app.R;

/**
 * Binds the medicine screen's rows: a medicine's details (fragment_medicine_details) and its intro
 * text (row_intro).
 */
public class MedicineRowBindingImpl extends EmptyBinding {
  public MedicineRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    View root = getRoot();
    if (variable instanceof IntroItem) {
      ((TextView) root).setText(((IntroItem) variable).getIntro());
    } else if (variable instanceof MedicineDetailItem) {
      MedicineDetailItem item = (MedicineDetailItem) variable;
      if (item.getMedicine() != null) {
        text(R.id.lbl_medicine_name, item.getMedicine().getName());
        text(R.id.lbl_side_effects, item.getMedicine().getSide_effects());
        text(R.id.lbl_medicine_caution, item.getMedicine().getCaution());
      }
      String permissions = item.getPrimaryPermission();
      if (!item.getSecondaryPermission().isEmpty()) permissions += ", " + item.getSecondaryPermission();
      text(R.id.lbl_medicine_permissions, permissions);
      root.findViewById(R.id.lbl_otc).setVisibility(item.getOtcVisible().get());
      root.findViewById(R.id.lbl_prescription).setVisibility(item.getPrescriptionVisible().get());
      root.findViewById(R.id.lbl_side_effects).setVisibility(item.getSideEffectsVisible().get());
      root.findViewById(R.id.lbl_medicine_caution).setVisibility(item.getCautionVisible().get());
    } else {
      return false;
    }
    return true;
  }

  private void text(int id, CharSequence text) {
    ((TextView) getRoot().findViewById(id)).setText(text);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
