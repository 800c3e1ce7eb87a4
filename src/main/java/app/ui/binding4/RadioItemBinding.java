/*
 * Holds a radio button, an icon and a text view for one GroupGridModel entry. No listener or
 * setter is declared, so changing model leaves the views untouched until other code updates them.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.GroupGridModel;

public abstract class RadioItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView text;

  public GroupGridModel model;

  public RadioItemBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatRadioButton radioButton, AppCompatImageView icon, AppCompatTextView text) {
    super(bindingComponent, root, localFieldCount);
    this.radioButton = radioButton;
    this.icon = icon;
    this.text = text;
  }

}
