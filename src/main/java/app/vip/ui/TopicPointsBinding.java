/*
 * Connects the topic points layout, which binds no variables, to TopicPointsBaseBinding's eight
 * view fields. The short constructor maps the tree into eight slots. The long one casts slot 0 as
 * the AppBarLayout and slots 1 to 7 from the listed ids, clears the app bar's tag and marks
 * bindings dirty. executeBindings has no values to write and only resets the dirty bits, after
 * which hasPendingBindings is false.
 */
package app.vip.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.velvovan.app.R;

public class TopicPointsBinding extends TopicPointsBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives slot numbers for views found by id; slot 0 is not listed and holds the AppBarLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.topic_container, 2);
    sViewsWithIds.put(R.id.lyt_points, 3);
    sViewsWithIds.put(R.id.img_point, 4);
    sViewsWithIds.put(R.id.lbl_point, 5);
    sViewsWithIds.put(R.id.txt_credit_balance, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
  }

  public TopicPointsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots cover index 0 plus the seven ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public TopicPointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[0]
        , (AppCompatImageView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (LinearLayoutCompat) bindings[3]
        , (Toolbar) bindings[7]
        , (CollapsingToolbarLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (AppCompatTextView) bindings[6]
        );
    this.appBarLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Any id is reported as set, since there is no variable to store.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the bits is the whole bind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
