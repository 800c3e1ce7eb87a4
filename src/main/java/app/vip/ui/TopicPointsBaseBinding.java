/*
 * Declares typed, final access to the topic points screen's views: the collapsing app bar,
 * toolbar, topic container, points row with its icon and label, and credit balance text. A
 * subclass finds the views and hands them over once. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding before storing each one. No variables
 * are declared here, so the type is only a set of view handles.
 */
package app.vip.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class TopicPointsBaseBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView pointsIcon;

  @NonNull
  public final AppCompatTextView pointsLabel;

  @NonNull
  public final LinearLayoutCompat pointsLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ConstraintLayout topicContainer;

  @NonNull
  public final AppCompatTextView creditBalanceText;

  /**
   * Takes eight views in a fixed order; the subclass must cast each slot to the matching type.
   */
  public TopicPointsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatImageView pointsIcon, AppCompatTextView pointsLabel,
      LinearLayoutCompat pointsLayout, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      ConstraintLayout topicContainer, AppCompatTextView creditBalanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.pointsIcon = pointsIcon;
    this.pointsLabel = pointsLabel;
    this.pointsLayout = pointsLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topicContainer = topicContainer;
    this.creditBalanceText = creditBalanceText;
  }
}
