/*
 * Abstract binding base for a stats card with four image icons, six text labels, a material card
 * and a bare divider. The constructor stores all of them in final fields after ViewDataBinding is
 * initialised. The model has both a public field and an abstract setter, so the subclass decides
 * how setting it updates the views.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.MedicineRowModel;

public abstract class StatsCardBinding extends ViewDataBinding {

  /**
   * The four icons share a type, as do the six labels. In the constructor only argument order ties
   * each one to its field, so swapping two compiles silently.
   */
  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final AppCompatTextView labelSix;

  @NonNull
  public final View divider;

  /**
   * Assigning this field directly bypasses setStats, so any view update a subclass performs there
   * is skipped.
   */
  public MedicineRowModel stats;

  public StatsCardBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconOne,
      AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour, MaterialCardView card,
      AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree,
      AppCompatTextView labelFour, AppCompatTextView labelFive, AppCompatTextView labelSix, View divider) {
    super(bindingComponent, root, localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.card = card;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.divider = divider;
  }
  /**
   * Left abstract: this class never copies the argument into stats itself.
   */
  public abstract void setStats(MedicineRowModel model);
}
