/*
 * Binds a HealingRecoveryItem onto a large card layout of 24 views located by id: an action
 * button, seven images, four layout containers, two progress bars and ten text views. Setting the
 * viewModel variable sets the dirty flag to 1 and requests a rebind. executeBindings clears the
 * flag and, when a model is present, writes the title and first image, sets up the skip button and
 * wires two click handlers. Of the 24 views, only titleText, imageOne, actionButton and imageTwo
 * are written by this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.tracker.cards.HealingRecoveryItem;
import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

public class ExpandedFoodBindingImpl extends ExpandedFoodBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each of the 24 ids is paired with its slot, and that order must match the casts passed
        // to the base class constructor. Adding a view means changing the table, the casts and the
        // slot count of 25 together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_button, 1);
        sViewsWithIds.put(R.id.image_one, 2);
        sViewsWithIds.put(R.id.image_two, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.footer_layout, 5);
        sViewsWithIds.put(R.id.loading_bar, 6);
        sViewsWithIds.put(R.id.image_three, 7);
        sViewsWithIds.put(R.id.image_four, 8);
        sViewsWithIds.put(R.id.image_five, 9);
        sViewsWithIds.put(R.id.image_six, 10);
        sViewsWithIds.put(R.id.image_seven, 11);
        sViewsWithIds.put(R.id.secondary_layout, 12);
        sViewsWithIds.put(R.id.secondary_content, 13);
        sViewsWithIds.put(R.id.secondary_loading_bar, 14);
        sViewsWithIds.put(R.id.title_text, 15);
        sViewsWithIds.put(R.id.subtitle_text, 16);
        sViewsWithIds.put(R.id.label_one, 17);
        sViewsWithIds.put(R.id.label_two, 18);
        sViewsWithIds.put(R.id.label_three, 19);
        sViewsWithIds.put(R.id.label_four, 20);
        sViewsWithIds.put(R.id.label_five, 21);
        sViewsWithIds.put(R.id.label_six, 22);
        sViewsWithIds.put(R.id.label_seven, 23);
        sViewsWithIds.put(R.id.label_eight, 24);
    }

    private long mDirtyFlags = -1;

    public ExpandedFoodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: 0 is the root and 1 to 24 are the views from the id table. There are no
        // includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ExpandedFoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields: nothing in the model is watched, so its changes appear
        // only after setVariable or invalidateAll.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (LinearLayoutCompat) bindings[5]
            , (ProgressBar) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (LinearLayoutCompat) bindings[12]
            , (ConstraintLayout) bindings[13]
            , (ProgressBar) bindings[14]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[24]
        );
        ((View) bindings[0]).setTag(null);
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
        if (BR.viewModel == variableId) {
            this.mViewModel = (HealingRecoveryItem) variable;
            synchronized (this) {
                // Assigns instead of ORing. With a single bit this comes to the same thing: any
                // pending pass redoes everything.
                mDirtyFlags = 1L;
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
        // The recovery card's title and image, its skip button, and its check on the second image.
        HealingRecoveryItem viewModel = mViewModel;
        // With no model the pass stops after clearing the flag. The views keep whatever an earlier
        // model left, including its click listeners.
        if (viewModel == null) {
            return;
        }
        // getData() must not return null here, or the pass throws.
        titleText.setText(viewModel.getData().getTitle());
        HealingRecoveryItem.bindImage(imageOne, viewModel);
        HealingRecoveryItem.bindSkipButton(actionButton, viewModel);
        // The method references capture the current model, so each rebind with a new model moves
        // both handlers to it.
        actionButton.setOnClickListener(viewModel::onSkipClick);
        imageTwo.setOnClickListener(viewModel::onCheckClick);
    }
}
