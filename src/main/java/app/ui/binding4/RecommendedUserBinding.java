/*
 * Binds a RecommendedUserModel onto a header-style row: avatar image, designation, full name,
 * tagline and a click that opens the user. Nothing in the model is observed, so onFieldChange has
 * no cases and updates come only from setPageState (bit 0x1) or invalidateAll (bit 0x2).
 * executeBindings takes and clears those bits under the lock, and because its only mask, 0x3,
 * covers both bits, every pass redoes all views from the model held in pageState.
 */
package app.ui.binding4;

import androidx.annotation.NonNull;

public class RecommendedUserBinding extends HeaderBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * view_sep has no binding expression and sits in slot 5; slots 0 to 4 are bound views.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.velvovan.app.R.id.view_sep, 5);
    }
    public RecommendedUserBinding.RecommendedUserClickListener userClickListener;
    public long dirtyFlags = -1;

    public RecommendedUserBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 6 is the size of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RecommendedUserBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observable slots, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[4]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Clears the tags mapBindings used; headerRow is slot 0, the layout root.
        this.backIcon.setTag(null);
        this.headerRow.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleEmoji.setTag(null);
        this.bodyEmoji.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the row is filled before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, replacing pending bits; mask 0x3 still covers it, so a full pass
                // follows.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The id is BR.viewModel, but the value goes through setPageState; an object that is not a
        // RecommendedUserModel throws ClassCastException.
        if (app.ids.BR.viewModel == variableId) {
            setPageState((app.community.rows.RecommendedUserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every notice is ignored and false is returned.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public void setPageState(app.community.rows.RecommendedUserModel viewModel) {
        // pageState is what executeBindings reads; bit 0x1 forces the full pass.
        this.pageState = viewModel;
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.ids.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together, so a setter called during the pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelRecommendedUserTagline = null;
        app.community.rows.RecommendedUserModel viewModel = pageState;
        com.dallenia.profile.data.dtos.RecommendedUser viewModelUser = null;
        int viewModelRecommendedUserTaglineIsEmptyViewVisiViewGone = 0;
        RecommendedUserBinding.RecommendedUserClickListener viewModelOnClickAndroidViewViewRecommendedUserRowRecommendedUserClickListener = null;
        int viewModelRecommendedUserImageIsEmptyViewVisiViewGone = 0;
        boolean viewModelRecommendedUserImageIsEmpty = false;
        boolean viewModelRecommendedUserTaglineIsEmpty = false;
        java.lang.String viewModelUserImage = null;
        java.lang.String viewModelUserDesignation = null;

        // Either possible bit hits 0x3, so this block and the view block below always run
        // together.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the user, all texts and the listener null.
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getMRecommendedUser();

                    if (userClickListener == null) {
                        userClickListener = new RecommendedUserBinding.RecommendedUserClickListener();
                    }
                    // Returns the shared listener here, because the model is non-null inside this
                    // branch.
                    viewModelOnClickAndroidViewViewRecommendedUserRowRecommendedUserClickListener = userClickListener.setUser(viewModel);
                }


                // A null user leaves image and tagline null, and both count as empty below.
                if (viewModelUser != null) {
                    // read viewModel.user.image
                    viewModelUserImage = viewModelUser.getImage();
                    // read viewModel.user.tagline
                    viewModelRecommendedUserTagline = viewModelUser.getTagline();
                    // read viewModel.user.designation
                    viewModelUserDesignation = viewModelUser.getDesignation();
                }


                        // read (TextUtils.isEmpty(viewModel.user.image)) ? (View.INVISIBLE) : (View.VISIBLE)
                        viewModelRecommendedUserImageIsEmptyViewVisiViewGone = ((android.text.TextUtils.isEmpty(viewModelUserImage)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                        // read (TextUtils.isEmpty(viewModel.user.image))
                        viewModelRecommendedUserImageIsEmpty = android.text.TextUtils.isEmpty(viewModelUserImage);
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelRecommendedUserImageIsEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                        // read (TextUtils.isEmpty(viewModel.user.tagline)) ? (View.INVISIBLE) : (View.VISIBLE)
                        viewModelRecommendedUserTaglineIsEmptyViewVisiViewGone = ((android.text.TextUtils.isEmpty(viewModelRecommendedUserTagline)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                        // read (TextUtils.isEmpty(viewModel.user.tagline))
                        viewModelRecommendedUserTaglineIsEmpty = android.text.TextUtils.isEmpty(viewModelRecommendedUserTagline);
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelRecommendedUserTaglineIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // INVISIBLE, not GONE: an empty or null image hides the icon but keeps its space in
            // the layout. For example, image "" gives INVISIBLE.
            this.backIcon.setVisibility(viewModelRecommendedUserImageIsEmptyViewVisiViewGone);
            // bindImage runs after visibility is set and gets the whole model, even when that is
            // null.
            app.community.rows.RecommendedUserModel.bindImage(this.backIcon, viewModel);
            this.headerRow.setOnClickListener(viewModelOnClickAndroidViewViewRecommendedUserRowRecommendedUserClickListener);
            // titleLabel first gets the designation text, then bindDesignation runs on the same
            // view with the whole model, so whatever that adapter writes comes last.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, viewModelUserDesignation);
            app.community.rows.RecommendedUserModel.bindDesignation(this.titleLabel, viewModel);
            app.community.rows.RecommendedUserModel.bindFullname(this.subtitleEmoji, viewModel);
            // Same rule as the icon: an empty or null tagline makes bodyEmoji INVISIBLE, so it
            // keeps its space.
            this.bodyEmoji.setVisibility(viewModelRecommendedUserTaglineIsEmptyViewVisiViewGone);
            app.community.rows.RecommendedUserModel.bindTagline(this.bodyEmoji, viewModel);
        }
    }

    /**
     * Click handler reused across passes; it keeps the current model and forwards each click to
     * openUser with the clicked view.
     */
    public static class RecommendedUserClickListener implements android.view.View.OnClickListener{
        public app.community.rows.RecommendedUserModel user;
        public RecommendedUserClickListener setUser(app.community.rows.RecommendedUserModel value) {
            this.user = value;
            // A null model yields null, which clears the row's click listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on a non-null user; the binding attaches this listener only after setUser
            // received one.
            user.openUser(arg0);
        }
    }
}
