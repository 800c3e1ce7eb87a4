/*
 * Splits updates by dirty bit: 0x1 marks a change in one of four watched observables, 0x2 a new
 * model and 0x4 a full invalidation. Every pass re-registers and reapplies the title, subtitle,
 * progress and days visibility. The image, the days text and the due-date listener are rebound
 * only for bits 0x2 or 0x4.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ids.BR;
import app.tracker.rows.PregnancyTrimesterModel;

/** Binds a PregnancyTrimesterModel (row_pregnancy_trimester): watched title and subtitle, image, days left (tap for the due date) and progress. */
public class PregnancyTrimesterBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView daysView;
    public final ProgressBar progressBar;
    public PregnancyTrimesterModel viewModel;
    /**
     * -1 sets all bits, so the first pass binds everything.
     */
    private long dirtyFlags = -1L;

    public PregnancyTrimesterBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 6, null, null));
    }

    private PregnancyTrimesterBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Four local fields, for the observables registered as ids 0 to 3.
        super(component, root, 4);
        titleView = (AppCompatTextView) bindings[1];
        subtitleView = (AppCompatTextView) bindings[2];
        imageView = (AppCompatImageView) bindings[3];
        daysView = (AppCompatTextView) bindings[4];
        progressBar = (ProgressBar) bindings[5];
        ((View) bindings[0]).setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        imageView.setTag(null);
        daysView.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites with 0x4 alone; bits still pending are dropped, and 0x4 already leads to
            // a full pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        viewModel = (PregnancyTrimesterModel) variable;
        synchronized (this) {
            // 0x2 forces the model-wide part of the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes count. The local field id is ignored, so all four observables
        // share bit 0x1, and returning true has the base class schedule a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Read and cleared in one locked step, so changes during the pass set fresh bits.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        PregnancyTrimesterModel model = viewModel;
        if (model == null) {
            return;
        }
        // After title.set on the model, flags is 0x1 and 0x1 & 0x6 = 0, so only the
        // observable-backed views refresh. After setVariable, 0x2 & 0x6 = 0x2, so the image, the
        // days text and the listener are bound too.
        if ((flags & 0x6L) != 0) {
            PregnancyTrimesterModel.bindImage(imageView, model);
            PregnancyTrimesterModel.bindDaysText(daysView, model);
            daysView.setOnClickListener(model::onDueDateClick);
        }
        ObservableField<String> title = model.getTitle();
        ObservableField<String> subtitle = model.getSubtitle();
        ObservableInt progress = model.getProgress();
        ObservableInt textVisibility = model.getTextVisibility();
        // Re-registering on each pass moves the watches to the current model's observables when
        // the model changes.
        updateRegistration(0, title);
        updateRegistration(1, subtitle);
        updateRegistration(2, progress);
        updateRegistration(3, textVisibility);
        TextViewBindingAdapter.setText(titleView, title.get());
        TextViewBindingAdapter.setText(subtitleView, subtitle.get());
        progressBar.setProgress(progress.get());
        // The days text's visibility follows textVisibility on every pass, though its content is
        // set only for the wider bits.
        daysView.setVisibility(textVisibility.get());
    }
}
