/*
 * Binds a collapsible note row to a CheckoutOrderNoteRow: a label whose clicks go to the row's
 * onToggleClick, an arrow image, and an edit text shown only when the row is expanded. Setters and
 * observable callbacks only set bits in dirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the lock and refreshes just the views whose inputs changed.
 * Edits in the text field flow back into the row's note field through textAttrChanged. The row
 * object is kept in the inherited presenter field.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;

public class EditableFieldBinding extends SearchBindingBase {


    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final android.util.SparseIntArray VIEWS_INCLUDED_IDS = null;
    /**
     * Reused across passes. It is created lazily the first time a non-null view model is bound,
     * and after that only its target is swapped.
     */
    public ClickHandler clickHandler;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    /**
     * presenter is read into a local once, so the null check and the write use the same instance.
     * If the view model or its note is null, the edit is dropped without error.
     */
    public InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: writes the edited text back into viewModel.note
            java.lang.String textInputNote = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInput);
            // localize variables for thread safety
            // viewModel
            app.cart.row.CheckoutOrderNoteRow viewModel = presenter;

            if (viewModel != null) {
                // viewModel.note
                ObservableField<java.lang.String> textInputNoteJava = viewModel.getNote();

                if (textInputNoteJava != null) {
                    textInputNoteJava.set(textInputNote);
                }
            }
        }
    };
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 0x8.
     * The bit meanings are listed at the end of the class.
     */
    public long dirtyFlags = -1L;

    public EditableFieldBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_INCLUDED_IDS));
    }

    public EditableFieldBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 2 /* dependencies */
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // initialize components
        this.textInput.setTag(null);
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.imageView.setTag(null);
        this.textLabel.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR. 0x8 alone is enough because it falls inside every mask
            // executeBindings tests (0xd, 0xe, 0xc and 0x8), so the next pass rebinds everything
            // and also installs the text watcher.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the expanded flag and slot 1 the note, the same numbers given to
        // updateRegistration in executeBindings. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeNote((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.VIEW_MODEL == variableId) {
            setViewModel((app.cart.row.CheckoutOrderNoteRow) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeExpanded(androidx.databinding.ObservableBoolean ViewModelExpanded, int fieldId) {
        // Only a change reported with BR.ALL marks the flag. Any other field id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == BR.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNote(ObservableField<java.lang.String> ViewModelNote, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(app.cart.row.CheckoutOrderNoteRow ViewModel) {
        // Setting the view model raises bit 0x4, which lies in masks 0xd, 0xe and 0xc. The next
        // pass therefore rereads expanded and note, re-registers both, and rebuilds the click
        // listener.
        this.presenter = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means bits set by another thread while this pass
            // runs are kept for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        app.cart.row.CheckoutOrderNoteRow viewModel = presenter;
        // viewModel.expanded
        androidx.databinding.ObservableBoolean viewModelExpanded = null;
        // viewModel.expanded != null ? viewModel.expanded.get() : false
        boolean viewModelExpandedViewModelExpandedGetViewModelExpandedBoolean0false = false;
        // Holds the text input's visibility: View.VISIBLE when expanded is true, and View.GONE
        // when it is false or when the view model or its expanded field is null.
        int viewModelExpanded8 = 0;
        // viewModel.note
        ObservableField<java.lang.String> viewModelNote = null;
        // viewModel.note != null ? viewModel.note.get() : null
        java.lang.String viewModelNoteViewModelNoteGetViewModelNoteJavaLangString = null;
        java.lang.String objViewModelNoteGetViewModelNoteJavaLangString = null;
        ClickHandler clickHandlerOnToggleClickAndroidViewViewAndroidViewViewNull = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers expanded (0x1), view model (0x4) and initial (0x8). A note change alone
            // skips this block, since 0x2 & 0xd is 0.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.expanded
                    viewModelExpanded = viewModel.getExpanded();
                }
                // Re-registering slot 0 on each such pass makes the listener follow whatever
                // expanded instance the current view model returns, including none.
                this.updateRegistration(0, viewModelExpanded);

                if (viewModelExpanded != null) {
                    // read viewModel.expanded.get()
                    viewModelExpandedViewModelExpandedGetViewModelExpandedBoolean0false = viewModelExpanded.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelExpandedViewModelExpandedGetViewModelExpandedBoolean0false) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.expanded.get() ? View.VISIBLE : View.GONE
                viewModelExpanded8 = (viewModelExpandedViewModelExpandedGetViewModelExpandedBoolean0false) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // 0xe covers note (0x2), view model and initial. A toggle of expanded alone therefore
            // leaves the text untouched and does not overwrite what is being typed.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.note
                    viewModelNote = viewModel.getNote();
                }
                this.updateRegistration(1, viewModelNote);

                if (viewModelNote != null) {
                    // read viewModel.note.get()
                    viewModelNoteViewModelNoteGetViewModelNoteJavaLangString = viewModelNote.get();
                }


                // read viewModel.note.get()
                objViewModelNoteGetViewModelNoteJavaLangString = viewModelNoteViewModelNoteGetViewModelNoteJavaLangString;
            }
            // When the view model is null the handler is not touched and the local listener stays
            // null, so the label's click listener is cleared below.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel::onToggleClick
                ClickHandler handler = this.clickHandler;
                if (handler == null) {
                    handler = new ClickHandler();
                    this.clickHandler = handler;
                }
                clickHandlerOnToggleClickAndroidViewViewAndroidViewViewNull = handler.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInput, objViewModelNoteGetViewModelNoteJavaLangString);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.textInput.setVisibility(viewModelExpanded8);
            // The arrow image is driven by the same boolean as the visibility, which is false when
            // the view model or its expanded field is null.
            app.cart.row.CheckoutOrderNoteRow.bindArrow(this.imageView, viewModelExpandedViewModelExpandedGetViewModelExpandedBoolean0false);
        }
        // Masked with 0x8 alone, so later passes, such as one for a note change, do not install
        // the watcher again.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInput, null, null, null, textAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.textLabel.setOnClickListener(clickHandlerOnToggleClickAndroidViewViewAndroidViewViewNull);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        public app.cart.row.CheckoutOrderNoteRow value;
        /**
         * Returns null for a null row, so the binding can clear the listener instead of installing
         * one with no target.
         */
        public ClickHandler setValue(app.cart.row.CheckoutOrderNoteRow value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onToggleClick(arg0);
        }
    }
    /* dirty flags
        0x1L: viewModel.expanded
        0x2L: viewModel.note
        0x4L: viewModel
        0x8L: initial binding
        0x10L / 0x20L: viewModel.expanded.get() is false / true
    */
}
