/*
 * Binds a card with a button, card, image and title to a RelatedProductViewModel. setViewModel or
 * setVariable stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * takes and clears the flags under the lock and pushes the model into all four views through the
 * model's static bind methods. One reused ClickHandler forwards clicks on the button, image and
 * title to the model's onClick. No observable is watched, so only a new model or invalidateAll
 * causes a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActionCardBinding2 extends ButtonCardBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = null;
    }
    // listeners
    public ClickHandler clickHandler;
    // status bit flags
    // 0x1: viewModel, 0x2: invalidate all
    public long dirtyFlags = -1;

    public ActionCardBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots and nothing is found by id, so slots 0 to 3 are the tagged
        // views handed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    public ActionCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // Clears the binding tags from the views now that they are held in fields.
        this.actionButton.setTag(null);
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces the initial -1 and any pending bits; 0x2 alone
            // is enough because executeBindings tests the combined mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.ids.BR.viewModel == variableId) {
            setViewModel((app.tracker.cards.RelatedProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(app.tracker.cards.RelatedProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Setting the bit under the lock keeps it from being lost if executeBindings is
            // copying and clearing the flags at the same time.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.ids.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means changes that arrive while the views are
        // updated set fresh bits and get their own pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.tracker.cards.RelatedProductViewModel viewModel = this.mViewModel;
        ActionCardBinding2.ClickHandler viewModelClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model the listener stays null, so the views below lose their
                // listeners and the bind methods receive null.
                if (viewModel != null) {
                    // read viewModel::onClick
                    viewModelClickAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new ActionCardBinding2.ClickHandler()) : clickHandler).setViewModel(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is rebound when either bit is set; for example, 0x1 from setViewModel
            // gives 0x1 & 0x3 = 1 and all four views update.
            this.actionButton.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            app.tracker.cards.RelatedProductViewModel.bindActionButton(this.actionButton, viewModel);
            app.tracker.cards.RelatedProductViewModel.bindCard(this.cardView, viewModel);
            this.imageView.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            app.tracker.cards.RelatedProductViewModel.bindIcon(this.imageView, viewModel);
            this.titleText.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            app.tracker.cards.RelatedProductViewModel.bindLabel(this.titleText, viewModel);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener {
        public app.tracker.cards.RelatedProductViewModel viewModel;
        public ClickHandler setViewModel(app.tracker.cards.RelatedProductViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller clear the listener instead of
            // attaching one whose onClick has no model to call.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is only attached after setViewModel returned this, which happens only
            // with a non-null model.
            this.viewModel.onClick(arg0);
        }
    }
}
