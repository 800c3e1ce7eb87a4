/*
 * Keeps the post-composer views in step with a LinkPreviewModel through a dirty-bit scheme. The
 * model's observables are registered in 24 numbered slots. A change on slot n reaches
 * onFieldChange, whose handler sets bit 1 << n in mDirtyFlags and asks for a rebind. setViewModel
 * and invalidateAll instead set a bit that every section tests. executeBindings later takes and
 * clears the bits under the object's lock, re-reads only the dirty values, re-registers their
 * listeners and pushes the results into views, mostly through LinkPreviewModel's static helpers.
 * The included preview layout is its own binding, linkPreview, which gets the model and URL model
 * and is executed at the end of each pass.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dallenia.community.data.dtos.HashTag;
import com.dallenia.community.viewholders.PreviewUrlModel;
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;

import app.ids.BR;
import com.velvovan.app.R;
import app.landing.LinkPreviewModel;

public class PostComposerBinding extends ScreenLayoutBinding  {

    /**
     * Include table for the 64 view slots: slot 9 hosts the included url_preview_layout_v2, and
     * the binding object for that layout is stored at slot 33, which the constructor casts to
     * LinkPreviewBinding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 34 to 63; mapBindings fills these slots by finding each id in the
     * inflated tree rather than by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(64);
        sIncludes.setIncludes(9, new String[]{"url_preview_layout_v2"},
                new int[]{33},
                new int[]{R.layout.url_preview_layout_v2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvovan.app.R.id.appbar, 34);
        sViewsWithIds.put(com.velvovan.app.R.id.toolbar, 35);
        sViewsWithIds.put(com.velvovan.app.R.id.title, 36);
        sViewsWithIds.put(com.velvovan.app.R.id.lytSubTitle, 37);
        sViewsWithIds.put(com.velvovan.app.R.id.subTitle, 38);
        sViewsWithIds.put(R.id.scrollbar, 39);
        sViewsWithIds.put(R.id.sep_one, 40);
        sViewsWithIds.put(R.id.sep_two, 41);
        sViewsWithIds.put(R.id.lyt_more_details, 42);
        sViewsWithIds.put(R.id.txt_more_details, 43);
        sViewsWithIds.put(R.id.img_list_scroll, 44);
        sViewsWithIds.put(R.id.img, 45);
        sViewsWithIds.put(R.id.gif, 46);
        sViewsWithIds.put(R.id.url, 47);
        sViewsWithIds.put(R.id.txt_nsfw, 48);
        sViewsWithIds.put(R.id.sep_three, 49);
        sViewsWithIds.put(R.id.txt_selected_topic_title, 50);
        sViewsWithIds.put(R.id.lyt_selected_topic, 51);
        sViewsWithIds.put(R.id.sep_four, 52);
        sViewsWithIds.put(R.id.img_tip, 53);
        sViewsWithIds.put(R.id.txt_tip_title, 54);
        sViewsWithIds.put(R.id.txt_tip_body, 55);
        sViewsWithIds.put(R.id.trending_hashtag_container, 56);
        sViewsWithIds.put(R.id.txt_add_hashtag, 57);
        sViewsWithIds.put(R.id.sep_hash, 58);
        sViewsWithIds.put(R.id.img_gif_attribution, 59);
        sViewsWithIds.put(R.id.lyt_et_gif_search, 60);
        sViewsWithIds.put(R.id.img_search_gif_text, 61);
        sViewsWithIds.put(R.id.txt_gif_cancel, 62);
        sViewsWithIds.put(R.id.view_ver_sep, 63);
    }

    /**
     * Pending-work bits that executeBindings reads and clears. Bit n, for n from 0 to 23, means
     * slot n's observable changed; 0x1000000 means a new view model was set; 0x2000000 means
     * everything was invalidated. Every read and write is made while holding this object's
     * monitor. The starting value of -1 is replaced by invalidateAll at the end of the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    /**
     * Filled from slot 0 of the mapped array and declared here, unlike the views handed to the
     * superclass.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Filled from slot 2 of the mapped array; its checked state follows the view model's auto-save
     * flag.
     */
    @NonNull
    public final AppCompatCheckBox autoSaveCheckBox;

    /**
     * Inflation entry point: mapBindings walks root and fills a 64-element array, using sIncludes
     * for the included layout and sViewsWithIds for id lookups. The three-argument constructor
     * then unpacks that array.
     */
    public PostComposerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }

    /**
     * Each array element is cast to the type the layout puts at that position, so a layout change
     * that moves or retypes a view fails here with a ClassCastException.
     */
    public PostComposerBinding(final DataBindingComponent bindingComponent,
                                final View root,
                                final Object[] bindings) {

        // The 24 is the number of observable slots, matching the slot numbers 0 to 23 that
        // onFieldChange and updateRegistration use; the views follow in the order the superclass
        // constructor expects.
        super(
                bindingComponent,
                root,
                24,
                (AppCompatImageButton) bindings[31],
                (AppCompatImageButton) bindings[30],
                (AppCompatImageButton) bindings[29],
                (AppBarLayout) bindings[34],
                (MaterialButton) bindings[32],
                (AppCompatCheckBox) bindings[17],
                (AppCompatImageView) bindings[10],
                (LinearLayoutCompat) bindings[15],
                (EmojiAppCompatEditText) bindings[27],
                (EmojiAppCompatEditText) bindings[6],
                (LinearLayoutCompat) bindings[9],
                (AppCompatImageView) bindings[46],
                (LinearLayoutCompat) bindings[14],
                (ConstraintLayout) bindings[25],
                (HorizontalCustomRecyclerView) bindings[26],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[45],
                (LinearLayoutCompat) bindings[13],
                (AppCompatImageView) bindings[28],
                (LinearLayoutCompat) bindings[12],
                (AppCompatImageView) bindings[59],
                (AppCompatImageView) bindings[21],
                (LinearLayoutCompat) bindings[11],
                (HorizontalScrollView) bindings[44],
                (AppCompatImageView) bindings[61],
                (AppCompatImageView) bindings[53],
                (AppCompatImageView) bindings[18],
                (MaterialCardView) bindings[23],
                (ConstraintLayout) bindings[60],
                (LinearLayoutCompat) bindings[42],
                (LinearLayoutCompat) bindings[16],
                (ConstraintLayout) bindings[22],
                (ConstraintLayout) bindings[51],
                (LinearLayoutCompat) bindings[37],
                (HorizontalScrollView) bindings[24],
                (ScrollView) bindings[39],
                (View) bindings[52],
                (View) bindings[58],
                (View) bindings[40],
                (View) bindings[49],
                (View) bindings[41],
                (AppCompatTextView) bindings[38],
                (AppCompatImageView) bindings[7],
                (LinearLayoutCompat) bindings[8],
                (AppCompatTextView) bindings[36],
                (Toolbar) bindings[35],
                (LinearLayoutCompat) bindings[56],
                (AppCompatTextView) bindings[57],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[62],
                (AppCompatTextView) bindings[43],
                (AppCompatTextView) bindings[48],
                (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[50],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[55],
                (AppCompatTextView) bindings[54],
                (AppCompatEditText) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatImageView) bindings[47],
                (LinkPreviewBinding) bindings[33],
                (View) bindings[63]);

        // standard bindings
        this.embedAdd.setTag("embedUrl");
        // Together with embedAdd above, six views get a fixed string tag, two per value: embedAdd
        // and addEmbedUrl get "embedUrl", gifAdd and addGif get "gif", imgAdd and addImage get
        // "image". The remaining views have their tag cleared to null once mapBindings has located
        // them.
        this.gifAdd.setTag("gif");
        this.imgAdd.setTag("image");
        this.btnPost.setTag(null);
        this.cbNsfw.setTag(null);
        this.imgProgress.setTag(null);
        this.addEmbedUrl.setTag("embedUrl");
        this.etSearch.setTag(null);
        this.etDescription.setTag(null);
        this.secondLinearLayout.setTag(null);
        this.addGif.setTag("gif");
        this.constraintLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.thirdImageView.setTag(null);
        this.addImage.setTag("image");
        this.ivClear.setTag(null);
        this.imgContainer.setTag(null);
        this.seventhImageView.setTag(null);
        this.lytParent.setTag(null);
        this.tenthImageView.setTag(null);
        this.cardView.setTag(null);
        this.lytNsfw.setTag(null);
        this.thirdConstraintLayout.setTag(null);
        this.secondHorizontalScrollView.setTag(null);

        // These two fields belong to this class rather than the superclass, so they are assigned
        // from slots 0 and 2 here before their tags are cleared.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.autoSaveCheckBox = (AppCompatCheckBox) bindings[2];
        this.autoSaveCheckBox.setTag(null);
        this.eleventhImageView.setTag(null);
        this.tenthLinearLayout.setTag(null);
        this.txtChangeTopic.setTag(null);
        this.sixthTextView.setTag(null);
        this.txtSimilarQue.setTag(null);
        this.message.setTag(null);
        this.eleventhTextView.setTag(null);

        // linkPreview is linked to this binding as a contained one, and the root is tagged.
        // invalidateAll runs last because it reaches into linkPreview and schedules the first
        // pass, which then fills every view.
        setContainedBinding(this.linkPreview);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports pending work if any local bit is set or if the nested preview binding has its own.
     * The nested check happens after the lock is released, so only this binding's flags are read
     * under it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (linkPreview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x2000000 instead of OR-ing it in. Any earlier bits can be dropped
     * because every section mask in executeBindings contains that bit, so the next pass redoes all
     * of them. The nested binding is invalidated too before a pass is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2000000L;
        }
        linkPreview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        // The slot id is the one passed to updateRegistration in executeBindings, and each
        // handler is named after the field in its slot. A true result makes the base class request
        // a rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeNsfwVisibility((ObservableInt) object, fieldId);
        case 1 :
            return onChangeSearchState((ObservableInt) object, fieldId);
        case 2 :
            return onChangeLinkPreview((LinkPreviewBinding) object, fieldId);
        case 3 :
            return onChangeAttachmentState((ObservableInt) object, fieldId);
        case 4 :
            return onChangeIsNsfw((ObservableBoolean) object, fieldId);
        case 5 :
            return onChangeTitleCountText((ObservableField<String>) object, fieldId);
        case 6 :
            return onChangeGifUrl((ObservableField<String>) object, fieldId);
        case 7 :
            return onChangeGifPanelState((ObservableInt) object, fieldId);
        case 8 :
            return onChangeHeaderActive((ObservableBoolean) object, fieldId);
        case 9 :
            return onChangeBodyText((ObservableField<String>) object, fieldId);
        case 10 :
            return onChangeImageOptionVisibility((ObservableInt) object, fieldId);
        case 11 :
            return onChangePreviewMode((ObservableBoolean) object, fieldId);
        case 12 :
            return onChangePostButtonEnabled((ObservableBoolean) object, fieldId);
        case 13 :
            return onChangeImages((ObservableList<String>) object, fieldId);
        case 14 :
            return onChangeAutoSave((ObservableBoolean) object, fieldId);
        case 15 :
            return onChangeArrowRotation((ObservableInt) object, fieldId);
        case 16 :
            return onChangePostButtonBusy((ObservableBoolean) object, fieldId);
        case 17 :
            return onChangeEditorHint((ObservableField<String>) object, fieldId);
        case 18 :
            return onChangeHashtags((ObservableList<HashTag>) object, fieldId);
        case 19 :
            return onChangeHashtagTitle((ObservableField<String>) object, fieldId);
        case 20 :
            return onChangeEditMode((ObservableBoolean) object, fieldId);
        case 21 :
            return onChangeNoticeVisibility((ObservableInt) object, fieldId);
        case 22 :
            return onChangeTitleText((ObservableField<String>) object, fieldId);
        case 23 :
            return onChangeBodyEditable((ObservableBoolean) object, fieldId);
        }
        // Slot numbers outside 0 to 23 report no change, so no rebind is requested.
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves the binding untouched.
     * A value for BR.viewModel that is not a LinkPreviewModel fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LinkPreviewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model in the inherited viewModel field and sets bit 0x1000000. Every section mask
     * contains that bit, so the next pass re-reads and re-registers every observable of the new
     * model. With null, each section falls back to its default of 0, false or null.
     * notifyPropertyChanged tells this binding's own observers that viewModel changed.
     */
    @Override
    public void setViewModel(LinkPreviewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * This is slot 10, registered from getImageOptionVisibility(). Bit 0x400 updates the
     * visibility of imgAdd and fourthImageButton. Only whole-value notifications
     * (BR._all) are handled; any other field id returns false and leaves the flags alone.
     */
    public final boolean onChangeImageOptionVisibility(ObservableInt viewModel, int fieldId) {
        // Slot 10 maps to bit 1 << 10 = 0x400. The same slot-to-bit rule holds for every handler
        // in this class, for example slot 22 gives 0x400000.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * This is slot 17, registered from getEditorHint(). Bit 0x20000 resets the hint of
     * etDescription.
     */
    public final boolean onChangeEditorHint(ObservableField<String> viewModel, int fieldId) {
        // The hint goes through LinkPreviewModel.setEditorHint alone. Body text and editability
        // have their own bits, 0x200 and 0x800000, so they are not touched here.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, registered from getAttachmentState(). Bit 0x8 makes the next pass hand the new
     * state, together with the view model, to LinkPreviewModel.setAttachmentState for each of the
     * six tagged attachment views.
     */
    public final boolean onChangeAttachmentState(ObservableInt viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, registered from getTitleCountText(); bit 0x20 rewrites the text of eleventhTextView.
     * Like every handler here, it acts only on BR._all and returns true, so the base class
     * schedules a pass.
     */
    public final boolean onChangeTitleCountText(ObservableField<String> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * This is slot 15, registered from getArrowRotation(). Bit 0x8000 rotates imgProgress.
     */
    public final boolean onChangeArrowRotation(ObservableInt viewModel, int fieldId) {
        // The value read in executeBindings is passed to View.setRotation, which takes degrees.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, registered from getGifPanelState(). Bit 0x80 passes the ObservableInt itself, not
     * its number, to LinkPreviewModel.setGifPanelState for constraintLayout.
     */
    public final boolean onChangeGifPanelState(ObservableInt viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * This is slot 1, registered from getSearchState(). Bit 0x2 updates the icon on
     * ivClear.
     */
    public final boolean onChangeSearchState(ObservableInt viewModel, int fieldId) {
        // setSearchStateIcon receives the ObservableInt object, not the int read during the pass.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14, registered from getAutoSave(); bit 0x4000 sets the checked state of
     * autoSaveCheckBox.
     */
    public final boolean onChangeAutoSave(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * This is slot 23, registered from getBodyEditable(). Bit 0x800000 toggles editing on
     * etDescription.
     */
    public final boolean onChangeBodyEditable(ObservableBoolean viewModel, int fieldId) {
        // Within one pass, editability is applied after the body text and hint of etDescription.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16, registered from getPostButtonBusy(), bit 0x10000. It shares a section with slot 12,
     * so either bit re-reads both booleans and LinkPreviewModel.setPostButtonState always gets a
     * current pair.
     */
    public final boolean onChangePostButtonBusy(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20, registered from getEditMode(). Bit 0x100000 picks the text of btnPost and the
     * visibility of seventhImageView and txtChangeTopic.
     */
    public final boolean onChangeEditMode(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, registered from getPreviewMode(). Bit 0x800 drives seven view visibilities and,
     * together with the header flag, the header text on txtSimilarQue.
     */
    public final boolean onChangePreviewMode(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, registered from getPostButtonEnabled(). Bit 0x1000 reapplies the post button state
     * together with the busy flag from slot 16.
     */
    public final boolean onChangePostButtonEnabled(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }


    /**
     * Runs one binding pass. The flags are copied and cleared under the lock first, so a change
     * that arrives mid-pass sets fresh bits and schedules another pass instead of being lost. Each
     * section then tests its mask, fetches its observable, moves the slot's listener to it with
     * updateRegistration, and reads the value. The same mask guards the matching view update, so a
     * section's default never reaches a view unless that section ran.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // field declarations
        LinkPreviewModel viewModel = this.viewModel;
        // Null fallback used by the bodyEditable section when there is no view model.
        ObservableBoolean noBoolean = null;
        boolean nsfwChecked;
        String titleText;
        ObservableInt searchState;
        String titleCountText;
        ObservableField<String> gifUrl;
        boolean previewMode;
        int detailItemsVisibility;
        ObservableList<String> images;
        PreviewUrlModel urlModel;
        int titleMaxLength;
        ObservableInt gifPanelState;
        boolean headerActive;
        int imageOptionVisibility;
        int nsfwVisibility;
        boolean autoSaveChecked;
        int arrowRotation;
        boolean postButtonEnabled;
        String hashtagTitle;
        ObservableList<HashTag> hashtags;
        int noticeVisibility;
        boolean bodyEditable;
        String postButtonText;
        int attachmentState;
        int editModeVisibility;
        String bodyText;
        boolean postButtonBusy;
        String editorHint;
        int previewHiddenVisibility;
        int previewShownVisibility;

        // 0x3fffffbL covers bits 0 to 25 except 0x4. A pass set off only by the nested preview's
        // bit therefore skips every view-model read and every view update below, and reaches only
        // executeBindingsOn(linkPreview).
        if ((dirtyFlags & 0x3fffffbL) != 0L) {
            // With no view model the observable is null, and updateRegistration(0, null) drops the
            // slot's old listener. For example, after setViewModel(null) the flags are 0x1000000,
            // this section runs, slot 0 is unregistered, and lytNsfw gets state 0.
            if ((dirtyFlags & 0x3000001L) != 0L) {
                ObservableInt viewModelNsfwVisibility;
                if (viewModel != null) {
                    viewModelNsfwVisibility = viewModel.getNsfwVisibility();
                } else {
                    viewModelNsfwVisibility = null;
                }
                updateRegistration(0, viewModelNsfwVisibility);
                if (viewModelNsfwVisibility != null) {
                    nsfwVisibility = viewModelNsfwVisibility.get();
                } else {
                    nsfwVisibility = 0;
                }
            } else {
                nsfwVisibility = 0;
            }
            // Only the ObservableInt object is kept from this section; the number read from it is
            // not stored.
            if ((dirtyFlags & 0x3000002L) != 0L) {
                if (viewModel != null) {
                    searchState = viewModel.getSearchState();
                } else {
                    searchState = null;
                }
                updateRegistration(1, searchState);
                if (searchState != null) {
                    searchState.get();
                }
            } else {
                searchState = null;
            }
            // urlModel and titleMaxLength come from plain getters with no slot. They are re-read
            // only when the whole model is set or invalidated, never when a single observable
            // fires.
            if ((dirtyFlags & 0x3000000L) != 0L && viewModel != null) {
                urlModel = viewModel.getUrlModel();
                titleMaxLength = viewModel.getTitleMaxLength();
            } else {
                urlModel = null;
                titleMaxLength = 0;
            }
            // Slot 3, bit 0x8: the attachment state, defaulting to 0 when there is no model or no
            // observable.
            if ((dirtyFlags & 0x3000008L) != 0L) {
                ObservableInt viewModelAttachmentState;
                if (viewModel != null) {
                    viewModelAttachmentState = viewModel.getAttachmentState();
                } else {
                    viewModelAttachmentState = null;
                }
                updateRegistration(3, viewModelAttachmentState);
                if (viewModelAttachmentState != null) {
                    attachmentState = viewModelAttachmentState.get();
                } else {
                    attachmentState = 0;
                }
            } else {
                attachmentState = 0;
            }
            // The NSFW flag and the images list share a section because bindDetailItems needs
            // both. Mask 0x3002010 is slot 4 (0x10) plus slot 13 (0x2000), so a change to either
            // one re-reads and re-registers both.
            if ((dirtyFlags & 0x3002010L) != 0L) {
                ObservableBoolean viewModelIsNsfw;
                if (viewModel != null) {
                    viewModelIsNsfw = viewModel.isNsfw();
                    images = viewModel.getImages();
                } else {
                    viewModelIsNsfw = null;
                    images = null;
                }
                updateRegistration(4, viewModelIsNsfw);
                updateRegistration(13, images);
                if (viewModelIsNsfw != null) {
                    nsfwChecked = viewModelIsNsfw.get();
                } else {
                    nsfwChecked = false;
                }
                // The visibility depends on the list alone. Example: a list of three entries gives
                // VISIBLE for lytParent, while a null or empty list gives GONE. When only the NSFW
                // flag changed, this stays 0, and lytParent's update, guarded by the same
                // 0x3002000 mask, is skipped.
                long detailItemsDirty = dirtyFlags & 0x3002000L;
                if (detailItemsDirty != 0L) {
                    boolean hasDetailItems = (images != null ? images.size() : 0) > 0;
                    if (detailItemsDirty != 0L) {
                        // These high bits are set only on the local copy; mDirtyFlags is not
                        // touched.
                        dirtyFlags |= hasDetailItems ? 0x200000000L : 0x100000000L;
                    }
                    if (!hasDetailItems) {
                        detailItemsVisibility = View.GONE;
                    } else {
                        detailItemsVisibility = View.VISIBLE;
                    }
                } else {
                    detailItemsVisibility = 0;
                }
            } else {
                images = null;
                nsfwChecked = false;
                detailItemsVisibility = 0;
            }
            // Slot 5, bit 0x20: the title counter text, null when absent.
            if ((dirtyFlags & 0x3000020L) != 0L) {
                ObservableField<String> viewModelTitleCountText;
                if (viewModel != null) {
                    viewModelTitleCountText = viewModel.getTitleCountText();
                } else {
                    viewModelTitleCountText = null;
                }
                updateRegistration(5, viewModelTitleCountText);
                if (viewModelTitleCountText != null) {
                    titleCountText = viewModelTitleCountText.get();
                } else {
                    titleCountText = null;
                }
            } else {
                titleCountText = null;
            }
            // The ObservableField itself is kept for loadPreviewImage; the string read from it is
            // not stored.
            if ((dirtyFlags & 0x3000040L) != 0L) {
                if (viewModel != null) {
                    gifUrl = viewModel.getGifUrl();
                } else {
                    gifUrl = null;
                }
                updateRegistration(6, gifUrl);
                if (gifUrl != null) {
                    gifUrl.get();
                }
            } else {
                gifUrl = null;
            }
            // As with slots 1 and 6, only the observable object is passed on, here to
            // setGifPanelState.
            if ((dirtyFlags & 0x3000080L) != 0L) {
                if (viewModel != null) {
                    gifPanelState = viewModel.getGifPanelState();
                } else {
                    gifPanelState = null;
                }
                updateRegistration(7, gifPanelState);
                if (gifPanelState != null) {
                    gifPanelState.get();
                }
            } else {
                gifPanelState = null;
            }
            // The header and preview flags are read together because setHeaderText takes both.
            // Mask 0x3000900 is slot 8 (0x100) plus slot 11 (0x800). The visibilities below depend
            // on preview mode alone and use the narrower mask 0x3000800.
            if ((dirtyFlags & 0x3000900L) != 0L) {
                ObservableBoolean viewModelHeaderActive;
                ObservableBoolean viewModelPreviewMode;
                if (viewModel != null) {
                    viewModelHeaderActive = viewModel.getHeaderActive();
                    viewModelPreviewMode = viewModel.getPreviewMode();
                } else {
                    viewModelHeaderActive = null;
                    viewModelPreviewMode = null;
                }
                updateRegistration(8, viewModelHeaderActive);
                updateRegistration(11, viewModelPreviewMode);
                if (viewModelHeaderActive != null) {
                    headerActive = viewModelHeaderActive.get();
                } else {
                    headerActive = false;
                }
                if (viewModelPreviewMode != null) {
                    previewMode = viewModelPreviewMode.get();
                } else {
                    previewMode = false;
                }
                if ((dirtyFlags & 0x3000800L) != 0L) {
                    if (previewMode) {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x400000000L;
                    }
                }
                // The two values are always opposite: preview on gives previewHiddenVisibility
                // GONE and previewShownVisibility VISIBLE, and preview off gives the reverse.
                // After this section runs, the five views using the first value and the two using
                // the second are never visible at the same time.
                if ((dirtyFlags & 0x3000800L) != 0L) {
                    if (previewMode) {
                        previewHiddenVisibility = View.GONE;
                    } else {
                        previewHiddenVisibility = View.VISIBLE;
                    }
                    if (previewMode) {
                        previewShownVisibility = View.VISIBLE;
                    } else {
                        previewShownVisibility = View.GONE;
                    }
                } else {
                    previewHiddenVisibility = 0;
                    previewShownVisibility = 0;
                }
            } else {
                headerActive = false;
                previewMode = false;
                previewHiddenVisibility = 0;
                previewShownVisibility = 0;
            }
            // Slot 9, bit 0x200: the body text for etDescription, null when absent.
            if ((dirtyFlags & 0x3000200L) != 0L) {
                ObservableField<String> viewModelBodyText;
                if (viewModel != null) {
                    viewModelBodyText = viewModel.getBodyText();
                } else {
                    viewModelBodyText = null;
                }
                updateRegistration(9, viewModelBodyText);
                if (viewModelBodyText != null) {
                    bodyText = viewModelBodyText.get();
                } else {
                    bodyText = null;
                }
            } else {
                bodyText = null;
            }
            // The int is applied directly as a View visibility value, without mapping, to imgAdd
            // and addImage.
            if ((dirtyFlags & 0x3000400L) != 0L) {
                ObservableInt viewModelImageOptionVisibility;
                if (viewModel != null) {
                    viewModelImageOptionVisibility = viewModel.getImageOptionVisibility();
                } else {
                    viewModelImageOptionVisibility = null;
                }
                updateRegistration(10, viewModelImageOptionVisibility);
                if (viewModelImageOptionVisibility != null) {
                    imageOptionVisibility = viewModelImageOptionVisibility.get();
                } else {
                    imageOptionVisibility = 0;
                }
            } else {
                imageOptionVisibility = 0;
            }
            // Mask 0x3011000 is slot 12 (0x1000) plus slot 16 (0x10000). Both booleans default to
            // false without a model.
            if ((dirtyFlags & 0x3011000L) != 0L) {
                ObservableBoolean viewModelPostButtonEnabled;
                ObservableBoolean viewModelPostButtonBusy;
                if (viewModel != null) {
                    viewModelPostButtonEnabled = viewModel.getPostButtonEnabled();
                    viewModelPostButtonBusy = viewModel.getPostButtonBusy();
                } else {
                    viewModelPostButtonBusy = null;
                    viewModelPostButtonEnabled = null;
                }
                updateRegistration(12, viewModelPostButtonEnabled);
                updateRegistration(16, viewModelPostButtonBusy);
                if (viewModelPostButtonEnabled != null) {
                    postButtonEnabled = viewModelPostButtonEnabled.get();
                } else {
                    postButtonEnabled = false;
                }
                if (viewModelPostButtonBusy != null) {
                    postButtonBusy = viewModelPostButtonBusy.get();
                } else {
                    postButtonBusy = false;
                }
            } else {
                postButtonBusy = false;
                postButtonEnabled = false;
            }
            // Slot 14, bit 0x4000: the auto-save check state, false when absent.
            if ((dirtyFlags & 0x3004000L) != 0L) {
                ObservableBoolean viewModelAutoSave;
                if (viewModel != null) {
                    viewModelAutoSave = viewModel.getAutoSave();
                } else {
                    viewModelAutoSave = null;
                }
                updateRegistration(14, viewModelAutoSave);
                if (viewModelAutoSave != null) {
                    autoSaveChecked = viewModelAutoSave.get();
                } else {
                    autoSaveChecked = false;
                }
            } else {
                autoSaveChecked = false;
            }
            // Slot 15, bit 0x8000: the rotation for imgProgress, 0 when absent.
            if ((dirtyFlags & 0x3008000L) != 0L) {
                ObservableInt viewModelArrowRotation;
                if (viewModel != null) {
                    viewModelArrowRotation = viewModel.getArrowRotation();
                } else {
                    viewModelArrowRotation = null;
                }
                updateRegistration(15, viewModelArrowRotation);
                if (viewModelArrowRotation != null) {
                    arrowRotation = viewModelArrowRotation.get();
                } else {
                    arrowRotation = 0;
                }
            } else {
                arrowRotation = 0;
            }
            // Slot 17, bit 0x20000: the editor hint, null when absent.
            if ((dirtyFlags & 0x3020000L) != 0L) {
                ObservableField<String> viewModelEditorHint;
                if (viewModel != null) {
                    viewModelEditorHint = viewModel.getEditorHint();
                } else {
                    viewModelEditorHint = null;
                }
                updateRegistration(17, viewModelEditorHint);
                if (viewModelEditorHint != null) {
                    editorHint = viewModelEditorHint.get();
                } else {
                    editorHint = null;
                }
            } else {
                editorHint = null;
            }
            // The list is registered and kept whole; no element is read here, and bindHashtags
            // receives the list itself.
            if ((dirtyFlags & 0x3040000L) != 0L) {
                if (viewModel != null) {
                    hashtags = viewModel.getHashtags();
                } else {
                    hashtags = null;
                }
                updateRegistration(18, hashtags);
            } else {
                hashtags = null;
            }
            // Slot 19, bit 0x80000: the heading text for sixthTextView.
            if ((dirtyFlags & 0x3080000L) != 0L) {
                ObservableField<String> viewModelHashtagTitle;
                if (viewModel != null) {
                    viewModelHashtagTitle = viewModel.getHashtagTitle();
                } else {
                    viewModelHashtagTitle = null;
                }
                updateRegistration(19, viewModelHashtagTitle);
                if (viewModelHashtagTitle != null) {
                    hashtagTitle = viewModelHashtagTitle.get();
                } else {
                    hashtagTitle = null;
                }
            } else {
                hashtagTitle = null;
            }
            // Example: edit mode on gives btnPost the community_save string and GONE for
            // seventhImageView and txtChangeTopic. Off gives community_post and VISIBLE. With no
            // model, editMode is false, so the post text is chosen.
            long editModeDirty = dirtyFlags & 0x3100000L;
            if (editModeDirty != 0L) {
                ObservableBoolean viewModelEditMode;
                if (viewModel != null) {
                    viewModelEditMode = viewModel.getEditMode();
                } else {
                    viewModelEditMode = null;
                }
                updateRegistration(20, viewModelEditMode);
                boolean editMode;
                if (viewModelEditMode != null) {
                    editMode = viewModelEditMode.get();
                } else {
                    editMode = false;
                }
                if (editModeDirty != 0L) {
                    if (editMode) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                    }
                }
                // The string is looked up through btnPost's resources each time this section runs.
                postButtonText = btnPost.getResources().getString(editMode ? R.string.community_save : R.string.community_post);
                if (editMode) {
                    editModeVisibility = View.GONE;
                } else {
                    editModeVisibility = View.VISIBLE;
                }
            } else {
                postButtonText = null;
                editModeVisibility = 0;
            }
            // Slot 21, bit 0x200000: the int is used directly as the visibility of
            // thirdConstraintLayout.
            if ((dirtyFlags & 0x3200000L) != 0L) {
                ObservableInt viewModelNoticeVisibility;
                if (viewModel != null) {
                    viewModelNoticeVisibility = viewModel.getNoticeVisibility();
                } else {
                    viewModelNoticeVisibility = null;
                }
                updateRegistration(21, viewModelNoticeVisibility);
                if (viewModelNoticeVisibility != null) {
                    noticeVisibility = viewModelNoticeVisibility.get();
                } else {
                    noticeVisibility = 0;
                }
            } else {
                noticeVisibility = 0;
            }
            // Slot 22, bit 0x400000: the title text written into message.
            if ((dirtyFlags & 0x3400000L) != 0L) {
                ObservableField<String> viewModelTitleText;
                if (viewModel != null) {
                    viewModelTitleText = viewModel.getTitleText();
                } else {
                    viewModelTitleText = null;
                }
                updateRegistration(22, viewModelTitleText);
                if (viewModelTitleText != null) {
                    titleText = viewModelTitleText.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            // Without a model the slot is unregistered through noBoolean, and false is passed to
            // setBodyEditable.
            if ((dirtyFlags & 0x3800000L) != 0L) {
                ObservableBoolean viewModelBodyEditable = viewModel != null ? viewModel.getBodyEditable() : noBoolean;
                updateRegistration(23, viewModelBodyEditable);
                if (viewModelBodyEditable != null) {
                    bodyEditable = viewModelBodyEditable.get();
                } else {
                    bodyEditable = false;
                }
            } else {
                bodyEditable = false;
            }
        } else {
            // No section is dirty, so every local gets a default. None of them is used, because
            // every update below is guarded by a mask that lies inside 0x3fffffbL.
            editorHint = null;
            bodyText = null;
            urlModel = null;
            postButtonText = null;
            gifPanelState = null;
            searchState = null;
            images = null;
            gifUrl = null;
            hashtags = null;
            hashtagTitle = null;
            titleText = null;
            titleCountText = null;
            imageOptionVisibility = 0;
            editModeVisibility = 0;
            postButtonEnabled = false;
            postButtonBusy = false;
            nsfwChecked = false;
            attachmentState = 0;
            arrowRotation = 0;
            titleMaxLength = 0;
            detailItemsVisibility = 0;
            previewShownVisibility = 0;
            previewHiddenVisibility = 0;
            bodyEditable = false;
            nsfwVisibility = 0;
            noticeVisibility = 0;
            autoSaveChecked = false;
            headerActive = false;
            previewMode = false;
        }
        // batch finished
        if ((dirtyFlags & 0x3000008L) != 0L) {
            // All six attachment views get the same state and the view model; how the state is
            // shown is decided inside LinkPreviewModel.setAttachmentState.
            LinkPreviewModel.setAttachmentState(this.embedAdd, viewModel, attachmentState);
            LinkPreviewModel.setAttachmentState(this.gifAdd, viewModel, attachmentState);
            LinkPreviewModel.setAttachmentState(this.imgAdd, viewModel, attachmentState);
            LinkPreviewModel.setAttachmentState(this.addEmbedUrl, viewModel, attachmentState);
            LinkPreviewModel.setAttachmentState(this.addGif, viewModel, attachmentState);
            LinkPreviewModel.setAttachmentState(this.addImage, viewModel, attachmentState);
        }
        // imgAdd and addImage share the one visibility value from slot 10.
        if ((dirtyFlags & 0x3000400L) != 0L) {
            this.imgAdd.setVisibility(imageOptionVisibility);
            this.addImage.setVisibility(imageOptionVisibility);
        }
        // The post button text and the two edit-mode visibilities come from the single edit-mode
        // flag read above.
        if ((dirtyFlags & 0x3100000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPost, postButtonText);
            this.seventhImageView.setVisibility(editModeVisibility);
            this.txtChangeTopic.setVisibility(editModeVisibility);
        }
        // Both booleans come from the shared 0x3011000 section, so a change to either one
        // reapplies the pair.
        if ((dirtyFlags & 0x3011000L) != 0L) {
            LinkPreviewModel.setPostButtonState(this.btnPost, postButtonEnabled, postButtonBusy);
        }
        if ((dirtyFlags & 0x3000010L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbNsfw, nsfwChecked);
        }
        // View.setRotation exists from API 11, which is why the SDK check is there; on older
        // builds the rotation is skipped.
        if ((dirtyFlags & 0x3008000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.imgProgress.setRotation(arrowRotation);
        }
        // Runs only for a new view model or a full invalidation. It attaches editors, actions,
        // watchers, the GIF list and the close action, and hands the model and URL model to
        // linkPreview. message gets its maximum length here, before its text is written further
        // down in the same pass.
        if ((dirtyFlags & 0x3000000L) != 0L) {
            LinkPreviewModel.bindSybeZaInput(this.etSearch, viewModel);
            LinkPreviewModel.bindBodyEditor(this.etDescription, viewModel);
            LinkPreviewModel.bindBodyEditorActions(this.etDescription, viewModel);
            LinkPreviewModel.bindBodyEditorWatcher(this.etDescription, viewModel);
            LinkPreviewModel.bindGifList(this.recyclerView, viewModel);
            LinkPreviewModel.bindCloseAction(this.thirdImageView, viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.message, titleMaxLength);
            LinkPreviewModel.bindTitleEditor(this.message, viewModel);
            LinkPreviewModel.bindTitleEditorWatcher(this.message, viewModel);
            this.linkPreview.setLinkPreview(viewModel);
            this.linkPreview.setPreviewModel(urlModel);
        }
        // Body text, hint and editability are applied to etDescription in that order, each only
        // when its own slot or a full pass is dirty.
        if ((dirtyFlags & 0x3000200L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDescription, bodyText);
        }
        if ((dirtyFlags & 0x3020000L) != 0L) {
            LinkPreviewModel.setEditorHint(this.etDescription, editorHint);
        }
        if ((dirtyFlags & 0x3800000L) != 0L) {
            LinkPreviewModel.setBodyEditable(this.etDescription, bodyEditable);
        }
        // The seven visibilities come from the two opposite preview values, so they flip together.
        if ((dirtyFlags & 0x3000800L) != 0L) {
            this.secondLinearLayout.setVisibility(previewHiddenVisibility);
            this.cardView.setVisibility(previewHiddenVisibility);
            this.secondHorizontalScrollView.setVisibility(previewHiddenVisibility);
            this.eleventhImageView.setVisibility(previewShownVisibility);
            this.tenthLinearLayout.setVisibility(previewShownVisibility);
            this.message.setVisibility(previewHiddenVisibility);
            this.eleventhTextView.setVisibility(previewHiddenVisibility);
        }
        if ((dirtyFlags & 0x3000080L) != 0L) {
            LinkPreviewModel.setGifPanelState(this.constraintLayout, gifPanelState);
        }
        if ((dirtyFlags & 0x3000002L) != 0L) {
            LinkPreviewModel.setSearchStateIcon(this.ivClear, searchState);
        }
        // Runs when either the list or the NSFW flag changed, with both current values taken from
        // the shared section.
        if ((dirtyFlags & 0x3002010L) != 0L) {
            LinkPreviewModel.bindDetailItems(this.imgContainer, viewModel, images, nsfwChecked);
        }
        // Uses the value derived from the list size: GONE for a null or empty list, otherwise
        // VISIBLE.
        if ((dirtyFlags & 0x3002000L) != 0L) {
            this.lytParent.setVisibility(detailItemsVisibility);
        }
        // loadPreviewImage receives the ObservableField itself along with the model.
        if ((dirtyFlags & 0x3000040L) != 0L) {
            LinkPreviewModel.loadPreviewImage(this.tenthImageView, viewModel, gifUrl);
        }
        // The int goes to LinkPreviewModel.setTopicsState, not straight to setVisibility.
        if ((dirtyFlags & 0x3000001L) != 0L) {
            LinkPreviewModel.setTopicsState(this.lytNsfw, nsfwVisibility);
        }
        if ((dirtyFlags & 0x3200000L) != 0L) {
            this.thirdConstraintLayout.setVisibility(noticeVisibility);
        }
        if ((dirtyFlags & 0x3004000L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoSaveCheckBox, autoSaveChecked);
        }
        // tenthLinearLayout also takes previewShownVisibility above; here its content is bound
        // from the hashtag list.
        if ((dirtyFlags & 0x3040000L) != 0L) {
            LinkPreviewModel.bindHashtags(this.tenthLinearLayout, hashtags, viewModel);
        }
        if ((dirtyFlags & 0x3080000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixthTextView, hashtagTitle);
        }
        // Gets the header and preview flags read together in the 0x3000900 section.
        if ((dirtyFlags & 0x3000900L) != 0L) {
            LinkPreviewModel.setHeaderText(this.txtSimilarQue, headerActive, previewMode);
        }
        // message also receives its visibility and, in a full pass, its maximum length earlier in
        // this method; the text is written last.
        if ((dirtyFlags & 0x3400000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, titleText);
        }
        if ((dirtyFlags & 0x3000020L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eleventhTextView, titleCountText);
        }
        // The nested preview binding runs its own pending work last, after it has received the
        // model and URL model in a full pass.
        executeBindingsOn(linkPreview);
    }

    /**
     * This is slot 13, registered from getImages(). The ObservableList listener reports
     * changes here, and bit 0x2000 rebuilds the detail list and its container visibility.
     */
    public final boolean onChangeImages(ObservableList<String> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Because slots 4 and 13 share a section, this bit also reruns bindDetailItems
                // with the current NSFW flag.
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * This is slot 9, registered from getBodyText(). Bit 0x200 rewrites the text of
     * etDescription.
     */
    public final boolean onChangeBodyText(ObservableField<String> viewModel, int fieldId) {
        // Only the text is rewritten; the editor, actions and watcher attached in a full pass stay
        // in place.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * This is slot 4, registered from isNsfw(). Bit 0x10 sets cbNsfw and rebinds the
     * detail items.
     */
    public final boolean onChangeIsNsfw(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Through the shared section, the images list is also re-read and re-registered in
                // the next pass.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * This is slot 0, registered from getNsfwVisibility(). Bit 0x1 reapplies the state to
     * lytNsfw.
     */
    public final boolean onChangeNsfwVisibility(ObservableInt viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Only lytNsfw is updated; no other section tests bit 0x1 apart from the full-pass
                // bits.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * This is slot 6, registered from getGifUrl(). Bit 0x40 reloads the image in
     * tenthImageView.
     */
    public final boolean onChangeGifUrl(ObservableField<String> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // The next pass passes the ObservableField, not its string, to loadPreviewImage
                // for tenthImageView.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19, registered from getHashtagTitle(); bit 0x80000 rewrites the text of sixthTextView.
     */
    public final boolean onChangeHashtagTitle(ObservableField<String> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, registered from getHeaderActive(). Bit 0x100 reruns setHeaderText, which also
     * re-reads preview mode because both share one section.
     */
    public final boolean onChangeHeaderActive(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18, registered from getHashtags(); bit 0x40000 makes the next pass hand the list to
     * bindHashtags for tenthLinearLayout.
     */
    public final boolean onChangeHashtags(ObservableList<HashTag> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21, registered from getNoticeVisibility(); bit 0x200000 reapplies the visibility of
     * thirdConstraintLayout.
     */
    public final boolean onChangeNoticeVisibility(ObservableInt viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * This is slot 22, registered from getTitleText(). Bit 0x400000 rewrites message.
     */
    public final boolean onChangeTitleText(ObservableField<String> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // The maximum length from a full pass is not reapplied when only this bit is set.
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 belongs to the nested linkPreview binding. Its bit 0x4 lies outside every mask in
     * executeBindings, so a pass it sets off reaches only executeBindingsOn(linkPreview).
     */
    public final boolean onChangeLinkPreview(LinkPreviewBinding viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
