/*
 * Binds a PostStateModel to a post image layout made of a shapeable image, a share icon, an action
 * container and a caption. Six observables from the model (first image, photo count text, extra
 * photos visibility, share visibility, NSFW flag and image visibility) each own one dirty bit,
 * from 0x1 to 0x20. Bit 0x40 marks a new model, and 0x80 marks a full invalidation. Change
 * callbacks and setViewModel only set bits and request a rebind. Later, executeBindings takes and
 * clears the bits under the lock, re-reads only the model parts whose bits are set, re-registers
 * their listeners and pushes the values into the views.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.viewpagergallery.data.AppImage;

import app.community.rows.PostStateModel;
import app.ids.BR;

public class ImageActionBinding extends ShapeImageTextBinding {

    /**
     * There are no included layouts and no id-based lookups, so mapBindings finds all five views
     * by their binding tags alone.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray SPARSE_INDEXES = null;

    /**
     * It starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * narrows it to 0x80 in the constructor.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout actionContainer;

    /**
     * It is created lazily on the first bind and reused afterwards; each bind call repoints it at
     * the current model instead of allocating a new listener.
     */
    public ClickHandler clickHandler;

    public ImageActionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of five views, indexes 0 to 4, which the other constructor
        // casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_INDEXES));
    }

    public ImageActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, one for each local field id 0 to 5 handled in
        // onFieldChange, and is separate from the five view slots.
        super(bindingComponent, root, 6
                , (ShapeableImageView) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (EmojiAppCompatTextView) bindings[4]
        );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // now that the references are held in fields.
        this.shapeImage.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionContainer = (LinearLayout) bindings[2];
        this.actionContainer.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // Marks everything dirty with 0x80, so the first executeBindings fills every view.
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
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        boolean variableSet = true;
        // Any other variable id is ignored and reported as not set, which tells the caller that
        // this layout has no such variable.
        if (BR.viewModel == localFieldId) {
            setViewModel((PostStateModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PostStateModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is part of every mask in executeBindings, so a new model rebinds every view
            // and re-registers all six observables.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot number passed to updateRegistration in executeBindings;
        // for example, slot 3 is the share visibility registered with updateRegistration(3,
        // shareVisibility).
        switch (localFieldId) {
            case 0: {
                return onChangeFirstImage((ObservableField<AppImage>) object, fieldId);
            }
            case 1: {
                return onChangePhotoCountText((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangeExtraPhotosVisibility((ObservableInt) object, fieldId);
            }
            case 3: {
                return onChangeShareVisibility((ObservableField<Integer>) object, fieldId);
            }
            case 4: {
                return onChangeIsNsfw((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return onChangeImageVisibility((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeIsNsfw(ObservableBoolean object, int fieldId) {
        // Only a whole-value change (BR._all) counts; any other field id returns false and leaves
        // the flags alone. Each onChange method below follows the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x10 feeds masks 0xd1 and 0xd0, so when the flag flips, the post image and
                // the action container's visibility are redrawn, while the caption and share icon
                // are left alone.
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFirstImage(ObservableField<AppImage> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x1 appears only in mask 0xd1, so a new first image re-reads both the image
                // and the NSFW flag and calls bindPostImage again.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeShareVisibility(ObservableField<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePhotoCountText(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeExtraPhotosVisibility(ObservableInt object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeImageVisibility(ObservableInt object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the lock means that a change arriving during the rest of
            // this method sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local keeps its default when its block is skipped; each is written to a view only
        // under the same mask that computed it, so a skipped default never reaches a view.
        int nsfwItemVisibility = 0;
        boolean nsfwGet = false;
        AppImage imageRes = null;
        int imageVisibilityGet = 0;
        ObservableBoolean nsfw = null;
        PostStateModel viewModel = this.viewModel;
        String photoCountTextGet = null;
        ObservableInt imageVisibility = null;
        View.OnClickListener viewModelOnClickJavaLangObjectAndroidViewViewAndroidViewViewOnClickAndroidViewViewOnClickViewModelOnImageClickView = null;
        ObservableField<AppImage> image = null;
        ObservableField<Integer> shareVisibility = null;
        ObservableInt extraPhotosVisibility = null;
        int extraPhotosVisibilityGet = 0;
        int shareVisibilityValue = 0;
        Integer shareVisibilityGet = null;
        ObservableField<String> photoCountText = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // The image and the flag are read together because bindPostImage needs both. With a
            // null viewModel, both stay null, their registrations are dropped, and the defaults
            // null and false are used.
            if ((dirtyFlags & 0xd1L) != 0) {

                    if (viewModel != null) {
                        image = viewModel.getFirstImage();
                        nsfw = viewModel.isNsfw();
                    }
                    // updateRegistration with a null observable removes any listener left in that
                    // slot by a previous model.
                    updateRegistration(0, image);
                    updateRegistration(4, nsfw);


                    if (image != null) {
                        imageRes = image.get();
                    }
                    if (nsfw != null) {
                        nsfwGet = nsfw.get();
                    }


                if ((dirtyFlags & 0xd0L) != 0) {
                    if(nsfwGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                    // the action container is hidden unless the nsfw flag is set
                    if ((dirtyFlags & 0xd0L) != 0 && !nsfwGet) {
                        nsfwItemVisibility = View.GONE;
                    }
            }

            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        photoCountText = viewModel.getPhotoCountText();
                    }
                    updateRegistration(1, photoCountText);


                    if (photoCountText != null) {
                        photoCountTextGet = photoCountText.get();
                    }
            }
            // With a null model no handler is bound, so the listener stays null, and the three
            // setOnClickListener calls below clear any earlier listener.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {

                        // viewModel::onImageClick
                        viewModelOnClickJavaLangObjectAndroidViewViewAndroidViewViewOnClickAndroidViewViewOnClickViewModelOnImageClickView = (((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).bind(viewModel));

            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        extraPhotosVisibility = viewModel.getExtraPhotosVisibility();
                    }
                    updateRegistration(2, extraPhotosVisibility);


                    if (extraPhotosVisibility != null) {
                        extraPhotosVisibilityGet = extraPhotosVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        shareVisibility = viewModel.getShareVisibility();
                    }
                    updateRegistration(3, shareVisibility);


                    if (shareVisibility != null) {
                        shareVisibilityGet = shareVisibility.get();
                    }

                // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so a missing
                // share visibility value shows the icon.
                shareVisibilityValue = ViewDataBinding.safeUnbox(shareVisibilityGet);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        imageVisibility = viewModel.getImageVisibility();
                    }
                    updateRegistration(5, imageVisibility);


                    if (imageVisibility != null) {
                        imageVisibilityGet = imageVisibility.get();
                    }
            }
        }

        // The same listener instance goes to all three views, so a tap on any of them ends in
        // viewModel.onImageClick with the tapped view.
        if ((dirtyFlags & 0xc0L) != 0) {

                this.shapeImage.setOnClickListener(viewModelOnClickJavaLangObjectAndroidViewViewAndroidViewViewOnClickAndroidViewViewOnClickViewModelOnImageClickView);
                this.imageView.setOnClickListener(viewModelOnClickJavaLangObjectAndroidViewViewAndroidViewViewOnClickAndroidViewViewOnClickViewModelOnImageClickView);
                this.actionContainer.setOnClickListener(viewModelOnClickJavaLangObjectAndroidViewViewAndroidViewViewOnClickAndroidViewViewOnClickViewModelOnImageClickView);

        }
        // Worked case: if only the image visibility observable fires, dirtyFlags is 0x20. Masks
        // 0xff and 0xe0 match, but 0xc0, 0xd1, 0xd0, 0xc2, 0xc4 and 0xc8 do not, so only
        // shapeImage.setVisibility runs.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.shapeImage.setVisibility(imageVisibilityGet);
        }
        if((dirtyFlags & 0xd1L) != 0) {
            // It receives the image, the flag and the model in one call, and runs after the
            // setVisibility call above in the same pass.
            PostStateModel.bindPostImage(this.shapeImage, imageRes, nsfwGet, viewModel);
        }
        if ((dirtyFlags & 0xC8L) != 0) {

            this.imageView.setVisibility(shareVisibilityValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.actionContainer.setVisibility(nsfwItemVisibility);
        }
        // Caption text and caption visibility use separate bits (0x2 and 0x4), so either can
        // change without touching the other.
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.captionText, photoCountTextGet);
        }

        if ((dirtyFlags & 0xc4L) != 0) {

            this.captionText.setVisibility(extraPhotosVisibilityGet);
        }

    }
    public static class ClickHandler implements View.OnClickListener {

        public PostStateModel viewModel;


        /**
         * Returning null for a null model means the views are given no listener at all.
         */
        public ClickHandler bind(PostStateModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to whichever model was bound most recently.
            this.viewModel.onImageClick(arg0);
        }
    }

}
