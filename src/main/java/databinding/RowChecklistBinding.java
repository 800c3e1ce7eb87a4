/*
 * Binds a CheckListSectionModel into a checklist section row with no deferred work. setModel
 * writes the title and click handler at once and subscribes one callback to the model's list
 * visibility and arrow rotation, and every change to either re-applies both through applyState.
 * Moving to a new model first unsubscribes from the old one, so the row stops following it.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

import app.checklist.ui.CheckListSectionModel;
import app.ids.BR;

/**
 * Binding of row_checklist: a checklist category whose header opens and closes its items.
 */
public class RowChecklistBinding extends ViewDataBinding {
  @NonNull public final View header;
  @NonNull public final AppCompatTextView title;
  @NonNull public final AppCompatImageView arrow;
  @NonNull public final LinearLayoutCompat items;
  @Nullable private CheckListSectionModel model;

  /**
   * One callback serves both observables, so a change to either re-reads both. For example, a new
   * rotation of 180 also re-applies the current visibility.
   */
  private final Observable.OnPropertyChangedCallback stateChanged = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      applyState();
    }
  };

  public RowChecklistBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    header = root.findViewById(R.id.header);
    title = root.findViewById(R.id.title);
    arrow = root.findViewById(R.id.arrow);
    items = root.findViewById(R.id.items);
    setRootTag(root);
  }

  public void setModel(@Nullable CheckListSectionModel model) {
    if (this.model != null) {
      this.model.getListVisibility().removeOnPropertyChangedCallback(stateChanged);
      this.model.getArrowRotation().removeOnPropertyChangedCallback(stateChanged);
    }
    this.model = model;
    // A null model only unsubscribes; the title, click handler and visibility keep what the
    // previous model set.
    if (model == null) return;
    title.setText(model.getCheckList().getCategoryTile());
    header.setOnClickListener(model::toggleItems);
    CheckListSectionModel.bindSection(items, model);
    model.getListVisibility().addOnPropertyChangedCallback(stateChanged);
    model.getArrowRotation().addOnPropertyChangedCallback(stateChanged);
    // Applied once here because the callbacks fire only on later changes.
    applyState();
  }

  private void applyState() {
    if (model == null) return;
    items.setVisibility(model.getListVisibility().get());
    arrow.setRotation(model.getArrowRotation().get());
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.model) return false;
    // Any other object type under BR.model throws ClassCastException.
    setModel((CheckListSectionModel) variable);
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
