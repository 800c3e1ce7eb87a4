/*
 * Pairs an icon with its ConstraintLayout container and keeps the AlraToRow they belong to. It
 * only stores references and declares no binding step of its own.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.community.rows.AlraToRow;

public abstract class ImageCardBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout container;

  public AlraToRow model;

  public ImageCardBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatImageView icon, ConstraintLayout container) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.container = container;
  }

}
