/*
 * Fills the topic header from a PostStateModel: the author's full name goes into authorName, the
 * author's image into avatar through ImageBindings.bindImage, and a click listener onto the root
 * layout. setTopic stores the model and schedules a rebind. executeBindings() then snapshots the
 * flags and reads the topic, its user and its anonymous status before writing all three views. One
 * ProfileClickListener is created and rebound to each new topic.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.community.rows.PostStateModel;
import app.community.ui.ImageBindings;
import app.ids.BR;
import com.dallenia.community.data.models.ParentTownTopic;
import com.dallenia.profile.data.dtos.ParentTownUser;

public class TopicHeaderBindingImpl extends TopicHeaderBinding {

    /**
     * Both tables are null, so mapBindings gets no id table and no includes. The three views fill
     * slots 0 to 2: root, avatar and authorName.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first rebind that has a topic and reused afterwards. Each later rebind points
     * it at the current topic.
     */
    public ProfileClickListener clickListener;
    /**
     * -1 sets every bit until invalidateAll() in the constructor narrows it to 0x2. Bit 0x1 comes from
     * setTopic.
     */
    public long mDirtyFlags = -1;
    /**
     * Slot 0 of the bindings array, cast to ConstraintLayout. executeBindings() attaches the click
     * listener here.
     */
    @NonNull
    public final ConstraintLayout root;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TopicHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TopicHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[1]
        );
        this.authorName.setTag(null);
        this.avatar.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Uses the View parameter named root, not the field of the same name assigned just above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock. A setTopic that arrives during the rest of
        // this method sets a new bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String avatarGetImage = null;
        ParentTownUser parentTownUserFromParentTownTopic = null;
        String parentTownUserGetFullName = null;
        ProfileClickListener profileClickListener = null;
        ParentTownTopic parentTownTopicFromParentTownTopic = null;
        boolean clickable = false;
        // Reads the field once, so all three views use the same topic even if setTopic runs
        // meanwhile.
        PostStateModel topic = this.topic;
        // 0x3 covers setTopic (0x1) and invalidateAll() (0x2), so a reset rebinds even with no new topic.
        if ((dirtyFlags & 0x3L) != 0) {
            if (topic != null) {
                if (this.clickListener == null) {
                    this.clickListener = new ProfileClickListener();
                }
                profileClickListener = this.clickListener.bind(topic);
                parentTownTopicFromParentTownTopic = topic.getCurrentTopic();
            }
            // Stays 0 when topic or its ParentTownTopic is null, so clickable ends up true.
            int parentTownTopicGetAnonStatusInt11 = 0;
            if (parentTownTopicFromParentTownTopic != null) {
                // A topic without a user leaves the name and image null, and those nulls are still
                // written to the views below.
                parentTownUserFromParentTownTopic = parentTownTopicFromParentTownTopic.getParentTownUser();
                parentTownTopicGetAnonStatusInt11 = parentTownTopicFromParentTownTopic.getAnonStatus();
            }
            if (parentTownUserFromParentTownTopic != null) {
                avatarGetImage = parentTownUserFromParentTownTopic.getImage();
                parentTownUserGetFullName = parentTownUserFromParentTownTopic.getFullName();
            }
            // The header is clickable only when the topic was not posted anonymously
            boolean isAnon = parentTownTopicGetAnonStatusInt11 == 1;
            // clickable holds the negation. A status of 1 gives false; 0, 2 or a missing topic gives
            // true.
            clickable = !isAnon;
        }
        // Uses the same mask as above, so the views are written only when the values were
        // computed. Otherwise the null locals would overwrite them.
        if ((dirtyFlags & 0x3L) != 0) {
            // Attaches the listener and then applies the clickable state. For example, a topic
            // with anonymous status 1 gets its listener but the root stays not clickable, while a
            // null topic gets a null listener with clickable true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.root, profileClickListener, clickable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, parentTownUserGetFullName);
            ImageBindings.bindImage(this.avatar, avatarGetImage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only bit 0x2 and replaces any pending 0x1. executeBindings() treats both bits the same,
     * so the rebind still reads the current topic.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.topic. The value is cast to PostStateModel, so another type throws
        // ClassCastException.
        if (BR.topic == variableId) {
            setTopic((PostStateModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTopic(PostStateModel topic) {
        // The field is written before the bit is set, so the rebind that the bit triggers reads
        // this topic.
        this.topic = topic;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topic);
        // Schedules the rebind instead of binding now. Several setTopic calls before it runs lead
        // to one executeBindings() pass that uses the last topic.
        super.requestRebind();
    }

    /**
     * executeBindings() calls bind only with a non-null topic, so topic is set before this listener is handed
     * out. For a null value, bind returns null.
     */
    public static class ProfileClickListener implements View.OnClickListener {
        public PostStateModel topic;

        public ProfileClickListener bind(PostStateModel value) {
            this.topic = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View v) {
            // Uses whichever topic was bound last, because rebinding replaces the topic on the
            // listener already attached to the root.
            this.topic.onProfileClick();
        }
    }

}
