/*
 * Maps the photo-and-question panel's views from an inflated root into the base class fields and
 * runs a binding cycle that has nothing to bind. The first constructor has
 * ViewDataBinding.mapBindings fill a nine-slot array using the id table built in the static block.
 * The second constructor casts each slot to its field and schedules a first rebind.
 * invalidateAll() sets mDirtyFlags, hasPendingBindings() reports it and executeBindings() clears
 * it.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

public class PostPhotoQuestionBindingImpl extends PostPhotoQuestionBinding {

    public static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root view, which is not
     * listed here, so the eight ids fill slots 1 to 8 and the array needs nine entries.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.lytPostPhoto, 2);
        sViewsWithIds.put(R.id.img_post_photo, 3);
        sViewsWithIds.put(R.id.txt_post_photo_title, 4);
        sViewsWithIds.put(R.id.sep, 5);
        sViewsWithIds.put(R.id.lytPostQuestion, 6);
        sViewsWithIds.put(R.id.img_post_question, 7);
        sViewsWithIds.put(R.id.txt_post_question_title, 8);
    }

    public PostPhotoQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public PostPhotoQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot order. For
        // example, slot 3 becomes postPhotoImage, and slot 1, mapped from R.id.view, becomes
        // questionSeparator. The local field count of 0 means no observable is watched.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[7]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[6]
                , (View) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[8]
                , (View) bindings[1]
        );
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags. No variable or observable feeds any view, so a rebind changes
        // nothing on screen.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used. hasPendingBindings() returns true until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
