/*
 * Fills the title view from the row's section data and sends taps on the root to the row. No
 * observable is watched, so a pass follows only setVariable or invalidateAll. Both set the same
 * bit 0x1, and executeBindings never reads the bits.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.tracker.cards.SectionTitleRow;

/** Binds a SectionTitleRow (row_tracker_card_section_title): the html title, tap to open the section's target. */
public class SectionTitleBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public SectionTitleRow viewModel;
    /**
     * Starts with every bit set; invalidateAll in the constructor resets it to 0x1.
     */
    private long dirtyFlags = -1L;

    public SectionTitleBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private SectionTitleBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero watched local fields, so onFieldChange has nothing to report.
        super(component, root, 0);
        titleView = (AppCompatTextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        viewModel = (SectionTitleRow) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        SectionTitleRow model = viewModel;
        // Without a model the pass stops, leaving the previous title and click listener in place.
        if (model == null) {
            return;
        }
        String title = model.getMSectionCardData().getTitle();
        // A null title becomes an empty string, so bindTitle never receives null.
        SectionTitleRow.bindTitle(titleView, title != null ? title : "");
        // Bound to the current model on each pass, so a new model replaces the old listener.
        getRoot().setOnClickListener(model::onTrackClick);
    }
}
