/*
 * Binds a RecommendedPostCardModel to a poll card of twelve views. The model comes in through
 * setVariable or setModel, which set a dirty bit and request a rebind. executeBindings then reads
 * the post's image, author name, group, title and vote count and writes them all in one pass. No
 * observable fields are registered, so onFieldChange always returns false, and only a new model or
 * invalidateAll triggers an update. Two click listeners, one opening the post and one sharing it,
 * are cached and repointed at each model.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.trackerx.data.models.RecommendedPosts;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.resources2.R;
import app.tracker.cards.RecommendedPostCardModel;

public class PollCardBinding extends CardBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Four views without binding expressions are found by id and placed at indices 8 to 11 of the
     * bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.lyt_top, 8);
        sViewsWithIds.put(R.id.tv_message, 9);
        sViewsWithIds.put(R.id.img_polls, 10);
        sViewsWithIds.put(R.id.lytProfile, 11);
    }


    /**
     * Bit 0x1 means the model was set and 0x2 means a full refresh. The initial -1 is replaced by
     * 0x2 when the constructor calls invalidateAll().
     */
    public long mDirtyFlags = -1L;

    public PollCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots in all; indices 8 to 11 are filled through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public PollCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 reserves no observable slots, in line with onFieldChange
        // ignoring every call.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[10]
                , (ShapeableImageView) bindings[4]
                , (AppCompatImageView) bindings[7]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[8]
                , (AppCompatTextView) bindings[6]
                , (AppCompatImageView) bindings[5]
                , (EmojiAppCompatTextView) bindings[9]
                , (EmojiAppCompatTextView) bindings[2]
                , (EmojiAppCompatTextView) bindings[1]
        );
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.badgeImage.setTag(null);
        this.subtitleText.setTag(null);
        this.arrowImage.setTag(null);
        this.label2Text.setTag(null);
        this.label3Text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True while either bit is set, from construction until executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes 2 outright; every update in executeBindings is gated on 0x3, so a pending 0x1 adds
     * nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No observables are registered, so every field change is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts only BR.model and casts the value to RecommendedPostCardModel; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((RecommendedPostCardModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model in the inherited data field, which executeBindings reads.
     */
    public void setModel(RecommendedPostCardModel Model) {
        this.data = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a setModel call made during binding leaves 0x1 set
        // for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendedPostCardModel model = this.data;

        String image = null;
        String fullName = null;
        OpenPostClickListener openPostClickListener = null;
        SharePostClickListener sharePostClickListener = null;
        String title = null;
        boolean imageIsEmpty = false;
        int imageIsEmptyViewGONEViewVISIBLE = 0;
        String group = null;
        int totalVotesIsGreaterThan0ViewVISIBLEViewGONE = 0;
        String voteCountText = null;
        boolean totalVotesIsGreaterThan0 = false;

        // There is a single group gated on 0x3, so either bit refreshes every view.
        if ((dirtyFlags & 0x3L) != 0) {

            // Both listeners are created once, cached in the fields at the end of the class and
            // repointed at the current model. With a null model they stay null, and both click
            // handlers are cleared.
            if (model != null) {
                // read model::sharePost
                SharePostClickListener temp = sharePostListener;
                sharePostClickListener = (temp == null) ? (sharePostListener = new SharePostClickListener()) : temp;
                sharePostClickListener = sharePostClickListener.setModel(model);
            }
            RecommendedPosts getRecommendedPost = null;
            if (model != null) {
                getRecommendedPost = model.getRecommendedPost();
                // read model::openPost
                OpenPostClickListener tempPost = openPostListener;
                openPostClickListener = (tempPost == null) ? (openPostListener = new OpenPostClickListener()) : tempPost;
                openPostClickListener = openPostClickListener.setModel(model);
            }
            // With no model or no post, all strings stay null and totalVotes stays 0.
            int totalVotes = 0;
            if (getRecommendedPost != null) {
                image = getRecommendedPost.getImage();
                fullName = getRecommendedPost.getFullname();
                group = getRecommendedPost.getGroup();
                totalVotes = getRecommendedPost.getTotalVotes();
                title = getRecommendedPost.getTitle();
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing image hides the thumbnail.
            imageIsEmpty = TextUtils.isEmpty(image);
            totalVotesIsGreaterThan0 = totalVotes > 0;
            Resources resources = titleText.getResources();
            // result is not used
            resources.getQuantityString(R.plurals.community_no_of_poll_votes, totalVotes, totalVotes);
            // The plural form is chosen by totalVotes, which is also its format argument, using
            // the quantity rules of the device locale. A count of 0 still builds a string, but
            // titleText is then hidden.
            voteCountText = titleText.getResources().getQuantityString(R.plurals.community_no_of_poll_votes, totalVotes, totalVotes);
            if ((dirtyFlags & 0x3L) != 0) {
                if (imageIsEmpty) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (totalVotesIsGreaterThan0) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Example: image "" and totalVotes 5 give thumbnail GONE and vote text VISIBLE;
            // totalVotes 0 gives vote text GONE.
            imageIsEmptyViewGONEViewVISIBLE = imageIsEmpty ? View.GONE : View.VISIBLE;
            totalVotesIsGreaterThan0ViewVISIBLEViewGONE = totalVotesIsGreaterThan0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A click on the card opens the post, and a click on badgeImage shares it.
            this.cardView.setOnClickListener(openPostClickListener);
            TextViewBindingAdapter.setText(titleText, voteCountText);

            this.titleText.setVisibility(totalVotesIsGreaterThan0ViewVISIBLEViewGONE);
            this.thumbnailImage.setVisibility(imageIsEmptyViewGONEViewVISIBLE);
            // bindImage and bindUserImage receive the model itself, null included.
            RecommendedPostCardModel.bindImage(this.thumbnailImage, model);
            this.badgeImage.setOnClickListener(sharePostClickListener);

            // subtitleText shows the author's full name, label2Text the title and label3Text the
            // group.
            TextViewBindingAdapter.setText(subtitleText, fullName);

            RecommendedPostCardModel.bindUserImage(this.arrowImage, model);
            TextViewBindingAdapter.setText(label2Text, title);
            TextViewBindingAdapter.setText(label3Text, group);
        }
    }

    /**
     * Forwards clicks to sharePost on the model set last. setModel returns null for a null model,
     * so no listener without a target is attached.
     */
    public static class SharePostClickListener implements android.view.View.OnClickListener{
        public RecommendedPostCardModel model;
        public SharePostClickListener setModel(RecommendedPostCardModel model) {
            this.model = model;
            return (model == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            model.sharePost(arg0);
        }
    }

    /**
     * Same pattern as SharePostClickListener, forwarding clicks to openPost.
     */
    public static class OpenPostClickListener implements android.view.View.OnClickListener{
        public RecommendedPostCardModel model;
        public OpenPostClickListener setModel(RecommendedPostCardModel model) {
            this.model = model;
            return (model == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            model.openPost(arg0);
        }
    }

    /**
     * Cached listener instances, created on the first bind with a non-null model and reused for
     * every later model.
     */
    public SharePostClickListener sharePostListener;
    public OpenPostClickListener openPostListener;
}
