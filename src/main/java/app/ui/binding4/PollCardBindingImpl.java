/*
 * Binds a community poll card's views and its eight included row bindings to a DetailViewModel,
 * using a long bitmask of dirty flags. Observable fields of the poll model and the included
 * bindings report changes through onFieldChange, whose handlers set one bit each. setViewModel
 * sets bit 4096 and invalidateAll sets bit 8192, and both then request a rebind. executeBindings
 * takes and clears the flags under the object's lock, reads only the model values whose bits are
 * set, and writes them to the views. It then runs each included binding's own pending work.
 * Without a view model, every derived value falls back to null, false or zero.
 */
package app.ui.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.community.data.dtos.ParentTownTopic;
import com.dallenia.community.data.dtos.feed.PollFeed;
import com.dallenia.viewpagergallery.data.AppImage;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.community.rows.DetailViewModel;
import app.community.rows.PollViewModel;
import app.community.rows.PostStateModel;
import app.community.ui.LikeReactionModel;

import java.util.List;

public class PollCardBindingImpl extends MaterialCardBinding {

    /**
     * Tells mapBindings which binding slots are filled by included layouts; it is built once in
     * the static block.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 1 of the mapped views, which hosts seven included layouts. It is handed to
     * PollViewModel.bindRootLayout on each full or view-model rebind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Created lazily on the first rebind that has a poll model, then reused; each later rebind
     * only swaps the model that clicks are forwarded to.
     */
    public PollCardBindingImpl.ItemClickHandler clickHandler;
    /**
     * Bit 8192 asks for a full rebind and 4096 marks a new view model. Bits 2, 4, 8 and 32 mark
     * the placeholder, loading, voted and reactions fields, and the remaining low bits up to 2048
     * mark the included bindings. Higher bits are set only inside executeBindings, to record which
     * branch was taken.
     */
    public long mDirtyFlags;

    /**
     * Maps the inflated view tree into 15 slots, using the include table from the static block,
     * and hands the array to the main constructor.
     */
    public PollCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * The slot order decides which view becomes which field: 0 is the card, 1 the root layout and
     * 2 the footer. Slots 7 and 9 to 14 hold the rows included in the root layout, and slot 8
     * holds the body included in the footer. The 12 passed to the superclass is the number of
     * local field ids that onFieldChange handles.
     */
    public PollCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12, (MaterialCardView)bindings[0], (ShapeableImageView)bindings[4], (ShapeableImageView)bindings[3], (StoryHeaderBinding)bindings[14], (ReplyPanelBinding)bindings[13], (AbstractPreviewBinding)bindings[8], (EmojiAppCompatTextView)bindings[5], (PollOptionBinding)bindings[9], (PollOptionBinding)bindings[10], (ItemHeaderBinding)bindings[7], (ImageTitleBinding)bindings[12], (View)bindings[6], (ProgressButtonBinding)bindings[11], (LinearLayoutCompat)bindings[2]);
        // Every bit starts set until invalidateAll() below narrows the flags to 8192, the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the mapping tags from each plain view; the card view gets its real tag from the
        // poll model later, in executeBindings.
        this.cardView.setTag((Object)null);
        this.leftImage.setTag((Object)null);
        this.rightImage.setTag((Object)null);
        // Marks each included binding as contained by this card, so a rebind it requests goes
        // through this card and its work runs from the end of executeBindings.
        this.setContainedBinding(this.header);
        this.setContainedBinding(this.replyPanel);
        this.setContainedBinding(this.preview);
        this.titleText.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[1];
        this.rootLayout.setTag((Object)null);
        this.setContainedBinding(this.firstOption);
        this.setContainedBinding(this.secondOption);
        this.setContainedBinding(this.itemHeader);
        this.setContainedBinding(this.imageTitle);
        this.divider.setTag((Object)null);
        this.setContainedBinding(this.bottomButton);
        this.footer.setTag((Object)null);
        this.setRootTag(root);
        // Construction ends with a full rebind request, so the first pass binds everything, option
        // indices included.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this card's own flags are read under the lock. The included bindings are then asked
        // one by one, and pending work in any of them makes the card pending.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.itemHeader.hasPendingBindings()) {
            return true;
        } else if (this.preview.hasPendingBindings()) {
            return true;
        } else if (this.firstOption.hasPendingBindings()) {
            return true;
        } else if (this.secondOption.hasPendingBindings()) {
            return true;
        } else if (this.bottomButton.hasPendingBindings()) {
            return true;
        } else if (this.imageTitle.hasPendingBindings()) {
            return true;
        } else if (this.replyPanel.hasPendingBindings()) {
            return true;
        } else {
            return this.header.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any bits set earlier, such as 4096. Nothing is
            // lost, because 8192 belongs to every mask that reads the model.
            this.mDirtyFlags = 8192L;
        }

        // The included bindings are invalidated too, so the next pass redraws them in full as well
        // as this card's own views.
        this.itemHeader.invalidateAll();
        this.preview.invalidateAll();
        this.firstOption.invalidateAll();
        this.secondOption.invalidateAll();
        this.bottomButton.invalidateAll();
        this.imageTitle.invalidateAll();
        this.replyPanel.invalidateAll();
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1, 2, 3 and 5 are the observable fields registered in executeBindings, and the other
        // ids stand for the included bindings. An unknown id returns false, meaning no change was
        // recorded.
        switch(localFieldId) {
            case 0:
                return this.onChangeCardHeader((AbstractPreviewBinding)object, fieldId);
            case 1:
                return this.onChangeViewModelTitle((ObservableField)object, fieldId);
            case 2:
                return this.onChangeViewModelLoading((ObservableBoolean)object, fieldId);
            case 3:
                return this.onChangeViewModelCount((ObservableField)object, fieldId);
            case 4:
                return this.onChangeStatItemOne((PollOptionBinding)object, fieldId);
            case 5:
                return this.onChangeViewModelBadge((ObservableField)object, fieldId);
            case 6:
                return this.onChangePollChoice((ProgressButtonBinding)object, fieldId);
            case 7:
                return this.onChangePollMeta((ImageTitleBinding)object, fieldId);
            case 8:
                return this.onChangePollResult((ReplyPanelBinding)object, fieldId);
            case 9:
                return this.onChangeStatItemTwo((PollOptionBinding)object, fieldId);
            case 10:
                return this.onChangePollOption((StoryHeaderBinding)object, fieldId);
            case 11:
                return this.onChangeStats((ItemHeaderBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Id 3 is registered on the alreadyVoted field in executeBindings(), whatever this name says.
     */
    public final boolean onChangeViewModelCount(ObservableField<Integer> object, int fieldId) {
        // Only a whole-object change (BR.all) is recorded. Any other property id is ignored and
        // returns false, which is the same rule every handler below follows.
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Id 2 is registered on the loading flag; its bit 4 reruns the image bindings.
     */
    public final boolean onChangeViewModelLoading(ObservableBoolean object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Id 1 is registered on the placeholder text field; its bit 2 resets the title text and the
     * title's visibility.
     */
    public final boolean onChangeViewModelTitle(ObservableField<String> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Id 5 is registered on the reaction model's visibility field; its bit 32 reruns the reply
     * panel and divider visibility.
     */
    public final boolean onChangeViewModelBadge(ObservableField<Integer> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 1024, like the other included-binding bits, falls in no mask tested by executeBindings.
     * It only keeps hasPendingBindings true until the next pass, where the included binding runs
     * its own work.
     */
    public final boolean onChangePollOption(StoryHeaderBinding object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 1024L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangePollResult(ReplyPanelBinding object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeCardHeader(AbstractPreviewBinding object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeStatItemTwo(PollOptionBinding object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 512L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeStatItemOne(PollOptionBinding object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeStats(ItemHeaderBinding object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 2048L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangePollMeta(ImageTitleBinding object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangePollChoice(ProgressButtonBinding object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((DetailViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 4096 is in every mask in executeBindings(), so a new view model rebinds all model-driven views but not
     * the option indices, which only follow bit 8192.
     */
    public void setViewModel(DetailViewModel viewModel) {
        this.mModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4096L;
        }

        // Observers of this binding are notified first, and then a pass of executeBindings is
        // scheduled.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DetailViewModel viewModel = this.mModel;
        PollViewModel pollModel;
        String placeholderText;
        boolean loading;
        List<AppImage> topicImages;
        boolean hasImages;
        boolean useDirectListener;
        LikeReactionModel reactionModel;
        int reactionsVisibility;
        PollFeed feed;
        ItemClickHandler clickListener;
        int pollType;
        boolean isMultiChoice;
        int secondImageVisibility;
        String tag;
        ObservableField<Integer> alreadyVoted;
        int placeholderVisibility;
        // Mask 12334 joins bits 8192 and 4096 with the field bits 2, 4, 8 and 32. If only
        // included-binding bits are set, every value keeps its default and only the included
        // bindings run at the end.
        if ((dirtyFlags & 12334L) != 0L) {
            // A null view model gives a null poll model, and each block below then yields null,
            // false or zero.
            pollModel = viewModel != null ? viewModel.getModel() : null;

            long titleDirty = dirtyFlags & 12290L;
            if (titleDirty != 0L) {
                ObservableField<String> placeholderField = pollModel != null ? pollModel.getPlaceholderText() : null;
                // Registering under id 1 moves the change listener to the current placeholder
                // field, so later edits to it reach onChangeViewModelTitle.
                this.updateRegistration(1, placeholderField);
                placeholderText = placeholderField != null ? placeholderField.get() : null;
                boolean placeholderEmpty = TextUtils.isEmpty(placeholderText);
                if (titleDirty != 0L) {
                    // Bits 32768 and 16384 only record whether the placeholder was empty.
                    dirtyFlags |= placeholderEmpty ? 32768L : 16384L;
                }

                // An empty or null placeholder hides the question text. Otherwise it is visible.
                placeholderVisibility = placeholderEmpty ? View.GONE : View.VISIBLE;
            } else {
                placeholderText = null;
                placeholderVisibility = 0;
            }

            long imagesDirty = dirtyFlags & 12292L;
            if (imagesDirty != 0L) {
                ObservableBoolean loadingField;
                ParentTownTopic topic;
                if (pollModel != null) {
                    loadingField = pollModel.getLoading();
                    topic = pollModel.getCurrentTopic();
                } else {
                    loadingField = null;
                    topic = null;
                }

                this.updateRegistration(2, loadingField);
                loading = loadingField != null && loadingField.get();
                topicImages = topic != null ? topic.getImages() : null;
                // For example, a topic with three images gives true, while a null topic or null
                // list counts as size 0 and gives false.
                hasImages = (topicImages != null ? topicImages.size() : 0) > 0;
                if (imagesDirty != 0L) {
                    if (hasImages) {
                        // These two bits are set only when images exist, and they enable the
                        // poll-type block that runs after the reactions branch.
                        dirtyFlags |= 33554432L;
                        dirtyFlags |= 134217728L;
                    } else {
                        dirtyFlags |= 16777216L;
                        dirtyFlags |= 67108864L;
                    }
                }
            } else {
                topicImages = null;
                loading = false;
                hasImages = false;
            }

            if ((dirtyFlags & 12296L) != 0L) {
                alreadyVoted = pollModel != null ? pollModel.getAlreadyVoted() : null;
                this.updateRegistration(3, alreadyVoted);
                if (alreadyVoted != null) {
                    alreadyVoted.get();
                }
            } else {
                alreadyVoted = null;
            }

            long reactionsDirty = dirtyFlags & 12320L;
            if (reactionsDirty != 0L) {
                if (pollModel != null) {
                    useDirectListener = pollModel.isUseDirectListener();
                    reactionModel = pollModel.getReactionModel();
                } else {
                    reactionModel = null;
                    useDirectListener = false;
                }

                if (reactionsDirty != 0L) {
                    // Bits 524288 and 262144 record the direct-listener choice, which decides the
                    // reply panel's visibility further down.
                    dirtyFlags |= useDirectListener ? 524288L : 262144L;
                }

                ObservableField<Integer> reactionsField = reactionModel != null ? reactionModel.getReactionsVisibility() : null;
                this.updateRegistration(5, reactionsField);
                // A null field or null value unboxes to 0, which equals View.VISIBLE.
                reactionsVisibility = ViewDataBinding.safeUnbox(reactionsField != null ? reactionsField.get() : null);
            } else {
                reactionModel = null;
                useDirectListener = false;
                reactionsVisibility = 0;
            }

            long cardDirty = dirtyFlags & 12288L;
            // Only the view-model and full-rebind bits lead here, so the tag, click handling, poll
            // type and right-image visibility change only then.
            if (cardDirty != 0L) {
                if (pollModel != null) {
                    feed = pollModel.getPollFeed();
                    tag = pollModel.getTag();
                    ItemClickHandler handler = this.clickHandler;
                    if (handler == null) {
                        handler = new ItemClickHandler();
                        this.clickHandler = handler;
                    }

                    // bind returns null for a null model, so in that case no listener is attached.
                    clickListener = handler.bind(pollModel);
                } else {
                    clickListener = null;
                    feed = null;
                    tag = null;
                }

                pollType = feed != null ? feed.getPollType() : 0;
                // Poll type 4 makes the right image VISIBLE; any other type, or a missing feed
                // (type 0), leaves it GONE.
                isMultiChoice = pollType == 4;
                if (cardDirty != 0L) {
                    if (isMultiChoice) {
                        dirtyFlags |= 8388608L;
                    } else {
                        dirtyFlags |= 4194304L;
                    }
                }

                secondImageVisibility = isMultiChoice ? View.VISIBLE : View.GONE;
            } else {
                clickListener = null;
                feed = null;
                tag = null;
                pollType = 0;
                secondImageVisibility = 0;
                isMultiChoice = false;
            }
        } else {
            pollModel = null;
            clickListener = null;
            placeholderText = null;
            alreadyVoted = null;
            topicImages = null;
            reactionModel = null;
            feed = null;
            tag = null;
            pollType = 0;
            placeholderVisibility = 0;
            loading = false;
            useDirectListener = false;
            reactionsVisibility = 0;
            secondImageVisibility = 0;
            hasImages = false;
            isMultiChoice = false;
        }

        // For example, useDirectListener true gives 8 (View.GONE) whatever the reactions value is;
        // otherwise the reactions value is used, where 0 shows the panel. If none of the reaction
        // bits are set, the result stays 0 and is not applied.
        int panelVisibility = (dirtyFlags & 12320L) != 0L ? (useDirectListener ? 8 : reactionsVisibility) : 0;

        // The image branches depend on the poll type, read again here when they were taken.
        boolean showFirstImage;
        if ((dirtyFlags & 167772160L) != 0L) {
            if (pollModel != null) {
                feed = pollModel.getPollFeed();
            }

            if (feed != null) {
                pollType = feed.getPollType();
            }

            // For example, with images present and poll type 2 this is true and the left image
            // gets the picture; with type 4 it is false and the right image gets it instead.
            showFirstImage = (dirtyFlags & 33554432L) != 0L && pollType != 4;

            // isMultiChoice is recomputed from the real feed here, so a loading-only change, where
            // the card block left it false, still routes the image correctly.
            if ((dirtyFlags & 134217728L) != 0L) {
                isMultiChoice = pollType == 4;
                if ((dirtyFlags & 12288L) != 0L) {
                    if (isMultiChoice) {
                        dirtyFlags |= 8388608L;
                    } else {
                        dirtyFlags |= 4194304L;
                    }
                }
            }
        } else {
            showFirstImage = false;
        }

        if ((dirtyFlags & 12292L) != 0L) {
            // Without images, both choices are forced false, so each image view receives a null
            // source.
            showFirstImage = hasImages ? showFirstImage : false;
            isMultiChoice = hasImages ? isMultiChoice : false;
            if ((dirtyFlags & 12292L) != 0L) {
                dirtyFlags |= showFirstImage ? 131072L : 65536L;
            }

            if ((dirtyFlags & 12292L) != 0L) {
                dirtyFlags |= isMultiChoice ? 2097152L : 1048576L;
            }
        } else {
            showFirstImage = false;
            isMultiChoice = false;
        }

        AppImage topicImage;
        // Bits 131072 and 2097152 are set only when one image will show, which requires hasImages,
        // so the list is known to be non-empty when its first item is read.
        if ((dirtyFlags & 2228224L) != 0L && topicImages != null) {
            topicImage = topicImages.get(0);
        } else {
            topicImage = null;
        }

        long imagesBindDirty = dirtyFlags & 12292L;
        AppImage firstImageSource;
        AppImage secondImageSource;
        if (imagesBindDirty != 0L) {
            // The single topic image goes to at most one view, the right one for poll type 4 and
            // the left one otherwise, and the other view gets null.
            firstImageSource = showFirstImage ? topicImage : null;
            secondImageSource = isMultiChoice ? topicImage : null;
        } else {
            secondImageSource = null;
            firstImageSource = null;
        }

        if ((dirtyFlags & 12288L) != 0L) {
            this.cardView.setTag(tag);
            this.leftImage.setOnClickListener(clickListener);
            this.rightImage.setOnClickListener(clickListener);
            this.rightImage.setVisibility(secondImageVisibility);
            this.header.setModel(pollModel);
            this.header.setViewModel(reactionModel);
            this.replyPanel.setModel(pollModel);
            this.replyPanel.setPresenter(reactionModel);
            this.preview.setModel(pollModel);
            // The root layout and every included binding get the same poll model, and the header
            // and reply panel also get the reaction model.
            PollViewModel.bindRootLayout(this.rootLayout, pollModel);
            this.firstOption.setItem(pollModel);
            this.secondOption.setItem(pollModel);
            this.itemHeader.setViewModel(pollModel);
            this.imageTitle.setContent(pollModel);
            this.bottomButton.setItem(pollModel);
        }

        if (imagesBindDirty != 0L) {
            // Runs on loading, view-model or full-rebind changes. Each image view gets its source
            // (possibly null) together with the loading flag and the poll model.
            PostStateModel.bindPostImage(this.leftImage, firstImageSource, loading, pollModel);
            PostStateModel.bindPostImageSimple(this.rightImage, secondImageSource, loading, pollModel);
        }

        if ((dirtyFlags & 12320L) != 0L) {
            // The reply panel can be hidden by the direct-listener choice, while the divider
            // follows only the reactions value.
            this.replyPanel.getRoot().setVisibility(panelVisibility);
            this.divider.setVisibility(reactionsVisibility);
        }

        if ((dirtyFlags & 12290L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, placeholderText);
            this.titleText.setVisibility(placeholderVisibility);
        }

        if ((dirtyFlags & 12296L) != 0L) {
            // Runs on the same title view after the text and visibility writes above, and also
            // whenever id 3 fires, even when the placeholder is unchanged.
            PollViewModel.bindAlreadyVoted(this.titleText, alreadyVoted);
        }

        if ((dirtyFlags & 8192L) != 0L) {
            // The option rows get indices 0 and 1 only on a full rebind; setting a new view model
            // leaves them unchanged.
            this.firstOption.setIndex(0);
            this.secondOption.setIndex(1);
        }

        // The included bindings run last, after they received this pass's models, so they bind the
        // new values in the same pass.
        ViewDataBinding.executeBindingsOn(this.itemHeader);
        ViewDataBinding.executeBindingsOn(this.preview);
        ViewDataBinding.executeBindingsOn(this.firstOption);
        ViewDataBinding.executeBindingsOn(this.secondOption);
        ViewDataBinding.executeBindingsOn(this.bottomButton);
        ViewDataBinding.executeBindingsOn(this.imageTitle);
        ViewDataBinding.executeBindingsOn(this.replyPanel);
        ViewDataBinding.executeBindingsOn(this.header);
    }

    static {
        // Slot 1 (the root layout) takes seven row layouts into slots 7 and 9 to 14, and slot 2
        // (the footer) takes the card body into slot 8. Both poll option slots share one layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        String[] includedLayouts = new String[]{"layout_community_card_header", "row_community_poll_latest", "row_community_poll_latest", "row_multi_choice_submit", "row_poll_user_stats", "row_community_stats_v2", "row_community_stats"};
        int[] fieldIds = new int[]{7, 9, 10, 11, 12, 13, 14};
        int[] layoutIds = new int[]{com.velvovan.app.R.layout.layout_community_card_header, com.velvovan.app.R.layout.row_community_poll_latest, com.velvovan.app.R.layout.row_community_poll_latest, com.velvovan.app.R.layout.row_multi_choice_submit, com.velvovan.app.R.layout.row_poll_user_stats, com.velvovan.app.R.layout.row_community_stats_v2, com.velvovan.app.R.layout.row_community_stats};
        sIncludes.setIncludes(1, includedLayouts, fieldIds, layoutIds);
        sIncludes.setIncludes(2, new String[]{"layout_community_card_body"}, new int[]{8}, new int[]{com.velvovan.app.R.layout.layout_community_card_body});
        // No view is mapped by id alone, so this table stays null.
        sViewsWithIds = null;
    }

    /**
     * Forwards clicks on either image view to the bound poll model's onSubmitClicked.
     */
    public static class ItemClickHandler implements View.OnClickListener {
        public PollViewModel item;

        /**
         * Returning null for a null model means the image views get no listener at all, rather
         * than one that holds a null item.
         */
        public ItemClickHandler bind(PollViewModel image){
            this.item = image;
            return image == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The view passed on is whichever image, left or right, was clicked.
            this.item.onSubmitClicked(view);
        }
    }
}
