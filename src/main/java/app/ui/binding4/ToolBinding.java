/*
 * Binds a ToolGridElementModel onto a grid cell: an icon loaded from an image string, the tool
 * entity's title, and a shared title text shown in two labels whose visibility follows two
 * observable booleans. Four observed fields sit in slots 0 to 3 and set bits 0x1 for title, 0x2
 * for image, 0x4 for isNew and 0x8 for hasBadgeTitle; a new view model sets 0x10 and invalidateAll
 * sets 0x20. executeBindings takes and clears the bits under the lock and reruns only the blocks
 * whose masks they hit, re-registering each observable as it reads it.
 */
package app.ui.binding4;

import androidx.annotation.NonNull;

public class ToolBinding extends CounterBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings locates all five slots through the tags of bound views alone.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created lazily on the first pass with a non-null model, then reused.
     */
    public ToolBinding.ToolClickListener clickListener;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x20.
     */
    public long dirtyFlags = -1;

    public ToolBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ToolBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 4 observable slots, one for each case in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.iconImage.setTag(null);
        // Slot 0 is the root layout, which receives the click listener.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20, replacing pending bits; every mask below includes 0x20, so a full
                // pass follows.
                dirtyFlags = 0x20L;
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
        // Only BR.viewModel is accepted; any other object type throws ClassCastException, and
        // other ids return false.
        if (app.ids.BR.viewModel == variableId) {
            setViewModel((app.community.rows.ToolGridElementModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers decide the handler: case 1 receives the image field, case 2 isNew and case
        // 3 hasBadgeTitle.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsNew((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelHasBadgeTitle((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Handles only BR._all notices, which is how ObservableField reports set(); other ids are
     * ignored and return false.
     */
    public final boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == app.ids.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelImage(androidx.databinding.ObservableField<java.lang.String> ViewModelImage, int fieldId) {
        if (fieldId == app.ids.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * isNew sets 0x4, which changes only thirdLabel's visibility through mask 0x34.
     */
    public final boolean onChangeViewModelIsNew(androidx.databinding.ObservableBoolean ViewModelIsNew, int fieldId) {
        if (fieldId == app.ids.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * hasBadgeTitle sets 0x8, which changes only secondLabel's visibility through mask 0x38.
     */
    public final boolean onChangeViewModelHasBadgeTitle(androidx.databinding.ObservableBoolean ViewModelHasBadgeTitle, int fieldId) {
        if (fieldId == app.ids.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the model in counterState, which executeBindings reads, and sets 0x10 so every block
     * runs.
     */
    public void setViewModel(app.community.rows.ToolGridElementModel ViewModel) {
        this.counterState = ViewModel;
        synchronized(this) {
                dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(app.ids.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so changes during the pass trigger a new
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelIsNewViewVisiGone = 0;
        java.lang.String viewModelTitleGet = null;
        int viewModelHasBadgeTitleViewVisiViewGone = 0;
        app.engine.database.tools.ToolEntity viewModelTool = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableBoolean viewModelHasBadgeTitle = null;
        java.lang.String viewModelImageGet = null;
        androidx.databinding.ObservableBoolean viewModelIsNew = null;
        boolean viewModelHasBadgeTitleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelImage = null;
        java.lang.String viewModelToolTitle = null;
        ToolBinding.ToolClickListener viewModelOnClickListener = null;
        // Read once, so the whole pass works from the same model.
        app.community.rows.ToolGridElementModel viewModel = counterState;
        boolean viewModelIsNewGet = false;

        // 0x3f covers all six request bits; when none are set, every block is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        // Moves slot 0's listener to the current title field, or drops it when
                        // null, so a previous model's field stops notifying this binding.
                        updateRegistration(0, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
            }
            // 0x32: the image string is re-read on an image change, a new model or invalidateAll.
            if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.image
                            viewModelImage = viewModel.getImage();
                        }
                        updateRegistration(1, viewModelImage);


                        if (viewModelImage != null) {
                            // read viewModel.image.get()
                            viewModelImageGet = viewModelImage.get();
                        }
            }
            // The tool entity is not observed, so its title and the listener refresh only on 0x10
            // or 0x20.
            if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel.tool
                    viewModelTool = viewModel.getToolEntity();

                    if (clickListener == null) {
                        clickListener = new ToolBinding.ToolClickListener();
                    }
                    viewModelOnClickListener = clickListener.setViewModel(viewModel);
                }


                // A null tool leaves its title null, which clears firstLabel.
                if (viewModelTool != null) {
                    // read viewModel.tool.title
                    viewModelToolTitle = viewModelTool.getTitle();
                }
            }
            // A null isNew field reads as false, so thirdLabel goes GONE.
            if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isNew
                            viewModelIsNew = viewModel.isNew();
                        }
                        updateRegistration(2, viewModelIsNew);


                        if (viewModelIsNew != null) {
                            // read viewModel.isNew.get()
                            viewModelIsNewGet = viewModelIsNew.get();
                        }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsNewGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                        // read viewModel.isNew.get() ? View.VISIBLE : View.GONE
                        viewModelIsNewViewVisiGone = ((viewModelIsNewGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null hasBadgeTitle field reads as false, so secondLabel goes GONE.
            if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasBadgeTitle
                            viewModelHasBadgeTitle = viewModel.getHasBadgeTitle();
                        }
                        updateRegistration(3, viewModelHasBadgeTitle);


                        if (viewModelHasBadgeTitle != null) {
                            // read viewModel.hasBadgeTitle.get()
                            viewModelHasBadgeTitleGet = viewModelHasBadgeTitle.get();
                        }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelHasBadgeTitleGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                        // read viewModel.hasBadgeTitle.get() ? View.VISIBLE : View.GONE
                        viewModelHasBadgeTitleViewVisiViewGone = ((viewModelHasBadgeTitleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // loadImage gets both the current image string and the whole model, so a null model or
            // null field still reaches it.
            app.community.rows.ToolGridElementModel.loadImage(this.iconImage, viewModelImageGet, viewModel);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A null model gives a null listener, which removes clicks from the cell.
            this.rootLayout.setOnClickListener(viewModelOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, viewModelToolTitle);
        }
        // Both labels show the same title, and which one appears depends on the visibility blocks
        // below. For example, hasBadgeTitle true and isNew false leave secondLabel VISIBLE and
        // thirdLabel GONE, so the title is shown once.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, viewModelTitleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.secondLabel.setVisibility(viewModelHasBadgeTitleViewVisiViewGone);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.thirdLabel.setVisibility(viewModelIsNewViewVisiGone);
        }
    }

    /**
     * Click handler reused across passes; it forwards each click, with the clicked view, to the
     * current model's handleClick.
     */
    public static class ToolClickListener implements android.view.View.OnClickListener{
        public app.community.rows.ToolGridElementModel viewModel;
        public ToolClickListener setViewModel(app.community.rows.ToolGridElementModel value) {
            this.viewModel = value;
            // Returns null for a null model, so the root layout's listener is cleared.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on a non-null model; the binding attaches this listener only after
            // setViewModel stored one.
            viewModel.handleClick(arg0);
        }
    }
}
