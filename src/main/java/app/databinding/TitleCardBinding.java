/*
 * Binds a share card to a ShareExperienceRow. The text of the model's shareTitle ObservableField
 * goes into titleText, the icon is bound through ShareExperienceRow.bindIcon, and clicks on the
 * card go to the model's onShare. Bits 0x2 (new model) and 0x4 (invalidateAll) refresh the icon,
 * listener and text. Bit 0x1, set by onChangeTitle when the observed shareTitle field fires,
 * refreshes the text only. The model is kept in the inherited mViewModel field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleCardBinding extends CardTextBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // txt_title fills slot 3, passed to the superclass as its fourth view; slots 0 to 2 are
        // the tagged card, icon and title.
        VIEWS_WITH_IDS.put(com.velvovan.app.R.id.txt_title, 3);
    }
    // listeners
    public ClickHandler clickHandler;
    // status bit flags
    // 0x1: viewModel share title, 0x2: viewModel, 0x4: invalidate all
    public long dirtyFlags = -1;

    public TitleCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    public TitleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        // Only the three views picked up by tag are cleared; the id-mapped view in slot 3 is left
        // as found.
        this.iconImage.setTag(null);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.ids.BR.viewModel == variableId) {
            setViewModel((app.tracker.cards.ShareExperienceRow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Slot 0 holds the shareTitle field, the only observed value.
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> viewModelTitle, int fieldId) {
        // Only a whole-object change is handled; other ids return false and request nothing.
        if( fieldId != app.ids.BR._all) {
            return false;
        }
        synchronized (this) {
            // Sets only the title bit, so the icon and card listener are skipped on the next pass.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    public void setViewModel(app.tracker.cards.ShareExperienceRow ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.ids.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.tracker.cards.ShareExperienceRow viewModel = this.mViewModel;
        java.lang.String viewModelShareTitleGet = null;
        TitleCardBinding.ClickHandler viewModelShareButtonAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelShareTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // With only 0x1 set the listener is not built, and the 0x6 test below keeps the
                // card's existing listener from being replaced with null.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::onShare
                            viewModelShareButtonAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new TitleCardBinding.ClickHandler()) : clickHandler).setViewModel(viewModel));
                        }
                }


                if (viewModel != null) {
                    // read viewModel.shareTitle
                    viewModelShareTitle = viewModel.getShareTitle();
                }
                // Re-registered on each pass so slot 0 tracks the field the current model returns;
                // a null field drops the listener.
                updateRegistration(0, viewModelShareTitle);


                if (viewModelShareTitle != null) {
                    // read viewModel.shareTitle.get()
                    viewModelShareTitleGet = viewModelShareTitle.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // bindIcon receives the model even when it is null.
            app.tracker.cards.ShareExperienceRow.bindIcon(this.iconImage, viewModel);
            this.cardView.setOnClickListener(viewModelShareButtonAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, after setViewModel 0x2 passes both masks, so the icon, listener and
            // text all update; a later shareTitle change gives 0x1 and reaches only this line.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelShareTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener {
        public app.tracker.cards.ShareExperienceRow viewModel;
        public ClickHandler setViewModel(app.tracker.cards.ShareExperienceRow viewModel) {
            this.viewModel = viewModel;
            // A null model gives a null listener, which clears the card's click handling.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached only after setViewModel returned this, which requires a non-null model.
            this.viewModel.onShare(arg0);
        }
    }
}
