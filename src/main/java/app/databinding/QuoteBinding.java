/*
 * Binds a quote card to a HealingSnippetViewModel. The text of the model's snippets
 * ObservableField is shown in titleText, and clicks on firstImage go to the model's
 * onSnippetClick. A new model (0x2) or invalidateAll (0x4) refreshes both the listener and the
 * text. A change fired by the observed snippets field (0x1, through onChangeTitle) refreshes only
 * the text. executeBindings re-registers the snippets field in observer slot 0 on each pass, so
 * the watched field follows the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.HealingSnippetViewModel;

public class QuoteBinding extends BaseQuoteBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The four id-mapped views fill slots 3 to 6; slots 0 to 2 hold the tagged card, first
        // image and title text.
        VIEWS_WITH_IDS.put(com.velvovan.app.R.id.lyt_title, 3);
        VIEWS_WITH_IDS.put(com.velvovan.app.R.id.txt_title, 4);
        VIEWS_WITH_IDS.put(com.velvovan.app.R.id.img_upper_quote, 5);
        VIEWS_WITH_IDS.put(com.velvovan.app.R.id.img_lower_quote, 6);
    }
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    // listeners
    public ClickHandler clickHandler;
    // status bit flags
    // 0x1: viewModel snippets, 0x2: viewModel, 0x4: invalidate all
    public long dirtyFlags = -1;

    public QuoteBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    public QuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 6 (img_lower_quote) becomes secondImage
        // and slot 5 (img_upper_quote) becomes thirdImage.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (com.dallenia.tapassets.CustomTitleTextView) bindings[4]
        );
        // Only the three views picked up by tag are cleared; the id-mapped ones are left as found.
        this.firstImage.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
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
            setViewModel((HealingSnippetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Slot 0 holds the snippets field, the only observable here, and onChangeTitle is
                // its handler.
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> viewModelSnippets, int fieldId) {
        // Other field ids return false and trigger no rebind.
        if( fieldId != app.ids.BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 alone later fails the 0x6 test, so only the title text is redone.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    public void setViewModel(HealingSnippetViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.ids.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HealingSnippetViewModel viewModel = this.viewModel;
        java.lang.String viewModelSnippetsGet = null;
        QuoteBinding.ClickHandler viewModelOnSnippetClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSnippets = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // With only 0x1 set the listener stays null here, but it is not applied either,
                // because the same 0x6 test guards setOnClickListener below.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::onSnippetClick
                            viewModelOnSnippetClickAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new QuoteBinding.ClickHandler()) : clickHandler).setViewModel(viewModel));
                        }
                }


                if (viewModel != null) {
                    // read viewModel.snippets
                    viewModelSnippets = viewModel.getSnippets();
                }
                // Registering even a null field drops the previous listener, so a snippets field
                // the model no longer returns stops causing rebinds.
                updateRegistration(0, viewModelSnippets);


                if (viewModelSnippets != null) {
                    // read viewModel.snippets.get()
                    viewModelSnippetsGet = viewModelSnippets.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.firstImage.setOnClickListener(viewModelOnSnippetClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or a null field value passes null to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSnippetsGet);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener {
        public HealingSnippetViewModel viewModel;
        public ClickHandler setViewModel(HealingSnippetViewModel viewModel) {
            this.viewModel = viewModel;
            // A null model gives a null listener, which clears the image's click handling.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached only after setViewModel returned this, which requires a non-null model.
            this.viewModel.onSnippetClick(arg0);
        }
    }
}
