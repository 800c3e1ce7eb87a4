/*
 * Binds a comments screen that has a reply area. It maps the inflated layout into fourteen slots,
 * fills the fields inherited from CommentsBinding, and keeps the reply layout's visibility in step
 * with an ObservableInt from the view model. Setters and observable callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and re-reads the observable when bit 0x1, 0x10 or 0x20 is set. It then runs the included
 * toolbar and error layout bindings.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import error.ErrorLayoutBinding;
import com.velvovan.app.R;
import app.ids.BR;
import app.databinding5.ToolbarOnlyBindingBase;
import viewmodel.BaseErrorViewModel;
import app.viewmodel.BaseRecyclerViewModel;

public class CommentReplyBinding extends CommentsBinding {
  /**
   * Fourteen binding slots. Slot 0 is the root ConstraintLayout and slot 1 is the reply
   * RelativeLayout, and each of them hosts one include.
   */
  public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);

  public static final SparseIntArray sparseIds;

  static {
    // The toolbar layout is included under slot 0 and stored in slot 2, which the constructor
    // passes up as the toolbar binding.
    includes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
    // The error layout is included under slot 1, the reply layout, and is stored in slot 3.
    includes.setIncludes(1, 
            new String[] {"layout_error"},
            new int[] {3},
            new int[] {R.layout.layout_error});
    // Views found by id fill slots 4 to 13. The constructor casts each slot to the matching parent
    // field, so every slot number here must agree with its cast there.
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.recycler_view, 4);
    sparseIds.put(R.id.lyt_reply, 5);
    sparseIds.put(R.id.lyt_old, 6);
    sparseIds.put(R.id.sticker_listview, 7);
    sparseIds.put(R.id.img_avatar, 8);
    sparseIds.put(R.id.et_comment, 9);
    sparseIds.put(R.id.iv_sticker, 10);
    sparseIds.put(R.id.btnReply, 11);
    sparseIds.put(R.id.lyt_block_reply, 12);
    sparseIds.put(R.id.tv_block_reply, 13);
  }

  @NonNull
  public final RelativeLayout replyLayout;

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces this with 0x20 right away.
   */
  public long mDirtyFlags = -1;

  public CommentReplyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and returns 14 entries ordered by the slot numbers
    // declared above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, sparseIds));
  }

  public CommentReplyBinding(DataBindingComponent bindingComponent, View root, 
          Object[] bindings) {
    // 3 is the number of local observable fields, matching the three cases in onFieldChange.
    super(bindingComponent, root, 3
        , (ToolbarOnlyBindingBase) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (ImageButton) bindings[11]
        , (AppCompatEditText) bindings[9]
        , (AppCompatImageView) bindings[8]
        , (ErrorLayoutBinding) bindings[3]
        , (AppCompatImageView) bindings[10]
        , (MaterialCardView) bindings[12]
        , (ConstraintLayout) bindings[6]
        , (MaterialCardView) bindings[5]
        , (CustomRecyclerview) bindings[4]
        , (CustomRecyclerview) bindings[7]
        , (AppCompatTextView) bindings[13]
        );
    // Slots 0 and 1 have no entry in sparseIds, so mapBindings finds them by their tags. Once the
    // view is stored in a field, its tag is cleared.
    this.container.setTag(null);
    // Making the included bindings contained routes their rebind requests through this binding,
    // which runs them from executeBindings.
    setContainedBinding(this.toolbar);
    setContainedBinding(this.errorLayout);
    this.replyLayout = (RelativeLayout) bindings[1];
    this.replyLayout.setTag(null);
    // Links the root view to this binding, so a lookup of the binding from the view returns this
    // instance.
    setRootTag(root);
    // Starts the first bind. It leaves only bit 0x20, which the 0x31 mask in executeBindings
    // catches.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR. A full invalidation replaces all pending bits with
        // 0x20, which covers everything executeBindings tests.
        mDirtyFlags = 32L;
    }
    // Included bindings keep their own dirty state, so they must be invalidated separately.
    toolbar.invalidateAll();
    errorLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either included binding also counts, because executeBindings is what runs
    // them.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    if (errorLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
        // BR.item goes to setListener. Any id other than BR.item or BR.viewModel returns false,
        // which tells the caller this layout has no such variable.
        if (BR.item == variableId) {
            setListener((BaseErrorViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((BaseRecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
  }

  /**
   * Bit 0x10 makes the next executeBindings fetch the new view model's visibility observable and
   * move the registration onto it.
   */
  public void setViewModel(BaseRecyclerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration, and this class registers only slot 0.
    // Slots 1 and 2 set bits 0x2 and 0x4, which the 0x31 mask does not test, so they only keep
    // hasPendingBindings true until the next pass.
    switch (localFieldId) {
      case 0 :
        return onCountChanged((ObservableInt) object, fieldId);
      case 1 :
        return onToolbarChanged((ToolbarOnlyBindingBase) object, fieldId);
      case 2 :
        return onErrorChanged((ErrorLayoutBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onCountChanged(ObservableInt Count, int fieldId) {
    // Only a BR._all report counts as a change. Any other fieldId returns false and schedules no
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onToolbarChanged(ToolbarOnlyBindingBase Toolbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onErrorChanged(ErrorLayoutBinding Error, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags in one locked step means a change that arrives during binding
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int countGone = 0;
    ObservableInt Count = null;
    BaseRecyclerViewModel viewModel = this.mViewModel;

    // Mask 0x31 covers invalidateAll (0x20), a new view model (0x10) and a change in the
    // observable (0x1).
    if ((dirtyFlags & 0x31L) != 0) {
            // the view model's observable value is the reply layout's visibility
            if (viewModel != null) {
                Count = viewModel.getReplyVisibility();
            }
        // This is called even when Count is null, so the listener on a previous view model's
        // observable is dropped.
        updateRegistration(0, Count);

        // With no view model or no observable, countGone stays 0, which is View.VISIBLE. An
        // observable holding View.GONE (8) hides the reply layout.
        if (Count != null) {
            countGone = Count.get();
        }
    }
    if ((dirtyFlags & 0x31L) != 0) {
        this.replyLayout.setVisibility(countGone);
    }
    // Runs any pending work of the included bindings after this binding's own view has been
    // updated.
    executeBindingsOn(toolbar);
    executeBindingsOn(errorLayout);
  }

  /**
   * Only stores the listener. It sets no dirty bit and requests no rebind, and executeBindings
   * never reads mListener.
   */
  public void setListener(BaseErrorViewModel Listener) {
    this.mListener = Listener;
  }
}
