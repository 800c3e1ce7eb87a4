/*
 * Binds a ContestItem into a contest list row. setItem sets the title, dates, image and both click
 * handlers once, then subscribes one callback to participation state and button visibility.
 * applyState re-styles the participate button on setItem and on any change to either. The old item
 * is unsubscribed first so the row follows only the item it shows.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

import app.contest.ui.ContestItem;
import app.ids.BR;

/**
 * Binding of row_contest_list: a contest's image, title, dates and participate button.
 */
public class RowContestListBinding extends ViewDataBinding {
  @NonNull public final AppCompatImageView imgContest;
  @NonNull public final AppCompatTextView txtTitle;
  @NonNull public final AppCompatTextView txtDates;
  @NonNull public final MaterialButton btnParticipate;
  @Nullable private ContestItem item;

  private final Observable.OnPropertyChangedCallback stateChanged = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      applyState();
    }
  };

  public RowContestListBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    imgContest = root.findViewById(R.id.img_contest);
    txtTitle = root.findViewById(R.id.txt_title);
    txtDates = root.findViewById(R.id.txt_dates);
    btnParticipate = root.findViewById(R.id.btn_participate);
    setRootTag(root);
  }

  public void setItem(@Nullable ContestItem item) {
    if (this.item != null) {
      this.item.getParticipationState().removeOnPropertyChangedCallback(stateChanged);
      this.item.getButtonVisibility().removeOnPropertyChangedCallback(stateChanged);
    }
    this.item = item;
    if (item == null) return;
    txtTitle.setText(item.getContest().getTitle());
    ContestItem.bindDates(txtDates, item);
    ContestItem.bindImage(imgContest, item);
    // The whole row opens details, and the button takes its own listener for participating.
    getRoot().setOnClickListener(item::onDetailsClick);
    btnParticipate.setOnClickListener(item::onParticipateClick);
    item.getParticipationState().addOnPropertyChangedCallback(stateChanged);
    item.getButtonVisibility().addOnPropertyChangedCallback(stateChanged);
    applyState();
  }

  private void applyState() {
    if (item == null) return;
    // showParticipate and the text colour are read here but not observed, so they take effect only
    // when an observed field changes or setItem runs again. Without showParticipate the colour is
    // left as it was.
    if (item.getShowParticipate()) btnParticipate.setTextColor(item.getButtonTextColor().get());
    // bindButton runs after the colour is set and before visibility, with the state just read
    // passed in.
    ContestItem.bindButton(btnParticipate, item.getParticipationState().get(), item);
    btnParticipate.setVisibility(item.getButtonVisibility().get());
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.item) return false;
    // Only BR.item is handled; a wrong type throws ClassCastException.
    setItem((ContestItem) variable);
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
