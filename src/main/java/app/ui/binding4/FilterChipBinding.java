/*
 * Binds a CommunityFilterItem to a checked-text chip inside a ConstraintLayout, switching the
 * chip's text color and background between the selected and unselected resources. setViewModel and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, reads the item's sub filter, and pushes the title,
 * color, background and a reusable click listener onto the chip. The constructor maps the views
 * and clears their tags before invalidateAll schedules the first pass. No observable fields are
 * watched, so the chip refreshes only when the model is replaced or everything is invalidated.
 */
package app.ui.binding4;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.engine.database.tools.CommunitySubFilterEntity;
import app.ids.BR;
import com.velvovan.app.R;
import androidx.appcompat.content.res.AppCompatResources;
import app.community.rows.CommunityFilterItem;

public class FilterChipBinding extends CheckedItemBinding  {

    /**
     * Both are null, so mapBindings finds the views only through their binding tags, with no
     * included layouts and no extra id-only views.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewsWithIds = null;
    // variables
    public FilterClickListener filterClickListener;

    // runtime flags
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FilterChipBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 2 because the layout holds two bound views: index 0 becomes rootLayout and index
        // 1 the checked text view handed to the superclass by the three-argument constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1, so a freshly built binding reports pending work until its
            // first executeBindings clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything; assigning instead of OR-ing is enough because the
            // executeBindings mask 0x3 treats it the same as a model change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because the constructor reserves no observable slots, so
        // no change callback can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false and leaves the binding untouched.
        if (BR.model == variableId) {
            // The cast throws ClassCastException if the value is not a CommunityFilterItem.
            setViewModel((CommunityFilterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CommunityFilterItem ViewModel) {
        this.model = ViewModel;
        synchronized (this) {
            // Bit 0x1 records a replaced model; it is set under the same lock that executeBindings
            // uses to read and clear the flags.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and zeroes the flags in one locked step, so a setViewModel that arrives
            // during the bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommunityFilterItem model2 = this.model;
        boolean modelSubFilterIsNull2 = false;
        java.lang.Integer model3DefaultFeedSubFilter = null;
        java.lang.String modelSubFilterTitle = null;
        FilterClickListener modelOnClickAndroidViewViewAndroidViewViewOnClickModelProvideFilterClickListener = null;
        int colorCommunityFilterSelectedTextModelSubFilterIsNullColorCommunityFilterUnselectedText = 0;
        Drawable bgCommunityFilterSelectedCheckedItemGetContextModelSubFilterIsNullBgCommunityFilterUnselectedB = null;
        CommunitySubFilterEntity model2SubFilter = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (model2 != null) {
                    // read model.subFilter
                    model2SubFilter = model2.getSubFilter();
                    // The listener is created once and then reused; its setViewModel stores the
                    // item and returns itself, or null when given null.
                    modelOnClickAndroidViewViewAndroidViewViewOnClickModelProvideFilterClickListener = (((filterClickListener == null) ? (filterClickListener = new FilterClickListener()) : filterClickListener).setViewModel(model2));
                }

                // With a null model or a null sub filter, the title and the default both stay
                // null.
                if (model2SubFilter != null) {
                    // read model.subFilter.defaultFeedSubFilter
                    model3DefaultFeedSubFilter = model2SubFilter.getDefaultFeedSubFilter();
                    // read model.subFilter.title
                    modelSubFilterTitle = model2SubFilter.getTitle();
                }

                // a missing default sub filter unboxes to 0
                modelSubFilterIsNull2 = (ViewDataBinding.safeUnbox(model3DefaultFeedSubFilter)) == (0);
                // Example: a default of 3 is not 0, so the else branch gives the selected color
                // and bg_community_filter_selected; a default of 0 or null gives the unselected
                // resources.
                if(modelSubFilterIsNull2) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }

                colorCommunityFilterSelectedTextModelSubFilterIsNullColorCommunityFilterUnselectedText = modelSubFilterIsNull2 ? getColorFromResource(checkedItem, R.color.community_filter_unselected_text) : getColorFromResource(checkedItem, R.color.community_filter_selected_text);
                bgCommunityFilterSelectedCheckedItemGetContextModelSubFilterIsNullBgCommunityFilterUnselectedB = modelSubFilterIsNull2 ? AppCompatResources.getDrawable(checkedItem.getContext(), R.drawable.bg_community_filter_unselected) : AppCompatResources.getDrawable(checkedItem.getContext(), R.drawable.bg_community_filter_selected);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // CommunityFilterItem.bind receives the model even when it is null.
            CommunityFilterItem.bind(this.rootLayout, model2);
            ViewBindingAdapter.setBackground(this.checkedItem, bgCommunityFilterSelectedCheckedItemGetContextModelSubFilterIsNullBgCommunityFilterUnselectedB);
            // A null model yields a null listener, which removes any earlier click handler from
            // the chip.
            this.checkedItem.setOnClickListener(modelOnClickAndroidViewViewAndroidViewViewOnClickModelProvideFilterClickListener);
            TextViewBindingAdapter.setText(this.checkedItem, modelSubFilterTitle);
            this.checkedItem.setTextColor(colorCommunityFilterSelectedTextModelSubFilterIsNullColorCommunityFilterUnselectedText);
        }
    }

    public FilterChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatCheckedTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clearing the tags that mapBindings used to find the views leaves the root tag free for
        // setRootTag to attach this binding.
        this.checkedItem.setTag(null);
        setRootTag(root);
        // Ends construction by scheduling a full first bind.
        invalidateAll();
    }

    // Listener Stub Implementations
    public static class FilterClickListener implements android.view.View.OnClickListener{
        public CommunityFilterItem value;
        @Override
        public void onClick(android.view.View view) {
            // Calls onClick on the item stored at the last bind; a listener is attached only when
            // that item is non-null, because setViewModel returns null for a null item.
            this.value.onClick(view);
        }

        public FilterClickListener setViewModel(CommunityFilterItem value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
