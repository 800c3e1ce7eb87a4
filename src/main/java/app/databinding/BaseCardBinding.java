/*
 * Binds a card layout to a DevelopmentCardModel. setData or setVariable stores the model and marks
 * it dirty, and executeBindings later writes the title, description, image, skills and button
 * state into the views held by the base class and cardView. Dirty bits in mDirtyFlags record what
 * changed, and each rebind takes and clears them under the object lock before running only the
 * view updates whose masks match. The model's visibleCount observable is registered as local field
 * 0, so its changes come back through onFieldChange and rerun just the description's line limit.
 * One ClickHandler is kept and reused across rebinds to forward button clicks to the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;

/**
 * Bits: 0x1 visibleCount (local field 0), 0x2 data, 0x4 full invalidate. Mask 0x6 is data | all,
 * and 0x7 adds the observable.
 */
public class BaseCardBinding extends BaseCardBaseBinding{

    /**
     * Both are null: the layout has no included layouts and no views picked out by id only, so
     * mapBindings locates all six views by tag.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    // listeners
    public BaseCardBinding.ClickHandler listener;
    // State
    public long mDirtyFlags = -1L;

    /**
     * Collects the six tagged views under root into an array with indexes 0 to 5 and hands it to
     * the main constructor.
     */
    public BaseCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Index 0 is the card root, and the other entries go to the base class in its parameter order.
     * Each entry is cast to its exact widget class, so a layout whose views differ in type fails
     * here with ClassCastException.
     */
    public BaseCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the visibleCount ObservableInt.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.dallenia.tapassets.CustomTitleTextView) bindings[1]
        );
        this.button.setTag(null);
        this.skillsLayout.setTag(null);
        this.cardImage.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.description.setTag(null);
        this.title.setTag(null);
        // setRootTag links root to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // invalidateAll replaces the field's starting -1 with only the full-invalidate bit and
        // schedules the first rebind, so every view is written once before any data is set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, dropping any pending bits. Nothing is lost, because 0x4 alone
     * already matches both masks used in executeBindings (0x7 and 0x6).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a change and the executeBindings that
     * consumes it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id leaves the binding untouched and returns false.
     * A value that is not a DevelopmentCardModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setData((app.tracker.cards.DevelopmentCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only local field 0, the visibleCount registration, is handled; any other id returns false,
     * which reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibleCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object BR._all notification marks 0x1 and reports a change; notifications for
     * other field ids return false and leave the flags alone.
     */
    public final boolean onChangeViewModelVisibleCount(androidx.databinding.ObservableInt viewModelVisibleCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the model before setting 0x2, so the rebind that requestRebind schedules reads the
     * new value. A null model is accepted and flows through executeBindings as the empty case.
     */
    public void setData(app.tracker.cards.DevelopmentCardModel Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Example: a new model sets 0x2, so dirtyFlags & 0x6 is nonzero and every view is rewritten. A
     * later visibleCount change sets only 0x1, which passes the 0x7 test but not the 0x6 test, so
     * only setMaxLines runs. With a null model the description counts as empty, so the button and
     * the description get View.GONE, the title gets null text, the position is 0 and the max line
     * count is 0.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change that lands while the views
        // are being updated sets a fresh bit and stays pending for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every read below comes from the same object even
        // if setData runs meanwhile.
        app.tracker.cards.DevelopmentCardModel viewModel = data;
        int viewModelPosition = 0;
        int viewModelVisibleCountGet = 0;
        java.lang.String viewModelCardDataTitle = null;
        int ViewModelCardDataDescriptionEmptyAndroidViewViewGONE = 0;
        boolean viewModelCardDataDescriptionEmpty = false;
        java.lang.String viewModelCardDataDescription = null;
        BaseCardBinding.ClickHandler viewModelOnToggleShowMoreAndroidViewViewOnClickListener = null;
        com.dallenia.trackerx.data.models.BaseCardData viewModelCardData = null;
        androidx.databinding.ObservableInt viewModelVisibleCount = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                    // read viewModel.position
                    viewModelPosition = viewModel != null ? viewModel.getPosition() : 0;

                // The click listener and cardData are fetched only for a non-null model. Otherwise
                // both stay null and the button ends up with no listener.
                if (viewModel != null) {
                    // read viewModel::onToggleShowMore
                    viewModelOnToggleShowMoreAndroidViewViewOnClickListener = ((listener == null) ? (listener = new BaseCardBinding.ClickHandler()) : listener).setValue(viewModel);
                    // read viewModel.cardData
                    viewModelCardData = viewModel.getCardData();
                }


                if (viewModelCardData != null) {
                    // read viewModel.cardData.description
                    viewModelCardDataDescription = viewModelCardData.getDescription();
                    // read viewModel.cardData.title
                    viewModelCardDataTitle = viewModelCardData.getTitle();
                }


                    // read TextUtils.isEmpty(viewModel.cardData.description)
                    viewModelCardDataDescriptionEmpty = android.text.TextUtils.isEmpty(viewModelCardDataDescription);
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelCardDataDescriptionEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.cardData.description) ? View.GONE : View.VISIBLE
                    ViewModelCardDataDescriptionEmptyAndroidViewViewGONE = ((viewModelCardDataDescriptionEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // visibleCount is read and re-registered whenever any bit is set, because a new
                // model (0x2) may hold a different ObservableInt that must replace the one
                // registered as field 0.
                if (viewModel != null) {
                    // read viewModel.visibleCount
                    viewModelVisibleCount = viewModel.getVisibleCount();
                }
                updateRegistration(0, viewModelVisibleCount);


                // Without an observable the value stays 0, and that 0 becomes the description's
                // max line count below.
                if (viewModelVisibleCount != null) {
                    // read viewModel.visibleCount.get()
                    viewModelVisibleCountGet = viewModelVisibleCount.get();
                }
        }

        // Runs only for a new model or a full invalidate. The static DevelopmentCardModel helpers
        // receive the model even when it is null and do their own binding.
        if ((dirtyFlags & 0x6L) != 0) {
            this.button.setOnClickListener(viewModelOnToggleShowMoreAndroidViewViewOnClickListener);
            this.button.setVisibility(ViewModelCardDataDescriptionEmptyAndroidViewViewGONE);
            app.tracker.cards.DevelopmentCardModel.bindButton(this.button, viewModel);
            app.tracker.cards.DevelopmentCardModel.bindSkills(this.skillsLayout, viewModel);
            app.tracker.cards.DevelopmentCardModel.bindCardImage(this.cardImage, viewModel);
            this.description.setVisibility(ViewModelCardDataDescriptionEmptyAndroidViewViewGONE);
            app.tracker.cards.DevelopmentCardModel.bindDescription(this.description, viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelCardDataTitle);
            // setLeftBarColor receives the model's position, or 0 when there is no model.
            this.title.setLeftBarColor(viewModelPosition);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A visibleCount change sets only 0x1, so this is the only line it reruns. The field's
            // int is used as the max line count.
            this.description.setMaxLines(viewModelVisibleCountGet);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        public app.tracker.cards.DevelopmentCardModel viewModel;
        /**
         * Returns null for a null model, so setOnClickListener clears the button's listener.
         * Otherwise it returns itself, so one handler instance is reused and simply repointed at
         * each new model.
         */
        public ClickHandler setValue(app.tracker.cards.DevelopmentCardModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the model's onToggleShowMore.
         */
        @Override
        public void onClick(android.view.View arg0) {
        this.viewModel.onToggleShowMore(arg0);
        }
    }
}
