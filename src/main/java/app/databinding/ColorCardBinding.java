/*
 * Binds a clickable material card whose background colour is an observable string on a
 * ShareExperienceV2Row, parsed with Color.parseColor. Image, title and subtitle are filled by the
 * row's static helpers. mDirtyFlags uses three bits: 0x1 when the watched colour field fires, 0x2
 * when a new row is set, and 0x4 for invalidateAll. executeBindings registers the colour field in
 * observer slot 0, so its changes come back through onFieldChange, which marks 0x1 and lets the
 * framework rebind. A colour-only change reapplies the background without touching the other views
 * or the click listener.
 */
package app.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.ids.BR;
import app.tracker.cards.ShareExperienceV2Row;

public class ColorCardBinding extends BaseCardBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;


    public long mDirtyFlags = -1L;


    public ColorCardBinding(DataBindingComponent bindable, View root, Object[] bindingH) {
        // The third argument gives ViewDataBinding one observed local field, the slot that
        // updateRegistration(0, ...) uses. Slots: 0 card, 1 image, 2 subtitle, 3 title.
        super(bindable, root, 1, (AppCompatImageView) bindingH[1], (MaterialCardView) bindingH[0], (AppCompatTextView) bindingH[3], (AppCompatTextView) bindingH[2]);
        this.imageView.setTag(null);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ColorCardBinding(DataBindingComponent bindingC, @NonNull View root) {
        this(bindingC, root, ViewDataBinding.mapBindings(bindingC, root, 4, sIncludes, sViewsWithIds));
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the invalidate-all bit here, since 0x1 and 0x2 are taken by the colour field
            // and the row.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the background colour field that executeBindings registered in
                // slot 0.
                return onChangeViewModelBackgroundColor((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelBackgroundColor(ObservableField<String> viewModelBackgroundColor, int fieldId) {
        // Only the all-properties notification sent by ObservableField.set marks the binding dirty.
        // Other property ids report no change.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ShareExperienceV2Row) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ShareExperienceV2Row ViewModel) {
        viewModel = ViewModel;
        synchronized (this) {
            // 0x2 marks the row itself as changed, so the next pass reruns every binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareExperienceV2Row ViewModel = viewModel;

        ObservableField<String> viewModelGetBackgroundColor = null;
        ColorCardBinding.OnClickListenerImpl viewModelOpenExperienceDialogAndroidViewViewOnClickListener = null;
        int javaLangStringViewModelBackgroundColorPatHashCode = 0;
        // 0x7 matches any bit, so a new row, invalidateAll or a colour change all cause the colour
        // to be read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (ViewModel != null) {
                    viewModelGetBackgroundColor = ViewModel.getBackgroundColor();
                }
                // Moves the slot-0 observer to the current row's colour field. A null field drops
                // the registration, so an old row's colour no longer triggers rebinds.
                updateRegistration(0, viewModelGetBackgroundColor);



                String javaLangStringViewModelBackgroundColorPat = null;
                if (viewModelGetBackgroundColor != null) {
                    javaLangStringViewModelBackgroundColorPat = viewModelGetBackgroundColor.get();
                }
                // The parsed colour int is what setCardBackgroundColor receives below.
                javaLangStringViewModelBackgroundColorPatHashCode = Color.parseColor(javaLangStringViewModelBackgroundColorPat);
                // The listener is rebuilt only for 0x2 or 0x4. A colour-only pass leaves it null
                // locally, and the setOnClickListener call below is guarded by the same mask.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel::openExperienceDialog
                        if (mCardClickListener == null) {
                            mCardClickListener = new ColorCardBinding.OnClickListenerImpl();
                        }
                        viewModelOpenExperienceDialogAndroidViewViewOnClickListener = mCardClickListener.withViewModel(ViewModel);
                    }
                }

        }

        // Example: a colour change alone gives flags 1. Since 1 & 0x6 is 0, image, title, subtitle
        // and listener are skipped; since 1 & 0x7 is 1, the background is reapplied.
        if ((dirtyFlags & 0x6L) != 0) {


                ShareExperienceV2Row.bindImage(this.imageView, ViewModel);
                this.cardView.setOnClickListener(viewModelOpenExperienceDialogAndroidViewViewOnClickListener);
                ShareExperienceV2Row.bindTitle(this.titleText, ViewModel);
                ShareExperienceV2Row.bindSubtitle(this.subtitleText, ViewModel);

        }
        if ((dirtyFlags & 0x7L) != 0) {

                this.cardView.setCardBackgroundColor(javaLangStringViewModelBackgroundColorPatHashCode);

        }
    }

    /**
     * Created on first need and reused; withViewModel swaps in the current row.
     */
    public ColorCardBinding.OnClickListenerImpl mCardClickListener;

    public static class OnClickListenerImpl implements View.OnClickListener {
        public ShareExperienceV2Row viewModel;
        public ColorCardBinding.OnClickListenerImpl withViewModel(ShareExperienceV2Row viewModel) {
            this.viewModel = viewModel;
            // A null row yields a null listener, which clears the card's click handling.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.viewModel.openExperienceDialog(view);
        }
    }
}
