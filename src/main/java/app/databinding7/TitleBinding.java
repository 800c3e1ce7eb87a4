/*
 * Concrete binding that shows an OrderNoteItem's note in a title text view. With viewIds null,
 * mapBindings fills two slots from binding tags: the root ConstraintLayout at 0 and the text view
 * at 1. setViewModel stores the row, sets bit 0x1, notifies listeners and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings reads the note and sets it on the text view when either
 * bit is set.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.cart.row.OrderNoteItem;

// <p>Parent class: TitleBaseBinding
// <p>Parent full name: app.databinding7.TitleBaseBinding
public class TitleBinding extends TitleBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = null;

  // Pending-binding bits; all set until the first binding pass.
  public long dirtyFlags = -1L;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public TitleBinding(androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View view) {
    // Size 2 matches the two tagged views, since there are no id-mapped views.
    this(bindingComponent,view,ViewDataBinding.mapBindings(bindingComponent,view,2,includes,viewIds));
  }

  public TitleBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    super(bindingComponent,view,0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (BR.viewModel == variableId) {
            // Ids other than BR.viewModel return false, and a value of the wrong type throws
            // ClassCastException.
            setViewModel((OrderNoteItem) variable);
           variableSet = true; 
        } else {
           variableSet = false; 
        }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setViewModel(OrderNoteItem viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      this.dirtyFlags|=0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Listeners are notified of the new row before the rebind is requested.
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      app.cart.row.OrderNoteItem viewModel = this.viewModel;
        // Stays null when no row is set, so the text view then receives null.
        java.lang.String viewModelNote = null;

        // The mask 0x3 covers both the setter bit and the invalidate-all bit. For example, flags
        // 0x1 & 0x3 = 0x1, so the note is read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.note
                    viewModelNote = viewModel.getNote();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelNote);
        }
  }
}
