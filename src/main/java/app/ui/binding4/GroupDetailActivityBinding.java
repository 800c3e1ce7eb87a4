/*
 * Binds a group screen with a collapsing header to a TopicSelectItem, rewriting only the views
 * whose inputs changed. Setters and observable-field callbacks set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings takes and clears those bits, reads the model
 * only for the dirty groups and writes the results to the views. Listener slots 1 and 2 watch the
 * model's member-count text and membership flag, slot 0 follows the included error-layout binding,
 * and one lazily created GroupClickHandler serves the action button.
 */
package app.ui.binding4;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.dallenia.profile.data.dtos.ParentTownGroup;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import com.velvovan.app.R;
import app.ids.BR;
import app.community.rows.TopicSelectItem;
import app.community.ui.ImageBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import error.ErrorLayoutBinding;

@SuppressWarnings("unchecked")
public class GroupDetailActivityBinding extends CollapsingToolbarBinding {

    /**
     * There are fourteen slots in all: the root view, in slot 0, includes layout_error, whose
     * binding goes to slot 7.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        includes.setIncludes(0, new String[]{"layout_error"}, new int[]{7}, new int[]{R.layout.layout_error});
        // These are views with an id but no expression, placed in slots 8 to 13 so that
        // mapBindings can hand them over.
        viewIdMap.put(R.id.app_bar, 8);
        viewIdMap.put(R.id.topic_container, 9);
        viewIdMap.put(R.id.appTextView3, 10);
        viewIdMap.put(R.id.toolbar, 11);
        viewIdMap.put(R.id.recycler_view, 12);
        viewIdMap.put(R.id.lyt_ad_container, 13);
    }
    /**
     * The handler is created on the first bind and reused afterwards, so a rebind does not
     * allocate another button listener.
     */
    public GroupClickHandler clickHandler;
    /**
     * Bits are 0x1 included binding, 0x2 member count, 0x4 membership, 0x8 view model and 0x10
     * full rebind. The constructor's invalidateAll replaces the starting value of -1 with 0x10.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final CoordinatorLayout rootLayout;

    public GroupDetailActivityBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includes, viewIdMap));
    }
    public GroupDetailActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves listener slots 0 to 2, which are the ids that onFieldChange switches on.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[8]
            , (EmojiAppCompatTextView) bindings[10]
            , (EmojiAppCompatTextView) bindings[5]
            , (MaterialButton) bindings[6]
            , (AppCompatImageView) bindings[3]
            , (ErrorLayoutBinding) bindings[7]
            , (LinearLayout) bindings[13]
            , (CustomRecyclerview) bindings[12]
            , (Toolbar) bindings[11]
            , (CollapsingToolbarLayout) bindings[1]
            , (ConstraintLayout) bindings[9]
            , (EmojiAppCompatTextView) bindings[2]
            , (EmojiAppCompatTextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.textSubtitle.setTag(null);
        this.buttonAction.setTag(null);
        this.imgHeader.setTag(null);
        // Makes this binding the container of the included one.
        setContainedBinding(this.listHeaderRoot);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.textFooter.setTag(null);
        this.textFooterAlt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding also counts, because executeBindings runs that
        // binding too.
        if (listHeaderRoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is in every mask of executeBindings, so the next
                // pass rewrites all view groups. The included binding is invalidated as well.
                mDirtyFlags = 0x10L;
        }
        listHeaderRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListHeaderRoot((ErrorLayoutBinding) object, fieldId);
            case 1 :
                return onChangeMemberCountText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeIsMember((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeListHeaderRoot(ErrorLayoutBinding ListHeaderRoot, int fieldId) {
        // Only a whole-object notification (BR._all) sets 0x1, and any other id returns false. 0x1
        // is in no mask of executeBindings, so it updates no view here and only the closing
        // executeBindingsOn call acts on it.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMemberCountText(ObservableField<String> MemberCountText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsMember(ObservableField<Boolean> IsMember, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TopicSelectItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in the 0x18, 0x1a and 0x1c masks, so a new model refreshes every view group
            // and re-registers both watched fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((TopicSelectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String memberCountText = null;
        String followButtonText = null;
        GradientDrawable viewModelImageDrawable = null;
        String viewModelGroupName = null;
        GroupClickHandler viewModelClickViewView = null;
        String viewModelDescription = null;
        String viewModelImageUrl = null;
        ParentTownGroup viewModelGroup = null;

        TopicSelectItem viewModel = mViewModel;
        if ((dirtyFlags & 0x1eL) != 0) {
                // This block runs when the model was replaced or a full rebind is due. The
                // String.valueOf call below turns a missing group or name into the text "null".
                if ((dirtyFlags & 0x18L) != 0) {
                    // With a null model all locals stay null, so both the button listener and the
                    // root listener are cleared. Otherwise the shared handler's withGroup returns
                    // itself, and taps reach this model's onJoinClick.
                    if (viewModel != null) {
                        // read viewModel::onJoinClick
                        viewModelClickViewView = (((clickHandler == null) ? (clickHandler = new GroupClickHandler()) : clickHandler)).withGroup(viewModel);
                        viewModelImageDrawable = viewModel.createGradientDrawable();
                        viewModelDescription = viewModel.getDescription();
                        viewModelImageUrl = viewModel.getImageUrl();
                        viewModelGroup = viewModel.getGroup();
                    }

                    // read viewModel.group.name
                    viewModelGroupName = (viewModelGroup != null) ? viewModelGroup.getName() : null;

                    // read String.valueOf(viewModel.group.name)
                    viewModelGroupName = String.valueOf(viewModelGroupName);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    ObservableField<String> viewModelMemberCountText = null;
                    if (viewModel != null) {
                        // read viewModel.memberCountText
                        viewModelMemberCountText = viewModel.getMemberCountText();
                    }
                    // updateRegistration moves slot 1 to the field now held and drops the old one,
                    // so only that field can set 0x2. A missing field again yields the text
                    // "null".
                    updateRegistration(1, viewModelMemberCountText);

                    // read String.valueOf(viewModel.memberCountText.get())
                    memberCountText = String.valueOf((viewModelMemberCountText != null) ? viewModelMemberCountText.get() : null);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    ObservableField<Boolean> viewModelIsMember = null;
                    if (viewModel != null) {
                        // read viewModel.isMember
                        viewModelIsMember = viewModel.isMember();
                    }
                    updateRegistration(2, viewModelIsMember);

                    // safeUnbox maps a null Boolean to false. For example, an isMember that is
                    // missing or holds null gives false and the community_follow text, while true
                    // gives community_un_follow.
                    boolean following = ViewDataBinding.safeUnbox((viewModelIsMember != null) ? viewModelIsMember.get() : null);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(following) {
                                dirtyFlags |= 0x40L;
                        } else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    // read viewModel.isMember.get() ? community_un_follow : community_follow
                    followButtonText = ((following) ? (this.buttonAction.getResources().getString(R.string.community_un_follow)) : (this.buttonAction.getResources().getString(R.string.community_follow)));
                }
        }
        // The button's listener and its label sit in different groups, so a membership change
        // alone relabels the button and leaves its listener in place.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.textSubtitle, viewModelDescription);
            this.buttonAction.setOnClickListener(viewModelClickViewView);
            // a tap on the row opens its topic (viewModel::openTopicActivity)
            this.rootLayout.setOnClickListener(viewModel != null ? viewModel::openTopicActivity : null);
            ImageBindings.loadSquareImage(this.imgHeader, viewModelImageUrl);
            ViewBindingAdapter.setBackground(this.collapsingToolbar, viewModelImageDrawable);
            TextViewBindingAdapter.setText(this.textFooter, viewModelGroupName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.buttonAction, followButtonText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.textFooterAlt, memberCountText);
        }
        // Runs the included binding's pending work on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.listHeaderRoot);
    }
    // Listener Stub Implementations
    public static class GroupClickHandler implements View.OnClickListener{
        public TopicSelectItem group;
        /**
         * Returns null for a null model, which would make the caller clear the listener. In this
         * binding it is only called with a non-null model.
         */
        public GroupClickHandler withGroup(TopicSelectItem value) {
            this.group = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.group.onJoinClick(arg0);
        }
    }
}
