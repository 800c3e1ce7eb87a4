/*
 * Binds a TextViewModel's title and subtitle observable strings to a button layout: the title goes
 * to labelText and the subtitle to actionButton's text. Setting the model or changing either
 * observable ORs a bit into mDirtyFlags and schedules a rebind. executeBindings then takes and
 * clears those bits under the lock, reads only the values whose bits are set, re-registers
 * listeners on the current observables and writes just the affected views. The constructor calls
 * invalidateAll, so the first pass sets both texts.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.textmodel.TextViewModel;
import app.ids.BR;
import app.tracker.R;

public class ButtonBindingImpl extends ButtonBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression still get a slot; img_logo lands in slot 3,
     * which the constructor hands over as iconImage.
     */
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // 0x1 title, 0x2 subtitle, 0x4 viewModel, 0x8 invalidate all
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_logo, 3);
    }

    public ButtonBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the label, 2 the button and 3 the logo
        // image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: the title under id 0 and the subtitle under id 1, the
        // same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tag that mapBindings used to find the view, leaving the view's tag free for
        // other uses.
        this.actionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this lock, so a bit set while executeBindings
        // runs is either seen by it or left for the next pass.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns
        // false so the caller knows the variable doesn't belong here.
        if (BR.viewModel == variableId) {
            setTextViewModel((TextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTextViewModel(TextViewModel TextViewModel) {
        this.textViewModel = TextViewModel;
        synchronized(this) {
            // 0x4 lies in both the title mask 0xd and the subtitle mask 0xe, so a new model
            // refreshes both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings; a true return
        // tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTextViewModelTitle(((ObservableField<String>) object), fieldId);
            case 1 :
                return onChangeTextViewModelSubtitle(((ObservableField<String>) object), fieldId);
        }
        return false;
    }
    public final boolean onChangeTextViewModelTitle(ObservableField<String> TextViewModelTitle, int fieldId) {
        // Only the whole-object notice (BR._all), which an ObservableField sends when its value is
        // set, marks the title dirty; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTextViewModelSubtitle(ObservableField<String> TextViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step, so changes made after this point set
        // fresh bits and trigger a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textViewModelTitleGet = null;
        java.lang.String textViewModelSubtitleGet = null;
        TextViewModel textViewModel = this.textViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is title, viewModel or invalidate all. A title change alone sets 0x1: 0x1 & 0xd
            // is nonzero but 0x1 & 0xe is zero, so only the title is read and only labelText is
            // set.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> textViewModelTitle = null;
                if (textViewModel != null) {
                    // read textViewModel.title
                    textViewModelTitle = textViewModel.getTitle();
                }
                // Listens to the title field now held by the model and drops the listener on any
                // earlier one; a null model or field leaves slot 0 unregistered and the text null.
                updateRegistration(0, textViewModelTitle);

                // read textViewModel.title.get()
                textViewModelTitleGet = textViewModelTitle != null ? textViewModelTitle.get() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> textViewModelSubtitle = null;
                if (textViewModel != null) {
                    // read textViewModel.subtitle
                    textViewModelSubtitle = textViewModel.getSubtitle();
                }
                updateRegistration(1, textViewModelSubtitle);

                // read textViewModel.subtitle.get()
                textViewModelSubtitleGet = textViewModelSubtitle != null ? textViewModelSubtitle.get() : null;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The subtitle, not the title, becomes the button's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, textViewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, textViewModelTitleGet);
        }
    }
}
