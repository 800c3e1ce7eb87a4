/*
 * Binds one reacted-user row from a ReactedUserModel: avatar image, full name, reaction icon,
 * follow button, and a progress bar whose visibility comes from the model's buttonVisibility
 * ObservableInt. setViewModel, invalidateAll and changes to that ObservableInt only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits and updates just the
 * views they cover. Two reusable listeners send taps on the container and the action button back
 * to the model.
 */
package app.ui.binding4;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.community.ui.ImageBindings;
import app.ids.BR;

public class ProfileReactionBinding extends ActionItemBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final android.util.SparseIntArray SPARSE_VIEW_IDS = null;

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView reactionIcon;
    // listeners
    public OpenProfileClickListener openProfileListener;
    public FollowClickListener followListener;

    public ProfileReactionBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // mapBindings collects 6 views from the root, and the next constructor casts slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEW_IDS));
    }

    public ProfileReactionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observed fields; field 0 is the buttonVisibility ObservableInt
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[3]
            );
        this.actionButton.setTag(null);
        this.progress.setTag(null);
        this.icon.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.reactionIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.reactionIcon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x4 and schedules the first executeBindings, so
        // every view is filled once even before a model is set.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x7 and 0x6 masks in executeBindings, so all views are
                // rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than BR.viewModel returns false. A viewModel value that is not a
        // ReactedUserModel fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.community.rows.ReactedUserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.community.rows.ReactedUserModel ViewModel) {
        // Only bit 0x2 is set here; the new model's ObservableInt is registered on the next
        // executeBindings.
        this.mModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only the all-properties notification sent by ObservableInt.set marks the binding dirty. Any
     * other property id returns false and causes no rebind.
     */
    public final boolean onChangeViewModelButtonVisibility(androidx.databinding.ObservableInt ViewModelButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Example: after setViewModel the bits are 0x2, which passes both masks, so every view
        // updates. After a buttonVisibility change alone they are 0x1, which passes 0x7 but not
        // 0x6, so only the progress bar is touched.
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change made during binding sets new
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when the model or its ObservableInt is null; 0 equals View.VISIBLE, so the
        // progress bar then shows.
        int viewModelButtonVisibilityGet = 0;
        app.community.rows.ReactedUserModel viewModel = mModel;
        String userReactionType = null;
        androidx.databinding.ObservableInt viewModelButtonVisibility = null;
        java.lang.String userFullName = null;
        com.dallenia.profile.data.dtos.ParentTownUser viewModelUser = null;
        java.lang.String userImage = null;
        OpenProfileClickListener openProfileClickListener = null;
        FollowClickListener followClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.buttonVisibility
                viewModelButtonVisibility = viewModel.getButtonVisibility();
            }
            // Moves observation to the current ObservableInt and drops the one from any earlier
            // model; passing null only stops observing.
            updateRegistration(0, viewModelButtonVisibility);


            if (viewModelButtonVisibility != null) {
                // read viewModel.buttonVisibility.get()
                viewModelButtonVisibilityGet = viewModelButtonVisibility.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                    // Each listener is created on first use and reused on later rebinds, with
                    // setUser pointing it at the current model. With a null model this branch is
                    // skipped and both listeners stay null.
                    openProfileClickListener = (((openProfileListener == null) ? (openProfileListener = new OpenProfileClickListener()) : openProfileListener).setUser(viewModel));
                    followClickListener = (((followListener == null) ? (followListener = new FollowClickListener()) : followListener).setUser(viewModel));
                }


                if (viewModelUser != null) {
                    // read viewModel.user.getImage()
                    userImage = viewModelUser.getImage();
                    // read viewModel.user.getFullName()
                    userFullName = viewModelUser.getFullName();
                    // read viewModel.user.getReactionType()
                    userReactionType = viewModelUser.getReactionType();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no model every value here is null, so both click listeners are removed and the
            // image, reaction icon and name adapters receive null.
            this.actionButton.setOnClickListener(followClickListener);
            app.community.rows.ReactedUserModel.bindFollowButton(this.actionButton, viewModel);
            ImageBindings.bindImage(this.icon, userImage);
            this.container.setOnClickListener(openProfileClickListener);
            app.community.rows.ReactedUserModel.setReactedIcon(this.reactionIcon, userReactionType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, userFullName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.progress.setVisibility(viewModelButtonVisibilityGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * setUser returns this for a non-null model and null otherwise, so its result can go straight
     * into setOnClickListener. onClick forwards the clicked view to the stored model's
     * openProfile.
     */
    public static class OpenProfileClickListener implements android.view.View.OnClickListener{
        public app.community.rows.ReactedUserModel value;
        public OpenProfileClickListener setUser(app.community.rows.ReactedUserModel value) {
            this.value = value;
        return (value == null) ? null : this;
    }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openProfile(arg0);
    }
}

    /**
     * Same contract as OpenProfileClickListener, but the click goes to onFollowClick.
     */
    public static class FollowClickListener implements android.view.View.OnClickListener{
        public app.community.rows.ReactedUserModel value;
        public FollowClickListener setUser(app.community.rows.ReactedUserModel value) {
            this.value = value;
        return (value == null) ? null : this;
    }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFollowClick(arg0);
    }
}
}
