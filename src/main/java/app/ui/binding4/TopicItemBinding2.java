/*
 * Binds a PostStateModel to a post preview: an avatar image plus title and subtitle text views
 * inside a ConstraintLayout, with two click listeners and link setup on both texts. The model's
 * title and message are ObservableField<SpannableString> values registered in slots 0 and 1. A
 * change to either reaches onFieldChange, sets its own dirty bit and rebinds only the matching
 * text view. Replacing the model (0x4) or calling invalidateAll (0x8) runs every block of
 * executeBindings, which also reads the model's current topic to choose the title color and the
 * subtitle's visibility.
 */
package app.ui.binding4;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.community.rows.PostStateModel;
import app.community.ui.ImageBindings;

import com.dallenia.community.data.models.ParentTownTopic;

public class TopicItemBinding2 extends AbstractPreviewBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewsWithIds = null;
    // variables
    public TopicClickListener topicClickListener;
    public ActionsClickListener actionsClickListener;

    // runtime flags
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TopicItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four bound views: index 0 is the root layout, and indices 1 to 3 go to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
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
            // Bit 0x8 is the full-rebind bit; it falls inside all three executeBindings masks,
            // 0xc, 0xd and 0xe.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title span and slot 1 the message span, matching the updateRegistration
        // calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeTopicTitle((ObservableField<SpannableString>) object, fieldId);
            case 1:
                return onChangeTopicMessage((ObservableField<SpannableString>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((PostStateModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(PostStateModel Model) {
        this.model = Model;
        synchronized (this) {
            // Bit 0x4 is also covered by all three masks, so a new model refreshes the listeners,
            // the topic styling and both spans.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public final boolean onChangeTopicTitle(ObservableField<SpannableString> TopicTitle, int fieldId) {
        // Only the all-properties notification sent by ObservableField.set marks the title dirty.
        // Other property ids are reported as unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTopicMessage(ObservableField<SpannableString> TopicMessage, int fieldId) {
        // Marks only the message bit 0x2, so executeBindings rebinds just the subtitle text.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean titleIsEmpty = false;
        PostStateModel model = this.model;
        ObservableField<SpannableString> topicTitle = null;
        android.text.SpannableString topicTitleGet = null;
        int topicTitleIsEmpty = 0;
        android.text.SpannableString topicMessageGet = null;
        int colorCommunityInfoTextTopicTitleIsEmptyColorPrimaryText = 0;
        ObservableField<SpannableString> topicMessage = null;
        int titleIsEmptyVISIBLEGONE = 0;
        TopicClickListener viewModelOnCardClickAndroidViewViewViewAndroidViewViewOnClickAndroidViewViewProvideViewModel = null;
        ActionsClickListener viewModelOnActionsClickAndroidViewViewViewAndroidViewViewOnClickAndroidViewViewProvideViewModel = null;
        ParentTownTopic model2CurrentTopic = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Runs only for a new model or a full rebind; span changes alone skip the listeners,
            // colors and subtitle visibility.
            if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    viewModelOnCardClickAndroidViewViewViewAndroidViewViewOnClickAndroidViewViewProvideViewModel = (((topicClickListener == null) ? (topicClickListener = new TopicClickListener()) : topicClickListener).setViewModel(model));
                    // read model.currentTopic
                    model2CurrentTopic = model.getCurrentTopic();
                    viewModelOnActionsClickAndroidViewViewViewAndroidViewViewOnClickAndroidViewViewProvideViewModel = (((actionsClickListener == null) ? (actionsClickListener = new ActionsClickListener()) : actionsClickListener).setViewModel(model));
                }

                // read TextUtils.isEmpty(model.currentTopic.title)
                titleIsEmpty = android.text.TextUtils.isEmpty(model2CurrentTopic != null ? model2CurrentTopic.getTitle() : null);
                // Example: a current topic title of "" or null makes titleIsEmpty true, so the
                // title uses primary_text and the subtitle is GONE. A non-empty title gives
                // community_info_text and a VISIBLE subtitle.
                if(titleIsEmpty) {
                        dirtyFlags |= 0x20L;

                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;

                        dirtyFlags |= 0x40L;
                }

                colorCommunityInfoTextTopicTitleIsEmptyColorPrimaryText = titleIsEmpty ? getColorFromResource(titleText, R.color.primary_text) : getColorFromResource(titleText, R.color.community_info_text);
                titleIsEmptyVISIBLEGONE = titleIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Mask 0xd covers a title span change (0x1), a new model or a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    topicTitle = model.getTitleSpan();
                }
                // Registering on every pass moves the listener to the current model's field, and a
                // null field drops the old one.
                updateRegistration(0, topicTitle);

                if (topicTitle != null) {
                    topicTitleGet = topicTitle.get();
                }

                // A null or empty span hides the title view; this check is separate from
                // titleIsEmpty, which tests the topic's title instead of the span.
                boolean topicTitleValueIsEmpty = android.text.TextUtils.isEmpty(topicTitleGet);
                if(topicTitleValueIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                topicTitleIsEmpty = topicTitleValueIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Mask 0xe covers a message span change (0x2), a new model or a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {

                if (model != null) {
                    topicMessage = model.getMessageSpan();
                }
                updateRegistration(1, topicMessage);

                if (topicMessage != null) {
                    topicMessageGet = topicMessage.get();
                }
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // The avatar gets the actions listener while both text views share the card-click
            // listener; with a null model both locals are null, so the handlers are cleared.
            this.avatarImage.setOnClickListener(viewModelOnActionsClickAndroidViewViewViewAndroidViewViewOnClickAndroidViewViewProvideViewModel);
            PostStateModel.bindImage(this.avatarImage, model);
            this.titleText.setOnClickListener(viewModelOnCardClickAndroidViewViewViewAndroidViewViewOnClickAndroidViewViewProvideViewModel);
            this.titleText.setTextColor(colorCommunityInfoTextTopicTitleIsEmptyColorPrimaryText);
            PostStateModel.bindTitle(this.titleText, model);
            this.subtitleText.setOnClickListener(viewModelOnCardClickAndroidViewViewViewAndroidViewViewOnClickAndroidViewViewProvideViewModel);
            this.subtitleText.setVisibility(titleIsEmptyVISIBLEGONE);
            PostStateModel.bindSubtitle(this.subtitleText, model);
        }
        // On a model change this block runs after the 0xc block, so the span text and visibility
        // are applied to titleText after PostStateModel.bindTitle.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, topicTitleGet);
            this.titleText.setVisibility(topicTitleIsEmpty);
            // setupLinks receives the same span just set, which is null when the field or the
            // model is missing.
            ImageBindings.setupLinks(this.titleText, topicTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Message changes never touch the subtitle's visibility; only the 0xc block sets it,
            // from the topic title.
            TextViewBindingAdapter.setText(this.subtitleText, topicMessageGet);
            ImageBindings.setupLinks(this.subtitleText, topicMessageGet);
        }
    }

    public TopicItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observable slots used by the title and message spans.
        super(bindingComponent, root, 2, (AppCompatImageView) bindings[3], (EmojiAppCompatTextView) bindings[2], (EmojiAppCompatTextView) bindings[1]);
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Listener Stub Implementations
    public static class TopicClickListener implements android.view.View.OnClickListener{
        public PostStateModel value;
        @Override
        public void onClick(android.view.View view) {
            // Forwards to onCardClick of the model stored at the last bind.
            this.value.onCardClick(view);
        }

        public TopicClickListener setViewModel(PostStateModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class ActionsClickListener implements android.view.View.OnClickListener{
        public PostStateModel value;
        @Override
        public void onClick(android.view.View view) {
            // Forwards to onActionsClick; like the card listener, it is attached only when a
            // non-null model was stored.
            this.value.onActionsClick(view);
        }

        public ActionsClickListener setViewModel(PostStateModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
