/*
 * Binds a TrendingModel to a row made of a label and two icons. setViewModel marks bit 0x1 and
 * invalidateAll marks 0x2; on either bit, executeBindings reads the title, sets it on the label
 * and wires a reusable click handler to the root layout. No observables are registered, so the row
 * updates only when a model is set again or everything is invalidated.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.community.rows.TrendingModel;
import app.ids.BR;
import com.velvovan.app.R;

public class ImageTextBinding  extends IconLabelBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * The two icons are found by view id through this table, at slots 2 and 3. Slots 0 and 1, the
     * root and the label, are found by binding tags, which is why only those two tags are cleared
     * in the constructor.
     */
    public static final SparseIntArray SPARSE_INDEXES = new SparseIntArray();

    public long dirtyFlags = -1L;

    @NonNull
    public final RelativeLayout rootLayout;

   /**
    * It is created on the first bind and reused; each bind call points it at the current model.
    */
   public ItemClickHandler clickHandler;

    static {
        SPARSE_INDEXES.put(R.id.img_term_hot, 2);
        SPARSE_INDEXES.put(R.id.img_history_indicator, 3);
    }

    public ImageTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_INDEXES));
    }

    public ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false, since nothing in
        // the model is observed. The superclass takes the views in slot order 3, 2, 1.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the only mask, 0x3, so a full invalidation redraws exactly as a new
            // model does.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        boolean variableSet = true;
        if (BR.viewModel == localFieldId) {
            setViewModel((TrendingModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TrendingModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable was registered, so changes inside a
        // TrendingModel reach the views only when setViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrendingModel viewModel = this.viewModel;
        String viewModelTitle = null;
        ItemClickHandler viewModelOnClickJavaLangObjectAndroidViewViewAndroidViewViewOnClickAndroidViewViewOnClickViewModelOnClickView = null;

        // With a null model the title stays null and no handler is bound, so the label is cleared
        // and the root loses its click listener, while bindTrendingView still receives the null
        // model.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                if (viewModel != null) {
                    // read viewModel::onClick
                    viewModelOnClickJavaLangObjectAndroidViewViewAndroidViewViewOnClickAndroidViewViewOnClickViewModelOnClickView =(((clickHandler == null) ? (clickHandler = new ItemClickHandler()) : clickHandler).bind(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setOnClickListener(viewModelOnClickJavaLangObjectAndroidViewViewAndroidViewViewOnClickAndroidViewViewOnClickViewModelOnClickView);
            TextViewBindingAdapter.setText(this.labelText, viewModelTitle);
            // It runs after the text is set, so it works on a label that already holds the new
            // title.
            TrendingModel.bindTrendingView(this.labelText, viewModel);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickHandler implements View.OnClickListener {

        public TrendingModel viewModel;


        public ItemClickHandler bind(TrendingModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model keeps any listener off the root view.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
        }
    }

}
