/*
 * Holds a left and a right icon around a text label for a PrivaRioStoryRow. No update method is
 * declared, so assigning model does not refresh the views by itself.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.PrivaRioStoryRow;

public abstract class IconTextBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView labelText;

  public PrivaRioStoryRow model;

  /**
   * leftIcon and rightIcon share a type, so their argument order is the only thing that tells them
   * apart.
   */
  public IconTextBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView labelText) {
    super(bindingComponent, root, localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.labelText = labelText;
  }

}
