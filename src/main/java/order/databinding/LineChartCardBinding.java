/*
 * View binding for the layout_line_chart layout, whose ConstraintLayout root holds an empty-state
 * image, a y-axis label frame, a LineChart, an included summary section, a progress bar and two
 * text views. inflate inflates the layout without attaching it, adds it to the parent only when
 * asked, and calls bind. bind finds each child by id and throws a NullPointerException naming the
 * first one that is missing. It also wraps the included summary view in its own
 * LineChartSummaryBinding.
 */
package order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;

import telbedex.R;

public final class LineChartCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView emptyState;

  @NonNull
  public final FrameLayout flYAxisLabel;

  @NonNull
  public final LineChart lineChart;

  /**
   * This holds the nested binding for the summary section, built by bind, not the raw view.
   */
  @NonNull
  public final LineChartSummaryBinding lineChartSummary;

  /**
   * main is the same object as root, because bind casts the root view itself instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView txtNoOfKickCount;

  @NonNull
  public final AppCompatTextView txtNotDoneKickToday;

  public LineChartCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emptyState, @NonNull FrameLayout flYAxisLabel,
      @NonNull LineChart lineChart, @NonNull LineChartSummaryBinding lineChartSummary,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView txtNoOfKickCount,
      @NonNull AppCompatTextView txtNotDoneKickToday) {
    this.root = rootView;
    this.emptyState = emptyState;
    this.flYAxisLabel = flYAxisLabel;
    this.lineChart = lineChart;
    this.lineChartSummary = lineChartSummary;
    this.main = main;
    this.progress = progress;
    this.txtNoOfKickCount = txtNoOfKickCount;
    this.txtNotDoneKickToday = txtNotDoneKickToday;
  }

  @Override
  @NonNull
  public ConstraintLayout b() {
    return root;
  }

  @NonNull
  public static LineChartCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params here, and adding the view
    // is left to the next lines.
    View root = inflater.inflate(R.layout.layout_line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineChartCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_state;
      AppCompatImageView emptyState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.fl_y_axis_label;
      FrameLayout flYAxisLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flYAxisLabel == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.line_chart_summary;
      View lineChartSummary = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineChartSummary == null) {
        break missingId;
      }
      // The summary view is wrapped immediately, and the new card binding keeps that binding
      // instead of the view.
      LineChartSummaryBinding binding_lineChartSummary = LineChartSummaryBinding.bind(lineChartSummary);

      // main comes from the root itself, so it has no id lookup and can never be the missing view.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txt_no_of_kick_count;
      AppCompatTextView txtNoOfKickCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfKickCount == null) {
        break missingId;
      }

      id = R.id.txt_not_done_kick_today;
      AppCompatTextView txtNotDoneKickToday = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtNotDoneKickToday == null) {
        break missingId;
      }

      // The root cast here is the same one used for main, so a root of another type has already
      // failed at the earlier cast.
      return new LineChartCardBinding((ConstraintLayout) rootView, emptyState, flYAxisLabel,
          lineChart, binding_lineChartSummary, main, progress, txtNoOfKickCount,
          txtNotDoneKickToday);
    }
    // id still holds the failed lookup, so the message names that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
