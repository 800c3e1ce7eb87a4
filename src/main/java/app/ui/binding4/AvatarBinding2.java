/*
 * Abstract binding that keeps one final image view, set once in the constructor, plus a public
 * ExpertBrandingRow field that nothing in this class reads.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.ExpertBrandingRow;

public abstract class AvatarBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  public ExpertBrandingRow mIconState;

  public AvatarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
  }
}
