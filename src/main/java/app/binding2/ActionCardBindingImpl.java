/*
 * Binds a GenericImageCardModel presenter to the action card. setPresenter stores the presenter,
 * sets bit 1 and requests a rebind. executeBindings then reads the presenter's observable
 * background colour and pushes the colour, click listener, button, image and title onto the views.
 * The colour field is registered as local field 0, so a change to it reaches onColorChanged
 * through onFieldChange, sets bit 0, and lets the next pass redo only the background. One click
 * listener object is created lazily and rebound to each presenter.
 */
package app.binding2;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.tracker.rows.GenericImageCardModel;
import app.ids.BR;
import com.velvovan.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class ActionCardBindingImpl extends ActionCardBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the guideline is looked up by id. The other four views are found by mapBindings
        // through their binding tags and fill slots 0 to 3.
        sparseIntArray.put(R.id.guideline, 4);
    }

    /**
     * Created on the first pass that has a non-null presenter, then reused and rebound on later
     * passes.
     */
    public ActionClickListener clickListener;
    // Bit 0: background color field, bit 1: presenter, bit 2: full rebind.
    public long mDirtyFlags;


    public ActionCardBindingImpl(DataBindingComponent component, @NonNull View root) {
        // Size 5 covers slots 0 to 4.
        this(component, root
        , mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 2 alone is enough for a full rebind because it
            // lies inside both the 7 and the 6 masks in executeBindings().
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((GenericImageCardModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Reached only through onFieldChange for local field 0. Returning true asks the base class to
     * schedule a rebind, and any fieldId other than BR._all returns false and leaves the flags
     * unchanged.
     */
    public final boolean onColorChanged(ObservableField<String> object
        , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * ORs in bit 1 rather than assigning, so a pending full rebind or colour change is kept.
     * notifyPropertyChanged reports BR.presenter to listeners, and requestRebind schedules
     * executeBindings.
     */
    public void setPresenter(GenericImageCardModel Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets new bits and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GenericImageCardModel presenter = this.mPresenter;
        int backgroundColorValueColorInt = 0;
        ObservableField<String> bgColorModel = null;
        ActionClickListener presenterOnTargetClickAndroidViewViewOnClickListener = null;
        // Mask 7 covers colour, presenter and full rebind. For example, a colour-only change gives
        // flags 1, which passes 7 but fails 6, so only the background is recomputed and set.
        if ((dirtyFlags & 7L) != 0) {
            if (presenter != null) {
                bgColorModel = presenter.getBackgroundColorLive();
            }
            // Runs even when the presenter or its colour field is null. Local field 0 then follows
            // the current field, or is unregistered, so older fields no longer trigger
            // onColorChanged.
            updateRegistration(0, bgColorModel);
            String backgroundColorValue = null;
            if (bgColorModel != null) {
                backgroundColorValue = bgColorModel.get();
            }
            // A null colour string leaves 0, which is a fully transparent colour int. A non-null
            // string that Color.parseColor cannot parse throws IllegalArgumentException.
            if (backgroundColorValue != null) {
                backgroundColorValueColorInt = Color.parseColor(backgroundColorValue);
            }
            // Skipped on a colour-only pass, because the presenter has not changed and the
            // listener is still bound to it.
            if ((dirtyFlags & 6L) != 0) {
                if (presenter != null) {
                    ActionClickListener clickListenerLocal = clickListener;
                    if (clickListenerLocal == null) {
                        clickListenerLocal = new ActionClickListener();
                        clickListener = clickListenerLocal;
                    }
                    // bind is reached only with a non-null presenter here, so the result is the
                    // shared listener.
                    presenterOnTargetClickAndroidViewViewOnClickListener = clickListenerLocal.bind(presenter);
                }
            }
        }
        // A null presenter still reaches this block. The button gets a null listener, and the
        // three static helpers receive null.
        if ((dirtyFlags & 6L) != 0) {
            this.actionButton.setOnClickListener(presenterOnTargetClickAndroidViewViewOnClickListener);
            GenericImageCardModel.bindButton(actionButton, presenter);
            GenericImageCardModel.bindImage(iconView, presenter);
            GenericImageCardModel.bindTitle(titleView, presenter);
        }
        if ((dirtyFlags & 7L) != 0) {
            // Shares mask 7 with the colour computation above, so the background is written
            // whenever that value may have changed.
            this.cardView.setCardBackgroundColor(backgroundColorValueColorInt);
        }
    }

    public ActionCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Local field count 1 reserves the slot for the colour field. The slots map as button 3,
        // card 0, guideline 4, icon 1 and title 2.
        super(component, root, 1
            , (MaterialButton) bindings[3]
            , (MaterialCardView) bindings[0]
            , (Guideline) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
        );
        // Replaced by invalidateAll() at the end of the constructor, which sets only bit 2.
        this.mDirtyFlags = -1L;
        // Clears the tags on the four views that were located by binding tag during mapping.
        this.actionButton.setTag(null);
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the background colour field registered in executeBindings().
                return onColorChanged((ObservableField<String>) object
                    , fieldId);
            default:
                return false;
        }
    }

    // Listener Stub Implementations
    public static class ActionClickListener implements android.view.View.OnClickListener{
        public GenericImageCardModel presenter;

        /**
         * Stores the presenter and returns this listener only when the presenter is non-null. A
         * null presenter therefore leaves the view with no click handler.
         */
        public ActionClickListener bind(GenericImageCardModel value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards to whichever presenter the latest bind stored.
            presenter.onTargetClick(view);
        }
    }
}
