/*
 * Abstract binding base that holds one image view and one text label in final fields, set by the
 * constructor after ViewDataBinding is initialised.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.SearchNoResultRow;

public abstract class MediaHeaderBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleLabel;

  /**
   * Mutable row reference with no setter here, so it stays null until assigned.
   */
  public SearchNoResultRow header;

  public MediaHeaderBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconImage,
      AppCompatTextView titleLabel) {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
    this.titleLabel = titleLabel;
  }
}
