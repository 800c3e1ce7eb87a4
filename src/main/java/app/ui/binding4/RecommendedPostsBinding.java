/*
 * Binds a recommended-post card to a RecommendedPostsViewModel. executeBindings pulls the
 * RecommendedPosts data from the model and writes the vote count text, author name, title and
 * group, the visibility of the vote label and image card, and two click listeners. No observables
 * are registered, so passes happen only after setViewModel (bit 0x1) or invalidateAll (bit 0x2);
 * both bits sit in the 0x3 mask that gates all the work. The click handlers are cached in fields
 * and re-bound to the current model on each pass, forwarding to onPostClick and onVoteClick.
 */
package app.ui.binding4;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.trackerx.data.models.RecommendedPosts;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.RecommendedPostsViewModel;
import app.ids.BR;
import com.velvovan.app.R;

public class RecommendedPostsBinding extends ProfileCardBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views looked up by id land in slots 9–12, which the constructor passes on to the parent.
        sViewsWithIds.put(R.id.lyt_top, 9);
        sViewsWithIds.put(R.id.tv_message, 10);
        sViewsWithIds.put(R.id.img_polls, 11);
        sViewsWithIds.put(R.id.lytProfile, 12);
    }
    /**
     * Cached listener instances, created on the first pass that has a model and reused after that.
     */
    public PostClickHandler mPostClickHandler;
    public VoteClickHandler mVoteClickHandler;

    // state information
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final AppCompatImageView mImage;

    public RecommendedPostsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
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
            // 0x2 is the full-invalidation bit; together with the view-model bit 0x1 it makes up
            // the 0x3 mask that executeBindings checks before doing any work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.c is handled, cast to RecommendedPostsViewModel; other ids return false.
        if (BR.c == variableId) {
            setViewModel((RecommendedPostsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RecommendedPostsViewModel ViewModel) {
        // Stores the model in the inherited mItem, sets 0x1 and schedules a rebind, so the views
        // update on the next pass.
        this.mItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.c);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are taken and zeroed under the lock, so a later setViewModel starts a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendedPostsViewModel viewModel = mItem;
        VoteClickHandler viewModelVoteClickHandler = null;
        int votesVisibility = 0;
        long bindFlags = dirtyFlags & 0x3L;
        PostClickHandler viewModelPostClickHandler;
        String viewModelIFullname;
        String iGroup;
        String quantityString;
        String iTitle;
        int imageVisibility;
        if (bindFlags != 0) {
            RecommendedPosts viewModelI;
            // With a null model both listeners become null, and every text falls back to null with
            // a vote count of 0.
            if (viewModel != null) {
                PostClickHandler postClickHandler = mPostClickHandler;
                if (postClickHandler == null) {
                    postClickHandler = new PostClickHandler();
                    mPostClickHandler = postClickHandler;
                }
                // bind re-targets the cached handler at this model and, since the model is
                // non-null here, returns that handler.
                viewModelPostClickHandler = postClickHandler.bind(viewModel);
                viewModelI = viewModel.getPost();
                VoteClickHandler voteClickHandler = mVoteClickHandler;
                if (voteClickHandler == null) {
                    voteClickHandler = new VoteClickHandler();
                    mVoteClickHandler = voteClickHandler;
                }
                viewModelVoteClickHandler = voteClickHandler.bind(viewModel);
            } else {
                viewModelPostClickHandler = null;
                viewModelI = null;
                viewModelVoteClickHandler = null;
            }
            int iTotalVotes;
            String iImage;
            if (viewModelI != null) {
                iTotalVotes = viewModelI.getTotalVotes();
                iImage = viewModelI.getImage();
                viewModelIFullname = viewModelI.getFullname();
                iTitle = viewModelI.getTitle();
                iGroup = viewModelI.getGroup();
            } else {
                iGroup = null;
                iImage = null;
                viewModelIFullname = null;
                iTitle = null;
                iTotalVotes = 0;
            }
            Resources resources = name.getResources();
            int pluralId = R.plurals.community_no_of_poll_votes;
            boolean hasVotes = true;
            resources.getQuantityString(pluralId, iTotalVotes, Integer.valueOf(iTotalVotes));
            // getQuantityString picks the plural form for iTotalVotes and formats the count into
            // it; the string is built even when it will be hidden. Example: 0 votes still yields
            // the form for 0, but hasVotes goes false and the label is set to GONE.
            quantityString = name.getResources()
                    .getQuantityString(pluralId, iTotalVotes, Integer.valueOf(iTotalVotes));
            // Zero or negative counts hide the vote label.
            if (iTotalVotes <= 0) {
                hasVotes = false;
            }
            // A null or empty image value hides the image card (cardTwo). Bit 0x20 or 0x10 records
            // the empty or present case, and 0x8 or 0x4 likewise records votes present or absent.
            boolean viewModelIImageEmpty = TextUtils.isEmpty(iImage);
            if (bindFlags != 0) {
                dirtyFlags |= hasVotes ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewModelIImageEmpty ? 0x20L : 0x10L;
            }
            imageVisibility = viewModelIImageEmpty ? View.GONE : View.VISIBLE;
            votesVisibility = hasVotes ? View.VISIBLE : View.GONE;
        } else {
            quantityString = null;
            iTitle = null;
            viewModelPostClickHandler = null;
            iGroup = null;
            viewModelIFullname = null;
            imageVisibility = 0;
        }
        // Same test as bindFlags, since the bits added above lie outside 0x3, so this block runs
        // exactly when the values above were computed. A null listener clears the click handler on
        // that view.
        if ((dirtyFlags & 0x3L) != 0) {
            // As wired, the card click goes to the post handler and the action icon click to the
            // vote handler.
            this.card.setOnClickListener(viewModelPostClickHandler);
            // The static bind helpers receive the whole model, which may be null here.
            RecommendedPostsViewModel.bindCard(this.card, viewModel);
            TextViewBindingAdapter.setText(this.name, quantityString);
            this.name.setVisibility(votesVisibility);
            this.cardTwo.setVisibility(imageVisibility);
            this.icon.setOnClickListener(viewModelVoteClickHandler);
            RecommendedPostsViewModel.bindPostImage(mImage, viewModel);
            TextViewBindingAdapter.setText(this.label, viewModelIFullname);
            RecommendedPostsViewModel.bindAvatar(this.image, viewModel);
            TextViewBindingAdapter.setText(this.text2, iTitle);
            TextViewBindingAdapter.setText(this.text3, iGroup);
        }
    }

    public RecommendedPostsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields; each view comes from the slot the inflated layout assigned
        // it, with slots 9–12 being the id-mapped views.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[11]
                , (MaterialCardView) bindings[4]
                , (AppCompatImageView) bindings[8]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[9]
                , (AppCompatTextView) bindings[7]
                , (AppCompatImageView) bindings[6]
                , (EmojiAppCompatTextView) bindings[10]
                , (EmojiAppCompatTextView) bindings[2]
                , (EmojiAppCompatTextView) bindings[1]
        );
        // Binding tags are cleared on each of the nine views that executeBindings writes to, once
        // this class holds a reference to it.
        this.card.setTag(null);
        this.name.setTag(null);
        this.cardTwo.setTag(null);
        this.icon.setTag(null);
        this.mImage = (AppCompatImageView) bindings[5];
        this.mImage.setTag(null);
        this.label.setTag(null);
        this.image.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);

        this.setRootTag(root);
        // A full invalidation at the end makes the first pass bind everything.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations

    public static class PostClickHandler implements View.OnClickListener {
        public RecommendedPostsViewModel mModel;

        /**
         * Returns null for a null model, so the view ends up with no listener rather than one with
         * no model behind it.
         */
        public PostClickHandler bind(RecommendedPostsViewModel value) {
            this.mModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click, with the clicked view, to the model's onPostClick;
            // executeBindings attaches this handler to the card.
            this.mModel.onPostClick(arg0);
        }
    }
    public static class VoteClickHandler implements View.OnClickListener {
        public RecommendedPostsViewModel mModel;

        public VoteClickHandler bind(RecommendedPostsViewModel value) {
            this.mModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click, with the clicked view, to onVoteClick; executeBindings attaches
            // this handler to the icon view.
            this.mModel.onVoteClick(arg0);
        }
    }

}
