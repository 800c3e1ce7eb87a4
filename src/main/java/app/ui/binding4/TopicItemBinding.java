/*
 * Binds a topic row to a PostStateModel: an icon, a title showing the model's visible time, a
 * subtitle with the parent group's name in the model's gradient colour, and a divider filled with
 * that colour. Setting the model, or a change in its visibleTime field, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes the bits and rewrites only the matching views.
 * Two reusable click handlers forward icon taps to onGroupClick and subtitle taps to
 * onActionsClick.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.dallenia.community.data.models.ParentTownTopic;
import com.dallenia.onboardingx.data.entities.ParentTownGroup;

import app.community.rows.PostStateModel;
import app.ids.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

@SuppressWarnings("unchecked")
public class TopicItemBinding extends ItemHeaderBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds all five slots by
     * their tags alone.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = null;
    public ActionsClickHandler actionsClickHandler;
    public GroupClickHandler groupClickHandler;
    /**
     * Bits are 0x1 visibleTime changed, 0x2 model replaced and 0x4 full rebind. The field starts
     * at -1, but the constructor's invalidateAll sets it to 0x4.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout root;

    public TopicItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewIdMap));
    }
    public TopicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves listener slot 0, the only slot used, for visibleTime.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[4]
            , (EmojiAppCompatTextView) bindings[3]
            , (EmojiAppCompatTextView) bindings[2]
            , (View) bindings[1]
            );
        this.imgIcon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, because it has no included layouts to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both 0x6 and 0x7, so the next pass rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleTime((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds visibleTime. Only a BR._all notification sets 0x1.
     */
    public final boolean onChangeVisibleTime(ObservableField<String> VisibleTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PostStateModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in both 0x6 and 0x7, so a new model refreshes listeners, colours and text,
            // and re-registers visibleTime.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // This binding answers to the variable id BR.item; any other id returns false and changes
        // nothing.
        if (BR.item == variableId) {
            setViewModel((PostStateModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a change that arrives
        // mid-pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParentTownTopic viewModelCurrentTopic = null;
        ActionsClickHandler viewModelActionsClickViewView = null;
        int viewModelGradientStartColor = 0;
        GroupClickHandler viewModelGroupClickViewView = null;
        ObservableField<String> viewModelVisibleTime = null;
        String viewModelCurrentTopicGroupName = null;
        ParentTownGroup viewModelCurrentTopicParentTownGroup = null;
        String viewModelVisibleTimeValue = null;

        PostStateModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
                // Model fields are re-read only on 0x2 or 0x4. For example, setting visibleTime
                // alone gives 0x1, and 0x1 & 0x6 is 0, so this block and the 0x6 view group are
                // skipped and only the title changes.
                if ((dirtyFlags & 0x6L) != 0) {
                    // With a null model every local keeps its default: both listeners are cleared,
                    // the group name is null, and the colour is 0, which as an ARGB int is fully
                    // transparent.
                    if (viewModel != null) {
                        // read viewModel.currentTopic
                        viewModelCurrentTopic = viewModel.getCurrentTopic();
                        // read viewModel.gradientStartColor
                        viewModelGradientStartColor = viewModel.getGradientStartColor();
                        // read viewModel::onActionsClick
                        viewModelActionsClickViewView = (((actionsClickHandler == null) ? (actionsClickHandler = new ActionsClickHandler()) : actionsClickHandler)).withTopic(viewModel);
                        // read viewModel::onGroupClick
                        viewModelGroupClickViewView = (((groupClickHandler == null) ? (groupClickHandler = new GroupClickHandler()) : groupClickHandler)).withTopic(viewModel);
                    }

                    // read viewModel.currentTopic.parentTownGroup
                    viewModelCurrentTopicParentTownGroup = (viewModelCurrentTopic != null) ? viewModelCurrentTopic.getParentTownGroup() : null;

                    // read viewModel.currentTopic.parentTownGroup.name
                    viewModelCurrentTopicGroupName = (viewModelCurrentTopicParentTownGroup != null) ? viewModelCurrentTopicParentTownGroup.getName() : null;
                }

                // visibleTime is read whenever any bit is set. updateRegistration moves slot 0 to
                // the field now held and drops the previous one, so the old field of a replaced
                // model no longer sets 0x1.
                if (viewModel != null) {
                    // read viewModel.visibleTime
                    viewModelVisibleTime = viewModel.getVisibleTime();
                }
                updateRegistration(0, viewModelVisibleTime);

                // read viewModel.visibleTime.get()
                viewModelVisibleTimeValue = (viewModelVisibleTime != null) ? viewModelVisibleTime.get() : null;
        }
        // The same colour int tints the subtitle text and, wrapped as a colour drawable, fills the
        // divider.
        if ((dirtyFlags & 0x6L) != 0) {
            this.imgIcon.setOnClickListener(viewModelGroupClickViewView);
            this.textSubtitle.setOnClickListener(viewModelActionsClickViewView);
            TextViewBindingAdapter.setText(this.textSubtitle, viewModelCurrentTopicGroupName);
            this.textSubtitle.setTextColor(viewModelGradientStartColor);
            ViewBindingAdapter.setBackground(this.dividerView, Converters.convertColorToDrawable(viewModelGradientStartColor));
        }
        // Runs for any of the three bits, so the title is rewritten on every pass that has work.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, viewModelVisibleTimeValue);
        }
    }
    // Listener Stub Implementations
    public static class ActionsClickHandler implements View.OnClickListener{
        public PostStateModel topic;
        /**
         * Returns null for a null model, but this binding only calls it with a non-null one, so
         * the icon and subtitle listeners always hold a model.
         */
        public ActionsClickHandler withTopic(PostStateModel value) {
            this.topic = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.topic.onActionsClick(arg0);
        }
    }
    public static class GroupClickHandler implements View.OnClickListener{
        public PostStateModel topic;
        public GroupClickHandler withTopic(PostStateModel value) {
            this.topic = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.topic.onGroupClick(arg0);
        }
    }
}
