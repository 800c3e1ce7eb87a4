/*
 * Binds a BulletCardViewModel onto the bullet card and watches one observable value, the model's
 * show-all visibility. Three dirty bits keep the causes apart: 0x1 when that ObservableInt
 * changes, 0x2 when a new model is set, and 0x4 from invalidateAll. executeBindings always
 * re-registers the observable and copies its value to the button's visibility. It redraws the
 * title, image, bullets, button and share views only when bit 0x2 or 0x4 is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.ids.BR;
import app.tracker.cards.BulletCardViewModel;

/** Binds a BulletCardViewModel (row_tracker_card_bulllet): title, image, the bullet rows, "show all" while watched, share. */
public class BulletCardBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final AppCompatImageView imageView;
    public final LinearLayoutCompat bulletsView;
    public final MaterialButton showAllButton;
    public final AppCompatImageView shareView;
    public BulletCardViewModel viewModel;
    private long dirtyFlags = -1L;

    public BulletCardBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 6, null, null));
    }

    private BulletCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One local observable field, slot 0, which updateRegistration fills with the show-all
        // ObservableInt.
        super(component, root, 1);
        titleView = (AppCompatTextView) bindings[1];
        imageView = (AppCompatImageView) bindings[2];
        bulletsView = (LinearLayoutCompat) bindings[3];
        showAllButton = (MaterialButton) bindings[4];
        shareView = (AppCompatImageView) bindings[5];
        ((View) bindings[0]).setTag(null);
        titleView.setTag(null);
        imageView.setTag(null);
        bulletsView.setTag(null);
        showAllButton.setTag(null);
        shareView.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        viewModel = (BulletCardViewModel) variable;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An ObservableInt's set notifies with BR._all, so that is the only change counted.
        // Returning true makes the base class request a rebind.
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
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        BulletCardViewModel model = viewModel;
        ObservableInt showAll = model != null ? model.getShowAllVisibility() : null;
        // Registering again with the current model's value drops the listener from a previous
        // model. With null it only unregisters.
        updateRegistration(0, showAll);
        if (showAll != null) {
            showAllButton.setVisibility(showAll.get());
        }
        // Example: toggling showAll sets only 0x1, and 0x1 & 0x6 is 0, so only the visibility
        // above is redone. A new model sets 0x2 and takes this branch.
        if ((flags & 0x6L) != 0 && model != null) {
            TextViewBindingAdapter.setText(titleView, model.getMBulletData().getTitle());
            BulletCardViewModel.loadImage(imageView, model);
            imageView.setOnClickListener(model::onImageClick);
            BulletCardViewModel.fillBullets(bulletsView, model);
            BulletCardViewModel.activateButton(showAllButton, model);
            showAllButton.setOnClickListener(model::onSeeMore);
            BulletCardViewModel.setShareVisibility(shareView, model);
        }
    }
}
