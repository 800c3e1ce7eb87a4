/*
 * Looks up the popup's three views by id once in the constructor and exposes them as final fields.
 * The superclass gets the component, the root and null. This class binds no data itself, so
 * callers set texts and click handlers on the fields directly.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;
import app.ui.binding.HandBinding;

/**
 * Binding of fragment_contest_rate_us_pop_up: the thank-you title, the line under it and the
 * rate-us or invite button.
 */
public class RateUsPopupBinding extends HandBinding<Object> {
  @NonNull public final AppCompatTextView tvContestRateusTitle;
  @NonNull public final AppCompatTextView tvContestRateusSubTitle;
  @NonNull public final MaterialButton btnPositive;

  public RateUsPopupBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, null);
    tvContestRateusTitle = root.findViewById(R.id.tv_contest_rateus_title);
    tvContestRateusSubTitle = root.findViewById(R.id.tv_contest_rateus_sub_title);
    btnPositive = root.findViewById(R.id.btn_positive);
  }
}
