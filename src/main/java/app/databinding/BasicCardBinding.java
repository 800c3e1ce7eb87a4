/*
 * Binds a BasicCardModel onto the basic card. The constructor maps the root and four child views
 * from their binding tags, clears the tags and schedules a first rebind. Setting the viewModel
 * variable marks bit 0x1 and requests a rebind. executeBindings then writes the title, has the
 * model load the image and format the description, and attaches the image and share click
 * handlers. Nothing inside the model is observed, so model changes appear only after another
 * setVariable or invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ids.BR;
import app.tracker.cards.BasicCardModel;

/** Binds a BasicCardModel (row_tracker_card_basic): title, image (tap to open), html description, share. */
public class BasicCardBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView descriptionView;
    public final AppCompatImageView shareView;
    public BasicCardModel viewModel;
    private long dirtyFlags = -1L;

    public BasicCardBinding(DataBindingComponent component, @NonNull View root) {
        // Five slots: 0 is the root, then title, image, description and share, in the order of the
        // casts below.
        this(component, root, mapBindings(component, root, 5, null, null));
    }

    private BasicCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        titleView = (AppCompatTextView) bindings[1];
        imageView = (AppCompatImageView) bindings[2];
        descriptionView = (AppCompatTextView) bindings[3];
        shareView = (AppCompatImageView) bindings[4];
        ((View) bindings[0]).setTag(null);
        titleView.setTag(null);
        imageView.setTag(null);
        descriptionView.setTag(null);
        shareView.setTag(null);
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
        viewModel = (BasicCardModel) variable;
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
        BasicCardModel model = viewModel;
        // With no model the pass ends after clearing the flags and leaves the views as they were,
        // including click listeners from an earlier model.
        if (model == null) {
            return;
        }
        TextViewBindingAdapter.setText(titleView, model.getCard().getTitle());
        BasicCardModel.loadImage(imageView, model);
        // The method references capture the current model, so each pass with a new model moves
        // both handlers to it.
        imageView.setOnClickListener(model::onImageClick);
        BasicCardModel.setDescription(descriptionView, model);
        shareView.setOnClickListener(model::onShareClick);
    }
}
