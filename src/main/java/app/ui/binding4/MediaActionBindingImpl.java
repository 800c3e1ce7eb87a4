/*
 * Binds an item to a row with an image, a description and an included tag strip, and passes its
 * rebinds on to that included child. The root layout includes the flow_tags layout, whose binding
 * sits in slot 6 as headerInclude. Invalidating, checking for pending work and executing bindings
 * each reach that child as well, so the row and its tags refresh together. Of the two variables,
 * only a model change marks the row dirty and schedules a rebind.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.PrivaRioItem;
import app.community.rows.PrivaRioStateHolder;
import com.dallenia.community.data.models.ParentTownPrivaRio;
import app.community.ui.LikeReactionModel;
import app.ids.BR;
import com.velvovan.app.R;

public class MediaActionBindingImpl extends MediaActionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Entry 0 is the root: it includes R.layout.flow_tags under the tag "flow_tags" and puts
        // that layout's binding into slot 6 of the 12-slot array.
        sIncludes.setIncludes(0,
            new String[] {"flow_tags"},
            new int[] {6},
            new int[] {R.layout.flow_tags});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.avatar_icon, 4);
        sViewsWithIds.put(R.id.close_icon, 5);
        // Slot 6 is skipped in this map because the include fills it.
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.badge_icon, 8);
        sViewsWithIds.put(R.id.description_text, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.separator, 11);
    }

    private long mDirtyFlags = -1;

    public MediaActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MediaActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (AppCompatImageButton) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (FlowTagsBinding) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (EmojiAppCompatTextView) bindings[9]
            , (ConstraintLayout) bindings[10]
            , (View) bindings[11]
        );
        ((View) bindings[0]).setTag(null);
        // Links the included binding to this one as its parent binding.
        setContainedBinding(this.headerInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The child is invalidated too, so a full refresh also redraws the tag strip.
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for the row, so a caller checking
        // hasPendingBindings sees both.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // The view model is stored without setting a dirty bit or requesting a rebind.
            this.viewModel = (LikeReactionModel) variable;
        } else if (BR.model == variableId) {
            this.model = (PrivaRioItem) variable;
            synchronized (this) {
                // Bit 0x2 flags the model, and the rebind request schedules executeBindings.
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        PrivaRioItem item = model;
        if (item != null) {
            TextViewBindingAdapter.setText(descriptionText, item.getPrivaRioModel().getDescription().get());
            ParentTownPrivaRio booth = item.getPrivaRioModel().getFeed().getBooth();
            // The thumbnail is loaded from the booth's first image. With no booth, or an empty
            // image list, the image view keeps what it showed before.
            if (booth != null && booth.getImages() != null && !booth.getImages().isEmpty()) {
                PrivaRioStateHolder.loadThumbnail(imageView, booth.getImages().get(0));
            }
        }
        // The include's bindings run after the row's, within the same pass.
        executeBindingsOn(headerInclude);
    }
}
