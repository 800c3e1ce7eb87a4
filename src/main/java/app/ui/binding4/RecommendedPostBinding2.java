/*
 * Binds a recommended post row. It copies the post's fields into the card's texts and images,
 * hides the image card and the answer text when those strings are empty, wires the card and share
 * icon to the model's openPost and sharePost, and keeps a caption in step with the model's
 * observable answersTitle. Pending work is a bit mask: setItem sets 2, an answersTitle change sets
 * 1, and invalidateAll sets 4. executeBindings takes and clears the mask under the lock, then does
 * only what the bits call for.
 */
package app.ui.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.trackerx.data.models.RecommendedPosts;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.community.rows.RecommendedPostRowModel;
import app.community.ui.ImageBindings;

public class RecommendedPostBinding2 extends ArticleCardBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Layout ids of views with no binding expression, mapped to slots 10 to 13 of the array that
     * mapBindings fills; slots 0 to 9 hold the views that carry bindings.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.lyt_top, 10);
        VIEW_IDS.put(R.id.lytComment, 11);
        VIEW_IDS.put(R.id.ic_comment, 12);
        VIEW_IDS.put(R.id.lytProfile, 13);
    }

    /**
     * Each listener is created on the first bind and reused afterwards; later binds only swap the
     * model it forwards clicks to.
     */
    public PostRecommendedItemClickListener1 shareClickListener;
    public PostRecommendedItemClickListener openClickListener;

    @NonNull
    public final AppCompatImageView profileImage;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * bind runs.
     */
    public long dirtyFlags = -1L;

    public RecommendedPostBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS)
        );
    }

    public RecommendedPostBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The local field count of one is the single observable slot used by answersTitle.
        // bindings[5] is the only view kept in this class, as profileImage; the rest go to the
        // parent in its parameter order.
        super(bindingComponent, root, 1, (MaterialCardView) bindings[0],
                (AppCompatImageView) bindings[12],
                (MaterialCardView) bindings[4], (AppCompatImageView) bindings[9],
                (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[10],
                (AppCompatTextView) bindings[8], (AppCompatImageView) bindings[7],
                (EmojiAppCompatTextView) bindings[3], (EmojiAppCompatTextView) bindings[2],
                (EmojiAppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[6]);
        // Clearing each tag removes the marker mapBindings used to find the view, so afterwards
        // getTag on these views returns null.
        this.card.setTag(null);
        this.card2.setTag(null);
        this.icon2.setTag(null);
        this.profileImage = (AppCompatImageView) bindings[5];
        this.profileImage.setTag(null);
        this.title.setTag(null);
        this.image.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the views are written even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside both masks, 6 and 7, so a full invalidate reruns the item block
            // and the caption block.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable; a value
        // of the wrong type for item throws ClassCastException in the cast.
        if (BR.item == variableId) {
            setItem((RecommendedPostRowModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(RecommendedPostRowModel Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 2 marks the model as replaced, so the next pass rereads the post, the listeners
            // and answersTitle.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.item);
        // The rebind runs later, so several setter calls before the next frame are folded into one
        // executeBindings pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the answersTitle field registered in executeBindings; it is the only slot, so
        // every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAnswersTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAnswersTitle(ObservableField<String> AnswersTitle, int fieldId) {
        // Only a whole-object change marks the caption dirty. Returning true lets ViewDataBinding
        // schedule a rebind, while any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a bit set after this block survives
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int answerVisibility = 0;
        int imageVisibility = 0;
        String image = null;
        RecommendedPosts post = null;
        String answersTitle = null;
        RecommendedPostRowModel item = this.item;
        ObservableField<String> itemAnswersTitle = null;
        String userImage = null;
        String group = null;
        String answer = null;
        String fullname = null;
        String title = null;
        PostRecommendedItemClickListener postRecommendedItemClickListenerOpenPostAndroidViewView = null;
        PostRecommendedItemClickListener1 postRecommendedItemClickListenerSharePostAndroidViewView = null;

        // Mask 7 means any pending work. After a title change only bit 1 is set: 1 & 7 is nonzero
        // but 1 & 6 is zero, so answersTitle is reread and only the caption is written.
        if ((dirtyFlags & 7) != 0) {

                if (item != null) {
                    // read item.answersTitle
                    itemAnswersTitle = item.getAnswersTitle();
                }
                // Registering, even with null, moves the slot 0 observer to the current item's
                // field, so changes to an earlier item's answersTitle no longer reach
                // onFieldChange.
                updateRegistration(0, itemAnswersTitle);


                if (itemAnswersTitle != null) {
                    // read item.answersTitle.get()
                    answersTitle = itemAnswersTitle.get();
                }
            // Bits 2 and 4 mean the item changed or everything was invalidated, so all values
            // derived from the post are recomputed.
            if ((dirtyFlags & 6) != 0) {


                // With a null item, the post and both listeners stay null, so the writes below
                // empty the texts and remove the click listeners. For a non-null item, setValue
                // returns the shared listener itself.
                if (item != null) {
                    // read item.post
                    post = item.getPost();
                            // read item::sharePost
                            postRecommendedItemClickListenerSharePostAndroidViewView = (((shareClickListener == null) ? (shareClickListener = new PostRecommendedItemClickListener1()) : shareClickListener).setValue(item));
                            // read item::openPost
                            postRecommendedItemClickListenerOpenPostAndroidViewView = (((openClickListener == null) ? (openClickListener = new PostRecommendedItemClickListener()) : openClickListener).setValue(item));
                }


                if (post != null) {
                    // read item.post.image
                    image = post.getImage();
                    // read item.post.fullname
                    fullname = post.getFullname();
                    // read item.post.answer
                    answer = post.getAnswer();
                    // read item.post.group
                    group = post.getGroup();
                    // read item.post.title
                    title = post.getTitle();
                    // read item.post.user_image
                    userImage = post.getUserImage();
                }


                // read item.post.image.empty
                boolean imageEmpty = TextUtils.isEmpty(image);
                // read item.post.answer.empty
                boolean answerEmpty = TextUtils.isEmpty(answer);
            // TextUtils.isEmpty treats null and "" alike. An image of "" or a missing post gives
            // View.GONE for card2, and an answer "Yes" gives View.VISIBLE for text1.
            if((dirtyFlags & 6) != 0) {
                if(imageEmpty) {
                        dirtyFlags |= 64;
                }
                else {
                        dirtyFlags |= 32;
                }
            }
            if((dirtyFlags & 6) != 0) {
                if(answerEmpty) {
                        dirtyFlags |= 16;
                }
                else {
                        dirtyFlags |= 8;
                }
            }
                    // read item.post.image.empty ? View.GONE : View.VISIBLE
                    imageVisibility = ((imageEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read item.post.answer.empty ? View.GONE : View.VISIBLE
                    answerVisibility = ((answerEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // These writes run only on bits 2 or 4. The view named title gets fullname, image gets
        // userImage, text1 gets the answer, text2 gets the post title and text3 gets the group.
        if ((dirtyFlags & 6) != 0) {

            this.card.setOnClickListener(postRecommendedItemClickListenerOpenPostAndroidViewView);
            this.card2.setVisibility(imageVisibility);
            this.icon2.setOnClickListener(postRecommendedItemClickListenerSharePostAndroidViewView);
            // The profile image is bound from the whole item, which may be null, through the
            // model's static helper.
            RecommendedPostRowModel.bindImage(this.profileImage, item);
            TextViewBindingAdapter.setText(this.title, fullname);
            ImageBindings.bindImage(this.image, userImage);
            TextViewBindingAdapter.setText(this.text1, answer);
            this.text1.setVisibility(answerVisibility);
            TextViewBindingAdapter.setText(this.text2, title);
            TextViewBindingAdapter.setText(this.text3, group);
        }
        // The caption is written for any bit, so both a new item and an answersTitle change
        // refresh it; if the field is null, answersTitle stays null and the caption is emptied.
        if ((dirtyFlags & 7) != 0) {

            TextViewBindingAdapter.setText(this.caption, answersTitle);
        }
    }
    // Listener Stub Implementations
    public static class PostRecommendedItemClickListener implements android.view.View.OnClickListener{
        public RecommendedPostRowModel value;
        public PostRecommendedItemClickListener setValue(RecommendedPostRowModel value) {
            this.value = value;
            // A null model gives back null, so no listener is attached when there is no model to
            // call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses whichever model the most recent bind set, because one instance serves every
            // bind.
            this.value.openPost(arg0);
        }
    }
    /**
     * Follows the same pattern as the open listener but forwards to sharePost; it is attached to
     * icon2.
     */
    public static class PostRecommendedItemClickListener1 implements android.view.View.OnClickListener{
        public RecommendedPostRowModel value;
        public PostRecommendedItemClickListener1 setValue(RecommendedPostRowModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.sharePost(arg0);
        }
    }
/* flag mapping
        flag 0 (0x1L): item.answersTitle
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item.post.answer.empty ? View.GONE : View.VISIBLE
        flag 4 (0x10L): item.post.answer.empty ? View.GONE : View.VISIBLE
        flag 5 (0x20L): item.post.image.empty ? View.GONE : View.VISIBLE
        flag 6 (0x40L): item.post.image.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
