/*
 * Binds a RecommendedPostRow to a post card. The row's observable title feeds one text view, and
 * the post's image and answer strings decide whether the card and textOne are shown. Static
 * adapters on RecommendedPostRow fill the image, badges and texts. Three bits drive
 * executeBindings: 0x1 when the title observable changes, 0x2 when setModel swaps the row, and 0x4
 * for a full refresh. A title change alone rebinds only the title text, while a row swap or
 * refresh redoes every view.
 */
package app.ui.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dallenia.trackerx.data.models.RecommendedPosts;

import app.community.rows.RecommendedPostRow;
import app.ids.BR;
import com.velvovan.app.R;

public class RecommendedPostBinding extends CardItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The two views listed here land in slots 8 and 9; slots 0 to 7 are filled from the layout's
     * binding tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.ic_comment, 8);
        viewsWithIds.put(R.id.view_sep, 9);
    }
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView7;
    /**
     * One listener object is reused and repointed at the current row on each row pass.
     */
    public RecommendedPostBinding.PostClickListener mItemOnItemClickAndroidViewViewOnClickListener;
    public long mDirtyFlags = -1L;

    public RecommendedPostBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    public RecommendedPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, local field id 0, which is used for the title.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[5]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[3]
            , (android.view.View) bindings[9]
            );
        this.card.setTag(null);
        this.container.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks used in executeBindings, 0x7 and 0x6, so the first
                // pass binds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((app.community.rows.RecommendedPostRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(app.community.rows.RecommendedPostRow Model) {
        this.model = Model;
        synchronized(this) {
            // 0x2 selects the row-dependent block and also, through mask 0x7, rereads and
            // re-registers the new row's title observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> Model_title, int fieldId) {
        // Any fieldId other than BR._all is ignored and returns false, so no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x1 matches mask 0x7 but not 0x6, so only the textThree text is redone.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a change that arrives mid-pass
            // from being lost: it sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int questionVisibility = 0;
        java.lang.String modelTitleGet = null;
        RecommendedPosts post = null;
        RecommendedPostBinding.PostClickListener itemOnItemClickAndroidViewViewOnClickListener = null;
        java.lang.String postAnswer = null;
        boolean answerEmpty = false;
        RecommendedPostRow item = model;
        ObservableField<String> modelTitle = null;
        java.lang.String postImage = null;
        boolean imageEmpty = false;
        int answerCardVisibility = 0;

        // Mask 0x7 covers every input, so the title observable is read and registered on every
        // pass.
        if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    modelTitle = item.getTitleText();
                }
                // With a null row this passes null, which drops the observer on the previous row's
                // title.
                updateRegistration(0, modelTitle);

                if (modelTitle != null) {
                    modelTitleGet = modelTitle.get();
                }
            // Row-level values are recomputed only for 0x2 or 0x4, so a title-only change (0x1)
            // skips this block.
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    post = item.getMRecommendedPosts();
                    itemOnItemClickAndroidViewViewOnClickListener = (((mItemOnItemClickAndroidViewViewOnClickListener == null) ? (mItemOnItemClickAndroidViewViewOnClickListener = new RecommendedPostBinding.PostClickListener()) : mItemOnItemClickAndroidViewViewOnClickListener).setValue(item));
                }
                if (post != null) {
                    postImage = post.getImage();
                    postAnswer = post.getAnswer();
                }

                // TextUtils.isEmpty treats null and an empty string alike, so a null row, a null
                // post or a missing string all count as empty.
                imageEmpty = TextUtils.isEmpty(postImage);
                answerEmpty = TextUtils.isEmpty(postAnswer);
                if((dirtyFlags & 0x6L) != 0) {
                    if(imageEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(answerEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // Example: a post with no image but with an answer gives card GONE and textOne
                // VISIBLE. A post with an image but a null answer gives card VISIBLE and textOne
                // INVISIBLE, so textOne still takes up its space.
                answerCardVisibility = ((imageEmpty) ? (View.GONE) : (View.VISIBLE));
                questionVisibility = ((answerEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
            }
        }
        // The adapters receive the row even when it is null, and the container's listener is
        // cleared in that case because it stays null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.card.setVisibility(answerCardVisibility);
            this.container.setOnClickListener(itemOnItemClickAndroidViewViewOnClickListener);
            RecommendedPostRow.loadImage(this.mboundView2, item);
            RecommendedPostRow.setBadgeVisibility(this.mboundView7, item);
            this.textOne.setVisibility(questionVisibility);
            RecommendedPostRow.setAnswerText(this.textOne, item);
            RecommendedPostRow.setTitleText(this.textTwo, item);
            RecommendedPostRow.setBadgeVisibility(this.textFour, item);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.textThree, modelTitleGet);
        }
    }
    public static class PostClickListener implements android.view.View.OnClickListener{
        public app.community.rows.RecommendedPostRow value;
        public PostClickListener setValue(app.community.rows.RecommendedPostRow value) {
            this.value = value;
            // Returning null for a null row lets the container's listener be cleared rather than
            // set to one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.title
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): answer not empty
        flag 4 (0x10L): answer empty
        flag 5 (0x20L): image not empty
        flag 6 (0x40L): image empty
    flag mapping end*/
}
