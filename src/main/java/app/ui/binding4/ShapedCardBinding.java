/*
 * Concrete binding that renders a PreviewCardRow into a card with two emoji text views, a
 * shapeable avatar image and a close icon. setModel, and changes to the row's title and
 * description ObservableFields, set bits in dirtyFlags: 0x1 title, 0x2 description, 0x4 model, 0x8
 * full invalidate. executeBindings takes and clears those bits under the lock, re-reads only the
 * affected values and writes them out. The description goes to titleText and the title to
 * subtitleText, while the model itself drives the avatar image and the close listener.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.PreviewCardRow;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public class ShapedCardBinding extends TextAvatarBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sparseIntArray = null;

  @Nullable
  public static final SparseIntArray sparseViewIds = null;

  @NonNull
  public final MaterialCardView mboundView0;

  /**
   * Created on the first bind with a non-null model and reused afterwards, repointed at each new
   * model.
   */
  @Nullable
  public ShapedCardBinding.CloseClickListener clickListener;

  /**
   * -1 marks every bit as pending until the constructor's invalidateAll sets it to 0x8.
   */
  public long dirtyFlags = -1L;

  public ShapedCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five views at indices 0 to 4. Index 0 is the MaterialCardView root, kept as mboundView0, and
    // the rest go to the TextAvatarBinding fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sparseIntArray, sparseViewIds));
  }

  public ShapedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two registration slots: 0 for the title field and 1 for the description field, matching the
    // onFieldChange cases.
    super(bindingComponent, root, 2
    , (EmojiAppCompatTextView) bindings[3]
    , (ShapeableImageView) bindings[1]
    , (EmojiAppCompatTextView) bindings[2]
    , (ImageView) bindings[4]
    );
    titleText.setTag(null);
    avatarImage.setTag(null);
    mboundView0 = (MaterialCardView) bindings[0];
    mboundView0.setTag(null);
    subtitleText.setTag(null);
    iconImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((PreviewCardRow) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable PreviewCardRow Model) {
    this.textModel = Model;
    synchronized (this) {
      // A new model marks 0x4, which falls inside 0xc, 0xd and 0xe, so every view write runs on
      // the next pass.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeDescription((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
    // Only BR._all counts as a change. The true result tells ViewDataBinding to schedule a rebind;
    // false leaves the card untouched.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeDescription(ObservableField<String> Description, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Take and clear the bits under the lock so changes arriving during the write-out are kept for
    // the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Each local starts null and is written out only under the same mask that computes it, so an
    // unread value never overwrites a view.
    ObservableField<String> titleTextModelDescription = null;
    PreviewCardRow model = textModel;
    String titleTextModelGetValue = null;
    ObservableField<String> titleTextModelTitle = null;
    ShapedCardBinding.CloseClickListener modelCloseClickListener = null;
    String titleTextModelGetValue1 = null;
    if ((dirtyFlags & 0xfL) != 0) {
      // For example, a title-only change (0x1) passes 0xd but not 0xe or 0xc, so only subtitleText
      // is rewritten.
      if ((dirtyFlags & 0xdL) != 0) {
        if (model != null) {
          // read model.Title
          titleTextModelTitle = model.getTitle();
        }
        // Re-register slot 0 to the current title field; with a null model this passes null and
        // drops the old registration.
        updateRegistration(0, titleTextModelTitle);


        if (titleTextModelTitle != null) {
          // read model.Title.get()
          titleTextModelGetValue = titleTextModelTitle.get();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (model != null) {
          // read model.Description
          titleTextModelDescription = model.getDescription();
        }
        updateRegistration(1, titleTextModelDescription);


        if (titleTextModelDescription != null) {
          // read model.Description.get()
          titleTextModelGetValue1 = titleTextModelDescription.get();
        }
      }
      // With a null model the listener local stays null, so setOnClickListener below clears the
      // close handler.
      if ((dirtyFlags & 0xcL) != 0 && model != null) {
        // reuse one listener instance, pointed at the current model
        modelCloseClickListener = (((clickListener == null) ? (clickListener = new ShapedCardBinding.CloseClickListener()) : clickListener).setValue(model));
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {
      TextViewBindingAdapter.setText(this.titleText, titleTextModelGetValue1);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // bindImage receives the whole row, which may be null.
      PreviewCardRow.bindImage(this.avatarImage, model);
      this.iconImage.setOnClickListener(modelCloseClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, titleTextModelGetValue);
    }
  }
  /**
   * setValue returns null for a null row so the caller can clear the handler. onClick forwards the
   * tapped view to onCloseClick on the row it currently points at.
   */
  public static class CloseClickListener implements View.OnClickListener  {
    public PreviewCardRow value;
    public CloseClickListener setValue(PreviewCardRow value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.onCloseClick(arg0);
    }
  }
}
