/*
 * Concrete binding for a reply row that renders a CommunityCommentViewModel into eight views: six
 * inherited from TextImageBinding, plus the container and a time text. setModel, and changes to
 * the model's message and niceTime ObservableFields, set bits in dirtyFlags: 0x1 message, 0x2
 * niceTime, 0x4 model, 0x8 full invalidate. executeBindings takes and clears those bits under the
 * lock, recomputes only the values whose inputs changed and writes them to the views. Two cached
 * click-listener objects forward taps on leftIcon, and on detailText and rightIcon, to the current
 * model.
 */
package app.ui.binding4;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.CommunityCommentViewModel;
import app.ids.BR;
import app.community.ui.ImageBindings;
import com.dallenia.community.data.models.ParentTownActions;
import com.dallenia.community.data.models.ParentTownReply;
import com.dallenia.profile.data.dtos.ParentTownUser;

import java.util.List;

public class ParentTownReplyBinding extends TextImageBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sparseIntArray = null;

  @Nullable
  public static final SparseIntArray sparseViewIds = null;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Each listener is created on the first bind with a non-null model and reused afterwards;
   * setValue repoints it at the current model.
   */
  @Nullable
  public ParentTownReplyBinding.ProfileClickListener profileClickListener;

  @Nullable
  public ParentTownReplyBinding.ActionsSheetClickListener actionsSheetClickListener;

  /**
   * Starts at -1 so every bit reads as pending until the constructor's invalidateAll narrows it to
   * 0x8.
   */
  public long dirtyFlags = -1L;

  public ParentTownReplyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight means views at indices 0 to 7 are collected; index 0 becomes the container and index 7
    // the time text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sparseIntArray, sparseViewIds));
  }

  public ParentTownReplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 is the message ObservableField and slot 1 the niceTime one,
    // matching the updateRegistration calls and the onFieldChange cases.
    super(bindingComponent, root, 2
    , (EmojiAppCompatTextView) bindings[5]
    , (AppCompatImageView) bindings[6]
    , (EmojiAppCompatTextView) bindings[3]
    , (AppCompatImageView) bindings[2]
    , (AppCompatTextView) bindings[1]
    , (EmojiAppCompatTextView) bindings[4]
    );
    nameText.setTag(null);
    leftIcon.setTag(null);
    detailText.setTag(null);
    rightIcon.setTag(null);
    countText.setTag(null);
    container = (ConstraintLayout) bindings[0];
    container.setTag(null);
    timeText = (AppCompatTextView) bindings[7];
    timeText.setTag(null);
    badgeText.setTag(null);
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
      // 0x8 is the full-invalidate bit. Every mask tested in executeBindings (0xf, 0xc, 0xd, 0xe)
      // includes it, so every view is rewritten.
      dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((CommunityCommentViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable CommunityCommentViewModel Model) {
    this.imageModel = Model;
    synchronized (this) {
      // 0x4 marks the model itself as changed, which re-reads every derived value and re-registers
      // both observable fields.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Ids 0 and 1 are the registration slots passed to updateRegistration for the message and
        // niceTime fields.
        return onChangeMessage((ObservableField<SpannableString>) object, fieldId);
      case 1 :
        return onChangeNiceTime((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-value change (BR._all) dirties the row. Any other property id is ignored and
   * reported as unhandled, so no rebind is scheduled for it.
   */
  public final boolean onChangeMessage(ObservableField<SpannableString> Message, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeNiceTime(ObservableField<String> NiceTime, int fieldId) {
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
    // Snapshot and clear under the lock. A change arriving while the views are being written sets
    // fresh bits for the next pass instead of being wiped by this one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CommunityCommentViewModel model = imageModel;
    ParentTownReplyBinding.ProfileClickListener modelProfileClickListener;
    String parentTownUserFullName;
    SpannableString imageModelMessageGetValue;
    int leftIconVisibility;
    int nameTextVisibility;
    int countTextVisibility;
    int timeTextVisibility;
    ParentTownReply reply;
    String imageModelDesignation;
    String parentTownUserImage;
    String imageModelNiceTimeGetValue;
    ParentTownReplyBinding.ActionsSheetClickListener modelActionsSheetListener;
    if ((dirtyFlags & 0xfL) != 0) {
      // Model-derived values are recomputed only when the model changed or everything is invalid.
      // For example, a message-only change (0x1) skips this block and the matching 0xc write-out
      // below.
      long modelDirtyFlags = dirtyFlags & 0xcL;
      if (modelDirtyFlags != 0) {
        boolean imageModelIsAnswerTag;
        if (model != null) {
          // read model.getDesignation()
          imageModelDesignation = model.getDesignation();
          // read model.getReply()
          reply = model.getReply();
          // read model.IsAnswerTag
          imageModelIsAnswerTag = model.hasDesignation();
          // Lazily create each listener once and point it at this model; setValue returns the
          // listener itself because the model is non-null here.
          modelActionsSheetListener = (((actionsSheetClickListener == null) ? (actionsSheetClickListener = new ParentTownReplyBinding.ActionsSheetClickListener()) : actionsSheetClickListener).setValue(model));
          modelProfileClickListener = (((profileClickListener == null) ? (profileClickListener = new ParentTownReplyBinding.ProfileClickListener()) : profileClickListener).setValue(model));
        } else {
          imageModelDesignation = null;
          reply = null;
          modelProfileClickListener = null;
          modelActionsSheetListener = null;
          imageModelIsAnswerTag = false;
        }
        if (modelDirtyFlags != 0) {
          if (imageModelIsAnswerTag) {
            dirtyFlags |= 0x800L;
          }
          else {
            dirtyFlags |= 0x400L;
          }
        }
        ParentTownUser parentTownUser;
        ParentTownActions parentTownActions;
        // A reply without a user or actions leaves the name, image and action list null.
        if (reply != null) {
          parentTownUser = reply.getParentTownUser();
          parentTownActions = reply.action();
        } else {
          parentTownUser = null;
          parentTownActions = null;
        }
        // read model.IsAnswerTag ? View.VISIBLE : View.GONE
        countTextVisibility = (imageModelIsAnswerTag) ? (View.VISIBLE) : (View.GONE);
        if (parentTownUser != null) {
          parentTownUserImage = parentTownUser.getImage();
          parentTownUserFullName = parentTownUser.getFullName();
        } else {
          parentTownUserFullName = null;
          parentTownUserImage = null;
        }
        List<String> actionTypes;
        if (parentTownActions != null) {
          actionTypes = parentTownActions.actionTypes;
        } else {
          actionTypes = null;
        }
        boolean actionTypesEmpty;
        // A null action list counts as not empty, so timeText and leftIcon stay VISIBLE; only an
        // empty list hides them.
        if (actionTypes != null) {
          actionTypesEmpty = actionTypes.isEmpty();
        } else {
          actionTypesEmpty = false;
        }
        if ((dirtyFlags & 0xcL) != 0) {
          if (actionTypesEmpty) {
            dirtyFlags |= 0x80L | 0x200L;
          }
          else {
            dirtyFlags |= 0x40L | 0x100L;
          }
        }
        timeTextVisibility = actionTypesEmpty ? View.GONE : View.VISIBLE;
        // INVISIBLE keeps the left icon's space in the layout, while GONE for timeText removes it
        // entirely.
        leftIconVisibility = actionTypesEmpty ? View.INVISIBLE : View.VISIBLE;
      } else {
        imageModelDesignation = null;
        reply = null;
        modelProfileClickListener = null;
        parentTownUserFullName = null;
        modelActionsSheetListener = null;
        leftIconVisibility = 0;
        countTextVisibility = 0;
        parentTownUserImage = null;
        timeTextVisibility = 0;
      }
      if ((dirtyFlags & 0xdL) != 0) {
        ObservableField<SpannableString> imageModelMessage;
        if (model != null) {
          // read model.getMessage()
          imageModelMessage = model.getMessage();
        } else {
          imageModelMessage = null;
        }
        // Re-register slot 0 to the model's current message field so later changes to it reach
        // onChangeMessage; passing null clears the slot.
        updateRegistration(0, imageModelMessage);
        if (imageModelMessage != null) {
          imageModelMessageGetValue = imageModelMessage.get();
        } else {
          imageModelMessageGetValue = null;
        }
      } else {
        imageModelMessageGetValue = null;
      }
      long niceTimeDirtyFlags = dirtyFlags & 0xeL;
      if (niceTimeDirtyFlags != 0) {
        ObservableField<String> imageModelNiceTime;
        if (model != null) {
          // read model.NiceTime
          imageModelNiceTime = model.getNiceTime();
        } else {
          imageModelNiceTime = null;
        }
        updateRegistration(1, imageModelNiceTime);
        if (imageModelNiceTime != null) {
          // read model.NiceTime.get()
          imageModelNiceTimeGetValue = imageModelNiceTime.get();
        } else {
          imageModelNiceTimeGetValue = null;
        }
        // The length test covers both null and "". For example, "" gives 0, which is not > 0, so
        // nameText is GONE, while "5m" makes it VISIBLE.
        boolean niceTimeNotEmpty = (imageModelNiceTimeGetValue != null ? imageModelNiceTimeGetValue.length() : 0) > 0;
        if (niceTimeDirtyFlags != 0) {
          if (niceTimeNotEmpty) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }
        nameTextVisibility = niceTimeNotEmpty ? View.VISIBLE : View.GONE;
      } else {
        imageModelNiceTimeGetValue = null;
        nameTextVisibility = 0;
      }
    } else {
      // No bit within 0xf is set, so none of the write-out blocks below run and these defaults
      // never reach a view.
      modelActionsSheetListener = null;
      parentTownUserImage = null;
      imageModelDesignation = null;
      reply = null;
      imageModelMessageGetValue = null;
      modelProfileClickListener = null;
      parentTownUserFullName = null;
      imageModelNiceTimeGetValue = null;
      nameTextVisibility = 0;
      leftIconVisibility = 0;
      countTextVisibility = 0;
      timeTextVisibility = 0;
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // nameText shows the niceTime string and hides itself when that string is empty.
      TextViewBindingAdapter.setText(this.nameText, imageModelNiceTimeGetValue);
      this.nameText.setVisibility(nameTextVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // With a null model the listeners are null, which clears click handling on leftIcon,
      // detailText and rightIcon.
      this.leftIcon.setOnClickListener(modelActionsSheetListener);
      this.leftIcon.setVisibility(leftIconVisibility);
      this.detailText.setOnClickListener(modelProfileClickListener);
      TextViewBindingAdapter.setText(this.detailText, parentTownUserFullName);
      this.rightIcon.setOnClickListener(modelProfileClickListener);
      ImageBindings.loadUserImage(this.rightIcon, parentTownUserImage);
      TextViewBindingAdapter.setText(this.countText, imageModelDesignation);
      this.countText.setVisibility(countTextVisibility);
      // Called after countText's text and visibility are set, so anything it changes on countText
      // is not overwritten in this pass.
      CommunityCommentViewModel.bindDesignationTag(this.countText, reply);
      this.timeText.setVisibility(timeTextVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.badgeText, imageModelMessageGetValue);
      // setupLinks receives the same SpannableString that was just set as the badge text.
      ImageBindings.setupLinks(this.badgeText, imageModelMessageGetValue);
    }
  }
  /**
   * Returning null for a null model lets the result go straight to setOnClickListener to clear the
   * handler. onClick reads value without a check, which holds only while the listener is attached.
   */
  public static class ActionsSheetClickListener implements View.OnClickListener  {
    public CommunityCommentViewModel value;
    public ActionsSheetClickListener setValue(CommunityCommentViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.showActionsSheet(arg0);
    }
  }
  /**
   * Same pattern, forwarding taps to onProfileClick; one instance serves both detailText and
   * rightIcon.
   */
  public static class ProfileClickListener implements View.OnClickListener  {
    public CommunityCommentViewModel value;
    public ProfileClickListener setValue(CommunityCommentViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.onProfileClick(arg0);
    }
  }
}
