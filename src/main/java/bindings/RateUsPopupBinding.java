package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

/**
 * Binding of fragment_contest_rate_us_pop_up: the thank-you title, the line under it and the
 * rate-us or invite button.
 */
public class RateUsPopupBinding extends ViewDataBinding {
  @NonNull public final AppCompatTextView tvContestRateusTitle;
  @NonNull public final AppCompatTextView tvContestRateusSubTitle;
  @NonNull public final MaterialButton btnPositive;

  public RateUsPopupBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    tvContestRateusTitle = root.findViewById(R.id.tv_contest_rateus_title);
    tvContestRateusSubTitle = root.findViewById(R.id.tv_contest_rateus_sub_title);
    btnPositive = root.findViewById(R.id.btn_positive);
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
