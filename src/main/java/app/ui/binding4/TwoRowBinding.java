/*
 * Abstract binding for a layout typed for a SideMenuSettingsRow. It exposes two LinearLayoutCompat
 * rows and a title and subtitle text view passed in by a subclass.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.community.rows.SideMenuSettingsRow;

public abstract class TwoRowBinding extends ViewDataBinding {
  @NonNull public final LinearLayoutCompat row1;

  @NonNull public final LinearLayoutCompat row2;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatTextView subtitleText;

  /**
   * No code here sets this field, so it is null until a subclass or caller assigns it, and readers
   * must allow for null.
   */
  public SideMenuSettingsRow mModel;

  public TwoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat row1, LinearLayoutCompat row2, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.row1 = row1;
    this.row2 = row2;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }


}
