/*
 * Holds the five views of the skills card and the model currently shown, and declares the setter
 * that the concrete binding implements to store the model and mark it dirty. The constructor
 * forwards the local field count to ViewDataBinding and stores the given views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.DevelopmentSkillItemModel;

public abstract class SkillsCardBindingBase extends ViewDataBinding {

  @NonNull public final LinearLayoutCompat skillsContainer;

  @NonNull public final AppCompatImageView arrowIcon;

  @NonNull public final AppCompatImageView expandIcon;

  @NonNull public final LinearLayoutCompat headerLayout;

  @NonNull public final AppCompatTextView titleText;

  /**
   * Read by executeBindings; null until setSkillsModel is called.
   */
  public DevelopmentSkillItemModel skillsModel;

  public SkillsCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat skillsContainer, AppCompatImageView arrowIcon,
      AppCompatImageView expandIcon, LinearLayoutCompat headerLayout,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skillsContainer = skillsContainer;
    this.arrowIcon = arrowIcon;
    this.expandIcon = expandIcon;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
  }

  public abstract void setSkillsModel(DevelopmentSkillItemModel skillsModel);
}
