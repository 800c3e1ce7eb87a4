/*
 * Binds a CheckListSummaryModel into the checklist's summary row. The picture is bound once per
 * setModel. Greeting, summary text and progress are written by applySummary, which runs on
 * setModel and again whenever the summary text or progress changes. The old model's observables
 * are unsubscribed before the new ones are subscribed.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

import app.checklist.ui.CheckListSummaryModel;
import app.ids.BR;

/**
 * Binding of row_checklist_summary: the user's picture and greeting, and how many tasks are done.
 */
public class RowChecklistSummaryBinding extends ViewDataBinding {
  @NonNull public final AppCompatImageView image;
  @NonNull public final AppCompatTextView greeting;
  @NonNull public final AppCompatTextView summary;
  @NonNull public final ProgressBar progress;
  @Nullable private CheckListSummaryModel model;

  /**
   * Shared by both observed fields. The greeting is not observed itself but is re-read on each of
   * their changes.
   */
  private final Observable.OnPropertyChangedCallback summaryChanged = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      applySummary();
    }
  };

  public RowChecklistSummaryBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    image = root.findViewById(R.id.image);
    greeting = root.findViewById(R.id.greeting);
    summary = root.findViewById(R.id.summary);
    progress = root.findViewById(R.id.progress);
    setRootTag(root);
  }

  public void setModel(@Nullable CheckListSummaryModel model) {
    if (this.model != null) {
      this.model.getSummaryText().removeOnPropertyChangedCallback(summaryChanged);
      this.model.getProgress().removeOnPropertyChangedCallback(summaryChanged);
    }
    this.model = model;
    // Null just unsubscribes, leaving the last picture and texts on screen.
    if (model == null) return;
    CheckListSummaryModel.bindImage(image, model);
    model.getSummaryText().addOnPropertyChangedCallback(summaryChanged);
    model.getProgress().addOnPropertyChangedCallback(summaryChanged);
    applySummary();
  }

  private void applySummary() {
    if (model == null) return;
    greeting.setText(model.getGreeting().get());
    summary.setText(model.getSummaryText().get());
    // ProgressBar clamps to its range, so with the default maximum of 100 a value of 130 shows
    // full and -5 shows empty.
    progress.setProgress(model.getProgress().get());
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.model) return false;
    // Other ids are refused; a wrong object type under BR.model throws ClassCastException.
    setModel((CheckListSummaryModel) variable);
    return true;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
