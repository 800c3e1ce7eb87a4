/*
 * Looks up the TikTok search dialog's views once in the constructor and keeps them in public final
 * fields. It passes no row class to HandBinding and has no bind method of its own, so whatever
 * shows in these views is set by the code holding the binding.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;
import app.ui.binding.HandBinding;

/**
 * Binding of fragment_dialog_tiktok: the TikTok user search box and button, the loading
 * placeholder, and the found user with its confirm button.
 */
public class FragmentDialogTiktokBinding extends HandBinding<Object> {
  @NonNull public final AppCompatTextView tvTitle;
  @NonNull public final AppCompatEditText etSearch;
  @NonNull public final MaterialButton btnSearch;
  /**
   * These three are typed as plain View, so only View calls such as visibility changes work on
   * them without a cast.
   */
  @NonNull public final View shimmerGrp;
  @NonNull public final View bottomLyt;
  @NonNull public final View lytUser;
  @NonNull public final AppCompatImageView imgUser;
  @NonNull public final AppCompatTextView tvNickname;
  @NonNull public final AppCompatTextView tvUniqueId;
  @NonNull public final MaterialButton btnConfirm;
  /**
   * confirmProgress is a separate view from btnConfirm; nothing here links their visibility.
   */
  @NonNull public final ProgressBar confirmProgress;

  public FragmentDialogTiktokBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, null);
    tvTitle = root.findViewById(R.id.tv_title);
    etSearch = root.findViewById(R.id.et_search);
    btnSearch = root.findViewById(R.id.btn_search);
    shimmerGrp = root.findViewById(R.id.shimmer_grp);
    bottomLyt = root.findViewById(R.id.bottom_lyt);
    lytUser = root.findViewById(R.id.lyt_user);
    imgUser = root.findViewById(R.id.img_user);
    tvNickname = root.findViewById(R.id.tv_nickname);
    tvUniqueId = root.findViewById(R.id.tv_unique_id);
    btnConfirm = root.findViewById(R.id.btn_confirm);
    confirmProgress = root.findViewById(R.id.confirm_progress);
  }
}
