/*
 * Binds a PrivaRioStoryRow to a MaterialCardView holding two image views and a label, and keeps
 * the label's visibility in step with the row's ObservableInt. On each pass, executeBindings reads
 * the row's placeholder visibility observable and registers it in slot 0. A later change then
 * arrives through onFieldChange and onChangeVisibility, sets a dirty bit and triggers a rebind.
 * Images, padding and the card's click listener are reapplied only when the model is replaced or
 * everything is invalidated, while the label visibility is reapplied on any dirty bit.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.community.rows.PrivaRioStoryRow;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds a PrivaRioStoryRow to a card with two icons and a label. Dirty bits: 0x1 placeholder
 * visibility changed, 0x2 model replaced, 0x4 full rebind.
 */
public class TopicCardBinding extends IconTextBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewsWithIds = null;
    // variables
    public CardClickListener cardClickListener;

    // runtime flags
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView rootCard;

    public TopicCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four bound views: index 0 is the card, and the other three go to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable, so any other slot falls through to
                // false.
                return onChangeVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setViewModel((PrivaRioStoryRow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PrivaRioStoryRow ViewModel) {
        this.model = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public final boolean onChangeVisibility(androidx.databinding.ObservableInt Visibility, int fieldId) {
        // Only the all-properties notification counts; returning true tells the framework to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PrivaRioStoryRow model = this.model;
        androidx.databinding.ObservableInt visibility = null;
        int visibilityGet = 0;
        CardClickListener modelOnClickAndroidViewViewAndroidViewViewOnClickModelProvideCardClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.visibility
                    visibility = model.getPlaceholderVisibility();
                }
                // Registering even when visibility is null drops the listener on a previous row's
                // observable, so an old row can no longer dirty this card.
                updateRegistration(0, visibility);

                // visibilityGet stays 0, which is View.VISIBLE, when the model or its observable
                // is null.
                if (visibility != null) {
                    // read model.visibility.value
                    visibilityGet = visibility.get();
                }
            // Example: a visibility change sets only 0x1, so this test and the 0x6 block below
            // both fail. The listener local stays null without being applied, and the card keeps
            // its earlier listener and images.
            if ((dirtyFlags & 0x6L) != 0 && model != null) {

                        modelOnClickAndroidViewViewAndroidViewViewOnClickModelProvideCardClickListener = (((cardClickListener == null) ? (cardClickListener = new CardClickListener()) : cardClickListener).setViewModel(model));
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            PrivaRioStoryRow.bindUserImage(this.leftIcon, model);
            PrivaRioStoryRow.bindPhotoSize(this.rightIcon, model);
            // Both this call and bindPhotoSize write to rightIcon, and bindBoothImage runs second.
            PrivaRioStoryRow.bindBoothImage(this.rightIcon, model);
            // A null model yields a null listener, which removes the card's click handler.
            this.rootCard.setOnClickListener(modelOnClickAndroidViewViewAndroidViewViewOnClickModelProvideCardClickListener);
            PrivaRioStoryRow.bindCardPadding(this.rootCard, model);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits, so a visibility change alone updates just the label.
            this.labelText.setVisibility(visibilityGet);
        }
    }

    public TopicCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot that the visibility field occupies.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3]);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootCard = (MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Listener Stub Implementations
    public static class CardClickListener implements android.view.View.OnClickListener{
        public PrivaRioStoryRow value;
        @Override
        public void onClick(android.view.View view) {
            // Delegates to the row stored at the last model bind; a listener is attached only when
            // that row is non-null, because setViewModel returns null for a null row.
            this.value.onClick(view);
        }

        public CardClickListener setViewModel(PrivaRioStoryRow value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
