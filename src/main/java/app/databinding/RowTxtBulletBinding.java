/*
 * Shows a bullet row's text and lets the model's observable visibility show or hide the whole row.
 * Dirty bits: 0x1 is the watched visibility field, 0x2 a newly set model and 0x4 a full
 * invalidation. Each pass registers the visibility again and applies it, but rebuilds the text
 * only for bits 0x2 or 0x4.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.ids.BR;
import app.tracker.cards.BulletRowModel;

/** Binds a BulletRowModel (row_txt_bullet): the bullet's html text, shown while its watched visibility says so. */
public class RowTxtBulletBinding extends ViewDataBinding {
    public final EmojiAppCompatTextView textView;
    public BulletRowModel model;
    private long dirtyFlags = -1L;

    public RowTxtBulletBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private RowTxtBulletBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One watched local field: the visibility, in slot 0.
        super(component, root, 1);
        textView = (EmojiAppCompatTextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        textView.setTag(null);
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
            return dirtyFlags != 0;
        }
    }

    public void setModel(BulletRowModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Both the model and viewModel ids are accepted and routed through setModel, so a layout
        // using either name binds the same way.
        if (BR.model != variableId && BR.viewModel != variableId) {
            return false;
        }
        setModel((BulletRowModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Only one field is ever registered, so any change maps to bit 0x1.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        BulletRowModel row = model;
        ObservableInt visibility = row != null ? row.getVisibility() : null;
        updateRegistration(0, visibility);
        // A null model or null visibility leaves the root's visibility as it was.
        if (visibility != null) {
            getRoot().setVisibility(visibility.get());
        }
        // A visibility change alone leaves the flags at 0x1, and 0x1 & 0x6 is 0, so the text is
        // not rebuilt. bindBulletText can receive a null row here and must handle it.
        if ((flags & 0x6L) != 0) {
            BulletRowModel.bindBulletText(textView, row);
        }
    }
}
