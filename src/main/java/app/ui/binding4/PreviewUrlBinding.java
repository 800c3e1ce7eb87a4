/*
 * Shows a link preview card, taking its title, description and thumbnail from a PreviewUrlModel
 * and its visibility from an ObservableInt held by a LinkPreviewModel. The setters and the
 * observable listener record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and updates only the
 * views whose inputs changed. Bit 0x1 is the observed visibility, 0x2 the link preview, 0x4 the
 * preview model and 0x8 a full invalidation.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.community.viewholders.PreviewUrlModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.landing.LinkPreviewModel;

public class PreviewUrlBinding extends LinkPreviewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no binding expression. mapBindings places them at slots 4 and 5,
     * after the expression-bound views in slots 0 to 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_img, 4);
        sViewsWithIds.put(R.id.img_close, 5);
    }
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    /**
     * Every bit starts set, so a pass counts as pending even before the constructor's
     * invalidateAll narrows the flags to 0x8.
     */
    public long mDirtyFlags = -1L;

    public PreviewUrlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns six slots, one per index cast in the
        // next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PreviewUrlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields and matches the single ObservableInt that
        // executeBindings registers in slot 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.card.MaterialCardView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[3]
                , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[2]
        );
        // Clears the view tags mapBindings read to find the expression-bound views. setRootTag
        // then attaches this binding to the root so it can be looked up from that view.
        this.icon.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
            // 0x8 alone satisfies every mask in executeBindings, since 0xb, 0xc and 0xa all
            // contain it, so each view is refreshed.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only the all-properties notification sent by ObservableInt.set sets bit 0x1. Any other
     * property id is ignored and returns false.
     */
    public final boolean onChangeViewModelVisibility(androidx.databinding.ObservableInt ViewModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not taken. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.linkPreview == variableId) {
            setLinkPreview((LinkPreviewModel) variable);
        }
        else if (BR.previewModel == variableId) {
            setPreviewModel((PreviewUrlModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLinkPreview(@Nullable LinkPreviewModel LinkPreview) {
        // The field is written before the dirty bit is set, so a pass triggered by this bit sees
        // the new value.
        this.linkPreview = LinkPreview;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.linkPreview);
        super.requestRebind();
    }
    @Override
    public void setPreviewModel(@Nullable PreviewUrlModel PreviewModel) {
        // Same order of steps as setLinkPreview, marking bit 0x4.
        this.previewModel = PreviewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.previewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter running during this
        // pass sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LinkPreviewModel linkPreview = this.linkPreview;
        PreviewUrlModel previewModel = this.previewModel;
        // The default is 0, which is View.VISIBLE, so a missing link preview or ObservableInt sets
        // the card visible.
        int visibility = 0;
        androidx.databinding.ObservableInt viewModelVisibility = null;
        java.lang.String description = null;
        com.dallenia.community.data.dtos.PreviewLinkData previewLinkData = null;
        java.lang.String title = null;
        java.lang.String thumbnail = null;
        com.dallenia.community.data.dtos.ParentTownPreviewUrl parentTownPreviewUrl = null;

        // 0xb is 0x1, 0x2 and 0x8 combined, so visibility is reread when the ObservableInt fires,
        // when the link preview is replaced or on a full invalidation.
        if ((dirtyFlags & 0xbL) != 0) {
            // read linkPreview.visibility
            if (linkPreview != null)  {
                viewModelVisibility = linkPreview.getVisibility();
            }
            // Moves the slot-0 listener to the current ObservableInt, or removes it when there is
            // none. A replaced link preview therefore stops reporting changes from its old value.
            updateRegistration(0, viewModelVisibility);

            if (viewModelVisibility != null) {
                // read linkPreview.visibility.get()
                visibility = viewModelVisibility.get();
            }
        }
        // 0xc is 0x4 and 0x8 combined, so the thumbnail and texts are reread only on a new preview
        // model or a full pass. For example, a lone setLinkPreview sets 0x2 and skips this block.
        if ((dirtyFlags & 0xcL) != 0) {

            if (previewModel != null) {
                // read PreviewModel.parentTownPreviewUrl
                parentTownPreviewUrl = previewModel.getParentTownPreviewUrl();
            }
        
            // Each step of the chain is null-checked, so a missing model, url object or link data
            // leaves all three values null, and they are passed on as null.
            if (parentTownPreviewUrl != null) {
                // read PreviewModel.parentTownPreviewUrl.previewLinkData
                previewLinkData = parentTownPreviewUrl.getPreviewLinkData();
            }
            if (previewLinkData != null) {
                // read PreviewModel.parentTownPreviewUrl.previewLinkData.thumbnail
                thumbnail = previewLinkData.getThumbnail();
                // read PreviewModel.parentTownPreviewUrl.previewLinkData.description
                description = previewLinkData.getDescription();
                // read PreviewModel.parentTownPreviewUrl.previewLinkData.title
                title = previewLinkData.getTitle();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            PreviewUrlModel.loadAppImageFromWeb(this.icon, thumbnail);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.cardView.setVisibility(visibility);
        }
        // 0xa is 0x2 and 0x8 combined. When both blocks run, this helper acts on the card after
        // setVisibility, while a change to the ObservableInt alone (0x1) skips it.
        if ((dirtyFlags & 0xaL) != 0) {
            LinkPreviewModel.bindCardVisibility(this.cardView, linkPreview);
        }
    }
}
