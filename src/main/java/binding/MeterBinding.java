/*
 * Binds a ProfileProgressItem to a meter card: a progress bar, an icon, a title, a subtitle and a
 * nested recycler view. Unlike the simpler bindings, it observes three fields of the model: an
 * ObservableInt progress, an ObservableField visibility and an ObservableField label. A change to
 * any of them sets its own dirty bit, so only the views that depend on it are rebound. Bits: 0x1
 * progress, 0x2 visibility, 0x4 label, 0x8 new model, 0x10 full refresh. executeBindings reads
 * each value under a mask that combines its own bit with 0x18, then applies the matching view
 * updates.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.profile.data.dtos.ProfileMeter;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.profile.rewards.ProfileProgressItem;

public class MeterBinding extends MeterBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags = -1L;

    @NonNull
    public final MaterialCardView cardView;

    public MeterClickListener clickListener;

    public MeterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 card root, 1 progress bar, 2 icon, 3 title, 4 subtitle, 5 recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public MeterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves one observer slot each for progress, visibility and
        // label.
        super(bindingComponent, root, 3, (ProgressBar)bindings[1], (AppCompatImageView)bindings[2], (CustomRecyclerview)bindings[5], (EmojiAppCompatTextView)bindings[3], (EmojiAppCompatTextView)bindings[4]);
        this.progressBar.setTag(null);
        this.icon.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.recyclerView.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the full-refresh bit is 0x10, since 0x1 to 0x8 are taken by the three
                // observed fields and the model.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProfileProgressItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileProgressItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // A new model sets 0x8, which falls inside every read mask below, so all fields are
            // reread and re-registered against the new model's observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 1 holds the visibility field.
            case 0 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVisibility((ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeLabel((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProgress(ObservableInt ViewModelProgress, int fieldId) {
        // Only a whole-object change notification marks the field dirty; any other field id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisibility(ObservableField<java.lang.Integer> ViewModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLabel(ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer completedProfileMeterViewModelCompleted = null;
        int completedProfileMeterGetCompleted = 0;
        java.lang.String viewModelLabelGet = null;
        int viewModelVisibilityValue = 0;
        ObservableField<java.lang.Integer> viewModelVisibility = null;
        ProfileProgressItem viewModel = this.viewModel;
        binding.MeterBinding.MeterClickListener viewModelViewAndroidViewViewOnClickListener = null;
        int viewModelProgressGet = 0;
        ObservableField<java.lang.String> viewModelLabel = null;
        ObservableInt viewModelProgress = null;
        ProfileMeter viewModelProfileMeter = null;
        java.lang.Integer viewModelVisibilityGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18 means the model was replaced or everything was invalidated; only then are the
            // click listener and profile meter refreshed.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    if(clickListener == null)
                        clickListener = new MeterClickListener();
                    viewModelViewAndroidViewViewOnClickListener = clickListener.setViewModel(viewModel);
                    // read viewModel.profileMeter
                    viewModelProfileMeter = viewModel.getProfileMeter();
                }


                // A missing ProfileMeter leaves completed null, and safeUnbox turns null into 0,
                // so the progress bar shows 0.
                if (viewModelProfileMeter != null) {
                    // read viewModel.profileMeter.completed
                    completedProfileMeterViewModelCompleted = viewModelProfileMeter.getCompleted();
                }

                // read safeUnbox(viewModel.profileMeter.completed)
                completedProfileMeterGetCompleted = ViewDataBinding.safeUnbox(completedProfileMeterViewModelCompleted);
            }
            // 0x19 adds the progress bit. For example, a progress change alone sets 0x1: it
            // matches 0x19 but not 0x18, so only the icon rotation is recomputed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Registering in slot 0 routes progress changes to onChangeProgress.
                    // Registering null drops any earlier observer.
                    updateRegistration(0, viewModelProgress);


                if (viewModelProgress != null) {
                    // read viewModel.progress.get()
                    viewModelProgressGet = viewModelProgress.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelLabel = viewModel.getLabel();
                    }
                    // Slot 2 ties label changes to onChangeLabel; passing null removes the earlier
                    // label observer.
                    updateRegistration(2, viewModelLabel);


                if (viewModelLabel != null) {
                    // read viewModel.label.get()
                    viewModelLabelGet = viewModelLabel.get();
                }
            }

            // 0x1a adds the visibility bit; a null field or a null value unboxes to 0, which makes
            // the recycler view visible.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
                updateRegistration(1, viewModelVisibility);


                if (viewModelVisibility != null) {
                    // read viewModel.visibility.get()
                    viewModelVisibilityGet = viewModelVisibility.get();
                }

                // read safeUnbox(viewModel.visibility.get())
                viewModelVisibilityValue = ViewDataBinding.safeUnbox(viewModelVisibilityGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // Progress bar, click listeners and the recycler contents depend only on the model
            // object, not on the observed fields.
            this.progressBar.setProgress(completedProfileMeterGetCompleted);
            // The same listener is installed on the icon, the title and the subtitle; a null model
            // sets null on all three.
            this.icon.setOnClickListener(viewModelViewAndroidViewViewOnClickListener);
            ProfileProgressItem.bind(this.recyclerView, viewModel);
            this.title.setOnClickListener(viewModelViewAndroidViewViewOnClickListener);
            this.subtitle.setOnClickListener(viewModelViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The rotation call is guarded by an SDK level check; the progress value is used
            // directly as degrees.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.icon.setRotation(viewModelProgressGet);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.recyclerView.setVisibility(viewModelVisibilityValue);
        }
        // A label change alone (0x4) reaches only this block, updating the subtitle text without
        // touching its click listener.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, viewModelLabelGet);
        }
    }
    public static class MeterClickListener implements View.OnClickListener {
        public ProfileProgressItem viewModel;

        /**
         * Returns null for a null model, so the three views lose their click handler instead of
         * holding a listener with no target.
         */
        public MeterClickListener setViewModel(ProfileProgressItem viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onToggleClicked(arg0);
        }
    }

}
