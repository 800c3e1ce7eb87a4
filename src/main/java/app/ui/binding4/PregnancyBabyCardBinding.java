/*
 * Binds a three-slot card whose root is the card view itself, with an image and a title found by
 * id and no included layouts. Setting the PregnancyBabyCardModel marks the flags and requests a
 * rebind. Each pass then copies the title, passes image and card to the model's static binders,
 * and installs a click listener tied to that model.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.tracker.cards.PregnancyBabyCardModel;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

/** The home feed's card that picks a tracker type (row_add_pregnancy_baby): its picture and title; a tap picks it. */
public class PregnancyBabyCardBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_tracker_type, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
    }

    @NonNull public final MaterialCardView card;
    @NonNull public final AppCompatImageView image;
    @NonNull public final AppCompatTextView title;
    public PregnancyBabyCardModel mViewModel;
    private long mDirtyFlags = -1;

    public PregnancyBabyCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no includes, so null takes the place of an include table. The 3 slots are the
        // root card at 0 and the two id-mapped views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PregnancyBabyCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        card = (MaterialCardView) bindings[0];
        image = (AppCompatImageView) bindings[1];
        title = (AppCompatTextView) bindings[2];
        // The root's layout tag is cleared before setRootTag replaces it with this binding.
        card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false before the model or the flags change, and a wrong type throws
        // ClassCastException.
        if (BR.viewModel != variableId) return false;
        mViewModel = (PregnancyBabyCardModel) variable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared but not tested, so whenever a pass runs with a non-null model, all
        // four binding steps repeat.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final PregnancyBabyCardModel model = mViewModel;
        // A null model leaves the last title, image, card width and click listener in place.
        if (model != null) {
            title.setText(model.getTitle());
            PregnancyBabyCardModel.bindImage(image, model);
            PregnancyBabyCardModel.bindCardWidth(card, model);
            // The method reference captures the model current at this pass, so after a later
            // setVariable the next pass installs a listener for the new model. onClick receives
            // the tapped card.
            card.setOnClickListener(model::onClick);
        }
    }
}
