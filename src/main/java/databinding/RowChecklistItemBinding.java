/*
 * Binds a CheckListItemModel into a checklist item row. setModel sets the text, checked state and
 * click handler once, then subscribes one callback to the background and, when present, the text
 * colour, so applyStyle re-runs on either change. Switching models unsubscribes from the old one
 * first.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

import app.checklist.ui.CheckListItemModel;
import app.ids.BR;

/**
 * Binding of row_checklist_item: the item's text in the model's colour over its background, and the
 * check box that toggles the item.
 */
public class RowChecklistItemBinding extends ViewDataBinding {
  @NonNull public final AppCompatTextView itemText;
  @NonNull public final AppCompatCheckBox checkBox;
  @Nullable private CheckListItemModel model;

  private final Observable.OnPropertyChangedCallback styleChanged = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      applyStyle();
    }
  };

  public RowChecklistItemBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    itemText = root.findViewById(R.id.item_text);
    checkBox = root.findViewById(R.id.checkBox);
    setRootTag(root);
  }

  public void setModel(@Nullable CheckListItemModel model) {
    if (this.model != null) {
      this.model.getBackground().removeOnPropertyChangedCallback(styleChanged);
      // The text colour observable may be null, so each use of it is guarded; without one the text
      // keeps its current colour.
      if (this.model.getTextColor() != null) this.model.getTextColor().removeOnPropertyChangedCallback(styleChanged);
    }
    this.model = model;
    // A null model only unsubscribes and leaves the previous text, check state and listener.
    if (model == null) return;
    CheckListItemModel.bindItemText(itemText, model);
    // The checked state is copied once from the item and not observed, so a later change to it
    // needs another setModel.
    checkBox.setChecked(model.getItem().getChecked());
    checkBox.setOnClickListener(model::onCheckClicked);
    model.getBackground().addOnPropertyChangedCallback(styleChanged);
    if (model.getTextColor() != null) model.getTextColor().addOnPropertyChangedCallback(styleChanged);
    applyStyle();
  }

  private void applyStyle() {
    if (model == null) return;
    // The background goes on the row's root view, not on the text.
    getRoot().setBackground(model.getBackground().get());
    if (model.getTextColor() != null) itemText.setTextColor(model.getTextColor().get());
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.model) return false;
    // Only BR.model is taken; another type under that id throws ClassCastException.
    setModel((CheckListItemModel) variable);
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
