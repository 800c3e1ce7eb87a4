/*
 * Groups three LinearLayoutCompat bars, an emoji-capable label and a Material action button with
 * the BabyProfilesRow they display. It only stores references and declares no setter, so writing
 * model schedules no rebind.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.button.MaterialButton;

import app.community.rows.BabyProfilesRow;

public abstract class FooterBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayoutCompat firstBar;

  @NonNull
  public final LinearLayoutCompat secondBar;

  @NonNull
  public final LinearLayoutCompat thirdBar;

  @NonNull
  public final EmojiAppCompatTextView label;

  @NonNull
  public final MaterialButton actionButton;

  public BabyProfilesRow model;

  /**
   * The three bars share a type and are stored by position, so swapping two arguments would
   * compile and silently bind the wrong bar.
   */
  public FooterBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayoutCompat firstBar, LinearLayoutCompat secondBar, LinearLayoutCompat thirdBar,
      EmojiAppCompatTextView label, MaterialButton actionButton) {
    super(bindingComponent, root, localFieldCount);
    this.firstBar = firstBar;
    this.secondBar = secondBar;
    this.thirdBar = thirdBar;
    this.label = label;
    this.actionButton = actionButton;
  }

}
