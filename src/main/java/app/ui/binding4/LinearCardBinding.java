/*
 * Keeps references to a text view, a MaterialCardView, a LinearLayout and two plain spacer views,
 * with an AskQuestionWidgetRow model slot. The class is abstract, and binding is left to a
 * subclass.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.AskQuestionWidgetRow;

public abstract class LinearCardBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View topSpacer;

  @NonNull
  public final View bottomSpacer;

  /**
   * Left null by this class; it holds a value only once another part of the program assigns it.
   */
  public AskQuestionWidgetRow mModel;

  public LinearCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, MaterialCardView card, LinearLayout container, View topSpacer,
      View bottomSpacer) {
    // The base class receives only the field count; the five view arguments fill the final fields
    // in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.card = card;
    this.container = container;
    this.topSpacer = topSpacer;
    this.bottomSpacer = bottomSpacer;
  }
}
