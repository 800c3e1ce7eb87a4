/*
 * Drives a progress card from a TrimesterDurationItem: a title, a progress bar, three trimester
 * labels with observable colours, a due-date text, and images. The visibility of the content area
 * and of the main image both follow one observable. Eight observable slots feed onFieldChange,
 * whose handlers each set one dirty bit, and setViewModel sets the model bit. executeBindings then
 * snapshots and clears the flags and, bit by bit, re-registers and reads the matching observable
 * before writing only the affected views. Two reused click listeners forward taps on the due-date
 * image to onDueDateClick, and taps on the next image and next text to onNextClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.tapassets.CustomTitleTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.tracker.cards.TrimesterDurationItem;

public class ProgressCardBinding extends ProgressCardBaseBinding {

    /**
     * Bits by slot are 0x1 label color 2, 0x2 title, 0x4 progress, 0x8 content visibility, 0x10
     * due date, 0x20 image visibility, 0x40 label color 1 and 0x80 label color 3. 0x100 is viewModel
     * and 0x200 full rebind; -1 starts with all set.
     */
    public long dirtyFlags = -1;

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Created on the first pass that has a model and afterwards only pointed at new models by
     * bindTo; secondaryClickListener works the same way.
     */
    public PrimaryClickListener primaryClickListener;
    public SecondaryClickListener secondaryClickListener;
    /**
     * Declared in this class rather than the base class, and filled from bindings[0] and
     * bindings[10] in the constructor.
     */
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // These four views, at indices 13 to 16, are found by id, and unlike the other mapped
        // views their tags are not cleared in the constructor.
        sViewsWithIds.put(R.id.lyt_title, 13);
        sViewsWithIds.put(R.id.img_left, 14);
        sViewsWithIds.put(R.id.img_right, 15);
        sViewsWithIds.put(R.id.txt_tip, 16);
    }

    public ProgressCardBinding(DataBindingComponent component, @NonNull View root) {
        // Seventeen entries, indices 0 to 16, are mapped from the layout and unpacked by the other
        // constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 17, sIncludes, sViewsWithIds));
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
            // 512 is 0x200, which every mask in executeBindings includes through 768, so a full
            // invalidation redraws all views and re-registers all eight slots.
            dirtyFlags = 512;
        }
        requestRebind();
    }

    public ProgressCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 8 is the number of observable slots and matches cases 0 to 7 in onFieldChange.
        super(component, root, 8,
                (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[15], (LinearLayoutCompat) bindings[13],
                (ProgressBar) bindings[4], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[16],
                (CustomTitleTextView) bindings[2], (View) bindings[6], (View) bindings[8]);
        dueDateImage.setTag(null);
        mainImage.setTag(null);
        nextImage.setTag(null);
        // cardView and contentLayout belong to this class, so they can only be assigned after the
        // superclass constructor returns.
        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        contentLayout = (ConstraintLayout) bindings[10];
        contentLayout.setTag(null);
        progressBar.setTag(null);
        nextText.setTag(null);
        firstTrimesterText.setTag(null);
        secondTrimesterText.setTag(null);
        thirdTrimesterText.setTag(null);
        titleText.setTag(null);
        firstSeparator.setTag(null);
        secondSeparator.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 512 with a rebind requested, so the first executeBindings pass
        // fills every view.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are fixed by the updateRegistration calls in executeBindings. Slots 3 and 5
        // both hold dueDateVisibility, slot 3 for content visibility and slot 5 for image
        // visibility.
        switch (localFieldId) {
            case 0:
                return onLabelColor2Changed((ObservableInt) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField) object, fieldId);
            case 2:
                return onProgressChanged((ObservableInt) object, fieldId);
            case 3:
                return onContentVisibilityChanged((ObservableInt) object, fieldId);
            case 4:
                return onDueDateChanged((ObservableField) object, fieldId);
            case 5:
                return onImageVisibilityChanged((ObservableInt) object, fieldId);
            case 6:
                return onLabelColor1Changed((ObservableInt) object, fieldId);
            case 7:
                return onLabelColor3Changed((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        var res = true;
        // Any variable id other than BR.viewModel is rejected with false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((TrimesterDurationItem) object);
        }else {
            res = false;
        }
        return res;
    }

    /**
     * Slot 5 is registered to getDueDateVisibility; its bit 0x20 redraws mainImage visibility.
     */
    public final boolean onImageVisibilityChanged(ObservableInt object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChanged(ObservableField<String> object, int fieldId) {
        // As in every handler here, only a BR._all notification marks the bit; other field ids
        // return false and are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is getDueDate, and its text is written to nextText.
     */
    public final boolean onDueDateChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is registered to getDueDateVisibility; its bit 0x8 redraws contentLayout visibility.
     */
    public final boolean onContentVisibilityChanged(ObservableInt object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onProgressChanged(ObservableInt object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is getLabelColor1, and its bit 0x40 recolors firstTrimesterText.
     */
    public final boolean onLabelColor1Changed(ObservableInt object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLabelColor2Changed(ObservableInt object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLabelColor3Changed(ObservableInt object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TrimesterDurationItem viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            // 0x100 alone hits every mask, 769 through 896 and 768, so a new model re-reads all
            // eight observables, re-registers their slots and rebinds the listeners and adapters.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        String viewModelTitleGet = null;
        // These locals keep their defaults when the model or an observable is null. The views then
        // get 0 as visibility, which is View.VISIBLE, 0 as progress, 0 as text colour and null as
        // text.
        int viewModelLabelColor2Get = 0;
        int viewModelTrimesterVisibilityGet = 0;
        int viewModelLabelColor1Get = 0;
        int viewModelProgressGet = 0;
        int viewModelLabelColor3Get = 0;
        int viewModelImageVisibilityGet = 0;
        String viewModelDueDateGet = null;
        PrimaryClickListener primaryListener = null;
        SecondaryClickListener secondaryListener = null;
        // Reading the field once keeps the whole pass on one model, even if setViewModel is called
        // meanwhile.
        TrimesterDurationItem viewModelObservableClass = viewModel;
        synchronized (this) {
            // Taking and zeroing the flags under the lock keeps bits set during this pass for the
            // following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1023L) != 0) {

            // Each mask is one observable bit plus 0x300 (model and full rebind). For example 769
            // = 0x301 for label color 2, 770 title, 772 progress, 776 content visibility, 784
            // due date, 800 image visibility, 832 label color 1 and 896 label color 3.
            if ((dirtyFlags & 769L) != 0) {
                ObservableInt viewModelLabelColor2 = viewModelObservableClass != null ? viewModelObservableClass.getLabelColor2()
                        : null;
                // A null observable here drops slot 0's listener, so a cleared model no longer
                // feeds colour changes.
                updateRegistration(0, viewModelLabelColor2);
                 if (viewModelLabelColor2 != null) {
                    viewModelLabelColor2Get = viewModelLabelColor2.get();
                }
            }
            if ((dirtyFlags & 770L) != 0) {
                 ObservableField<String> viewModelTitle = viewModelObservableClass != null ? viewModelObservableClass.getTitle()
                         : null;
                updateRegistration(1, viewModelTitle);
                 if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 772L) != 0) {
                ObservableInt viewModelProgress = viewModelObservableClass != null ? viewModelObservableClass.getProgress()
                        : null;
                updateRegistration(2, viewModelProgress);
                 if (viewModelProgress != null) {
                    viewModelProgressGet = viewModelProgress.get();
                }
            }
            if ((dirtyFlags & 776L) != 0) {
                // Slot 3 and slot 5 each hold their own listener on getDueDateVisibility. One
                // change to that field therefore sets both 0x8 and 0x20 and updates contentLayout
                // and mainImage in the same pass.
                ObservableInt viewModelTrimesterVisibility = viewModelObservableClass != null ? viewModelObservableClass.getDueDateVisibility()
                        : null;
                updateRegistration(3, viewModelTrimesterVisibility);
                 if (viewModelTrimesterVisibility != null) {
                    viewModelTrimesterVisibilityGet = viewModelTrimesterVisibility.get();
                }
            }
            if ((dirtyFlags & 784L) != 0) {
                 ObservableField<String> viewModelDueDate = viewModelObservableClass != null ? viewModelObservableClass.getDueDate()
                         : null;
                updateRegistration(4, viewModelDueDate);
                 if (viewModelDueDate != null) {
                    viewModelDueDateGet = viewModelDueDate.get();
                }
            }
            if ((dirtyFlags & 800L) != 0) {
                ObservableInt viewModelImageVisibility = viewModelObservableClass != null ? viewModelObservableClass.getDueDateVisibility()
                        : null;
                updateRegistration(5, viewModelImageVisibility);
                 if (viewModelImageVisibility != null) {
                    viewModelImageVisibilityGet = viewModelImageVisibility.get();
                }
            }
            // 768 is 0x300, model or full rebind only, so plain observable changes never touch the
            // listeners or the TrimesterDurationItem adapters.
            if ((dirtyFlags & 768L) != 0) {

                // With no model both listener locals stay null, and the setOnClickListener calls
                // below clear clicks on dueDateImage, nextImage and nextText.
                if (viewModelObservableClass != null) {
                    PrimaryClickListener viewModelOld = primaryClickListener;
                    viewModelOld = (viewModelOld == null) ? new PrimaryClickListener() : viewModelOld;
                    primaryClickListener = viewModelOld;
                    primaryListener = viewModelOld.bindTo(viewModelObservableClass);
                }
                if (viewModelObservableClass != null) {
                    SecondaryClickListener viewModelOld2 = secondaryClickListener;
                    viewModelOld2 = (viewModelOld2 == null) ? new SecondaryClickListener() : viewModelOld2;
                    secondaryClickListener = viewModelOld2;
                    secondaryListener = viewModelOld2.bindTo(viewModelObservableClass);
                }
            }
            // Example: a label colour 1 change sets 0x40. 0x40 & 832 is nonzero, so
            // firstTrimesterText is recoloured, while 769, 770, 772, 776, 784, 800, 896 and 768
            // all miss.
            if ((dirtyFlags & 832L) != 0) {
                ObservableInt viewModelLabelColor1 = viewModelObservableClass != null ? viewModelObservableClass.getLabelColor1()
                        : null;
                updateRegistration(6, viewModelLabelColor1);
                 if (viewModelLabelColor1 != null) {
                    viewModelLabelColor1Get = viewModelLabelColor1.get();
                }
            }
            if ((dirtyFlags & 896L) != 0) {
                ObservableInt viewModelLabelColor3 = viewModelObservableClass != null ? viewModelObservableClass.getLabelColor3()
                        : null;
                updateRegistration(7, viewModelLabelColor3);
                 if (viewModelLabelColor3 != null) {
                    viewModelLabelColor3Get = viewModelLabelColor3.get();
                }
            }
        }
        // The adapters receive the model even when it is null; the same secondaryListener instance
        // serves both nextImage and nextText.
        if ((dirtyFlags & 768L) != 0) {

            dueDateImage.setOnClickListener(primaryListener);
            TrimesterDurationItem.bindImage(mainImage, viewModelObservableClass);
            nextImage.setOnClickListener(secondaryListener);
            TrimesterDurationItem.bindProgress(progressBar, viewModelObservableClass);
            nextText.setOnClickListener(secondaryListener);
            TrimesterDurationItem.bindSeparator1(firstSeparator, viewModelObservableClass);
            TrimesterDurationItem.bindSeparator2(secondSeparator, viewModelObservableClass);
        }
        if ((dirtyFlags & 800L) != 0) {
            // Runs after bindImage, so when both masks hit in one pass the observable visibility
            // is the last value set on mainImage.
            mainImage.setVisibility(viewModelImageVisibilityGet);
        }

        if ((dirtyFlags & 776L) != 0) {

            contentLayout.setVisibility(viewModelTrimesterVisibilityGet);
        }
        if ((dirtyFlags & 772L) != 0) {
            // Comes after bindProgress in the same pass, so any progress that adapter sets is
            // overwritten by the observable value.
            progressBar.setProgress(viewModelProgressGet);
        }

        if ((dirtyFlags & 784L) != 0) {
            // nextText shows the due date, while its clicks go to onNextClick through
            // secondaryListener.
            TextViewBindingAdapter.setText(nextText, viewModelDueDateGet);
        }

        if ((dirtyFlags & 832L) != 0) {
            firstTrimesterText.setTextColor(viewModelLabelColor1Get);
        }
        if ((dirtyFlags & 769L) != 0) {
            secondTrimesterText.setTextColor(viewModelLabelColor2Get);
        }
        if ((dirtyFlags & 896L) != 0) {
            thirdTrimesterText.setTextColor(viewModelLabelColor3Get);
        }
        if ((dirtyFlags & 770L) != 0) {
            TextViewBindingAdapter.setText(titleText, viewModelTitleGet);
        }
    }
    public static class PrimaryClickListener implements View.OnClickListener {
        public TrimesterDurationItem viewModel;

        /**
         * Returns null for a null model so the result can go straight to setOnClickListener to
         * clear the listener; SecondaryClickListener.bindTo behaves the same way.
         */
        public PrimaryClickListener bindTo(TrimesterDurationItem viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onDueDateClick(view);
        }
    }public static class SecondaryClickListener implements View.OnClickListener {
        public TrimesterDurationItem viewModel;

        public SecondaryClickListener bindTo(TrimesterDurationItem viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onNextClick(view);
        }
    }
}
