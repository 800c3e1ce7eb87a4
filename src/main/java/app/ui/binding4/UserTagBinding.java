/*
 * Binds an ArticleRow, set through the userTag variable, onto three text views under a
 * ConstraintLayout root. The setter stores the row, sets a dirty bit and requests a rebind.
 * executeBindings later snapshots and clears the flags, reads the row's title, summary and url,
 * and writes them to the text views. Only the image view in slot 4 has an id mapping; the other
 * slots are found through their binding tags.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.community.rows.ArticleRow;

public class UserTagBinding extends UserTagBindingBase {

  public static final ViewDataBinding.IncludedLayouts includes;
  public static final SparseIntArray viewsWithIds;
  static {
    // This layout includes no other layouts, so there is no includes table.
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Slot 4 is the only view located by id. Slots 0 to 3 are found by the tags placed on bindable
    // views.
    viewsWithIds.put(R.id.img_length, 4);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  // bit 0: user tag changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  public UserTagBinding(DataBindingComponent bindingComponent, @NonNull View root
      ) {
    // mapBindings fills a five-slot array, indexes 0 to 4, from the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5
        , includes, viewsWithIds));
  }
  public UserTagBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable local fields are declared, which is why onFieldChange never has work to do.
    // The order of this cast list follows the superclass parameters, so slot 4 is passed first.
    super(bindingComponent, root, 0
      , (AppCompatImageView) bindings[4]
      , (AppCompatTextView) bindings[2]
      , (AppCompatTextView) bindings[3]
      , (AppCompatTextView) bindings[1]
      );
    // The root is kept in this class's own field, not passed to the superclass.
    this.rootLayout = (ConstraintLayout) bindings[0];
    // These four tags matter only while the array is being mapped, so they are cleared once
    // mapping is done.
    this.rootLayout.setTag(null);
    this.summaryText.setTag(null);
    this.urlText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Replaces the starting -1 flag value with the full-rebind bit. The first pass then writes all
    // three texts, even if no row has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment instead of OR: a full rebind covers the row bit, so that bit does not need
        // keeping.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only the userTag id is accepted. Any other id leaves the state unchanged and returns false.
    if (BR.userTag == variableId) {
      setUserTag((ArticleRow) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so no field change can make this binding dirty.
    return false;
  }

  public void setUserTag(ArticleRow UserTag) {
    // The row is stored even when it is null. A null row later sets all three texts to null.
    this.mUserTag = UserTag;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of the userTag property. super.requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(BR.userTag);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and reset under the lock, so a change made during this pass marks the
    // binding dirty again instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ArticleRow userTag = mUserTag;
    String userTagTitle = null;
    String userTagUrl = null;
    String userTagSummary = null;

    // Mask 0x3 covers both bits. A flag value of 0x1 (row changed) or 0x2 (full rebind) reads the
    // row, and a value of 0 skips the reads so the texts keep their values.
    if ((dirtyFlags & 0x3L) != 0) {
                if (userTag != null) {
                    // read userTag.title
                    userTagTitle = userTag.getTitle();
                    // read userTag.summary
                    userTagSummary = userTag.getSummary();
                    // read userTag.url
                    userTagUrl = userTag.getUrl();
                }
    }
    // The same mask governs writing: when it matches, all three text views are updated together.
    // The values written are null if the row was null.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.summaryText, userTagSummary);
      TextViewBindingAdapter.setText(this.urlText, userTagUrl);
      TextViewBindingAdapter.setText(this.titleText, userTagTitle);
    }
  }

}
