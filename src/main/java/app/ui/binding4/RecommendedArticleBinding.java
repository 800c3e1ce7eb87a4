/*
 * Binds a RecommendedArticleRow to an article card showing title, excerpt, category, a read-time
 * label, a thumbnail and a label string owned by the row. setArticle and changes to the row's
 * label field each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those flags and refreshes only the views tied to the bits that were set. A card click
 * opens the article through ArticleClickListener, and the action button shares it through
 * ArticleActionListener; both listeners are cached and rebound to the current row. The label
 * ObservableField is the only observed field, registered as local field 0, which is why
 * onFieldChange handles only case 0.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.community.data.models.RecommendedArticle;

import app.community.rows.RecommendedArticleRow;
import app.ids.BR;
import com.velvovan.app.R;

/**
 * The type Recommended article binding.
 */
public class RecommendedArticleBinding extends ArticleBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only imgArticle is looked up by id, into slot 9; the other slots are filled from binding
     * tags during mapping.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public ArticleClickListener mArticleClickListener;
    public ArticleActionListener mArticleActionListener;
    /**
     * Bit 0x1 means the label field changed, 0x2 means a new article row and 0x4 means full
     * invalidation; starting at -1 makes every section run on the first pass.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final MaterialCardView cardRoot;
    @NonNull
    public final AppCompatImageView imgArticleThumb;
    @NonNull
    public final LinearLayoutCompat layoutMeta;

    static {
        sViewsWithIds.put(R.id.imgArticle, 9);
    }

    public RecommendedArticleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9, which the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public RecommendedArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed label field; each cast relies on
        // the slot order that mapping produced.
        super(bindingComponent, root, 1
            , (MaterialCardView) bindings[9]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[8]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
           );
        // Each setTag(null) clears the tag that mapping used to find the view.
        this.readTimeText.setTag(null);
        this.actionButton.setTag(null);
        this.categoryText.setTag(null);
        this.labelText.setTag(null);
        this.excerptText.setTag(null);
        this.titleText.setTag(null);

        this.cardRoot = (MaterialCardView) bindings[0];
        this.cardRoot.setTag(null);
        this.imgArticleThumb = (AppCompatImageView) bindings[2];
        this.imgArticleThumb.setTag(null);
        this.layoutMeta = (LinearLayoutCompat) bindings[3];
        this.layoutMeta.setTag(null);

        setRootTag(root);

        // Schedules the first full bind, so the views are filled even if setArticle is never
        // called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, which falls inside both the 0x6 and 0x7 masks in executeBindings, so
            // every view is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (app.ids.BR.variable == variableId) {
			setArticle((RecommendedArticleRow) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
    }

    public final boolean onChangeLabel(ObservableField<String> Label, int fieldId) {
        // Only a change reported as BR.all counts; it marks bit 0x1 so the next pass re-reads the
        // label, and returning true tells the base class that a rebind is needed.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets variable.
     *
     * @param articleRow the article
     */
    public void setArticle(RecommendedArticleRow articleRow) {
        this.articleRow = articleRow;
        synchronized(this) {
            // Bit 0x2 is inside both view masks, so a new row refreshes every view and the label
            // registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.ids.BR.variable);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RecommendedArticleRow row = this.articleRow;
        int readTimeVisibility = 0;
        String category;
        String label;
        ArticleActionListener actionListener;
        String read;
        String title;
        ArticleClickListener clickListener;
        String excerpt;
        // 0x7 covers all three causes; with none of them set, every value stays null and no view
        // is touched.
        if ((dirtyFlags & 0x7L) != 0L) {
            long rowDirty = dirtyFlags & 0x6L;
            // Listeners and article fields are re-derived only for a new row or an invalidation
            // (0x6); a label-only change (0x1) goes to the else branch below.
            if (rowDirty != 0L) {
                RecommendedArticle article;
                if (row != null) {
                    ArticleClickListener cachedClick = mArticleClickListener;
                    if (cachedClick == null) {
                        cachedClick = new ArticleClickListener();
                        mArticleClickListener = cachedClick;
                    }
                    clickListener = cachedClick.bind(row);
                    article = row.getArticle();
                    ArticleActionListener cachedAction = mArticleActionListener;
                    if (cachedAction == null) {
                        cachedAction = new ArticleActionListener();
                        mArticleActionListener = cachedAction;
                    }
                    actionListener = cachedAction.bind(row);
                } else {
                    clickListener = null;
                    article = null;
                    actionListener = null;
                }
                Integer readTime;
                if (article != null) {
                    read = article.isRead();
                    excerpt = article.getExcerpt();
                    readTime = article.getReadTime();
                    title = article.getTitle();
                    category = article.getCategory();
                } else {
                    category = null;
                    read = null;
                    excerpt = null;
                    readTime = null;
                    title = null;
                }
                // safeUnbox turns a null readTime into 0, so a missing article or read time gives
                // INVISIBLE; for example, readTime 5 gives VISIBLE.
                boolean hasReadTime = ViewDataBinding.safeUnbox(readTime) > 0;
                if (rowDirty != 0L) {
                    // These bits record the branch taken on the local copy only; the later checks
                    // test 0x6 and 0x7, which these bits do not change.
                    dirtyFlags |= hasReadTime ? 0x10L : 0x8L;
                }
                readTimeVisibility = hasReadTime ? View.VISIBLE : View.INVISIBLE;
            } else {
                // With only the label bit set, these defaults are never applied, because the 0x6
                // view block below is skipped.
                clickListener = null;
                category = null;
                readTimeVisibility = View.VISIBLE;
                actionListener = null;
                read = null;
                excerpt = null;
                title = null;
            }
            // Fetched and re-registered on every pass of this block, so when the row changes,
            // observation moves from the old row's label field to the new one, or stops when the
            // row is null.
            ObservableField<String> labelField = row != null ? row.getLabel() : null;
            updateRegistration(0, labelField);
            label = labelField != null ? labelField.get() : null;
        } else {
            read = null;
            label = null;
            excerpt = null;
            category = null;
            actionListener = null;
            title = null;
            clickListener = null;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // The read-time text and labelText share one visibility, so both hide together when
            // there is no positive read time.
            this.readTimeText.setVisibility(readTimeVisibility);
            this.actionButton.setOnClickListener(actionListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, category);
            this.labelText.setVisibility(readTimeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.excerptText, excerpt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            this.cardRoot.setOnClickListener(clickListener);
            // Static helpers on RecommendedArticleRow load the thumbnail and set layoutMeta's
            // visibility from the read value; both receive null when no row is set.
            RecommendedArticleRow.bindImage(this.imgArticleThumb, row);
            RecommendedArticleRow.bindVisibility(this.layoutMeta, read);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // Runs for any of the three bits, so a label change updates only this text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, label);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the label field registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public static class ArticleClickListener implements View.OnClickListener {
        public RecommendedArticleRow articleRow;

        /**
         * Bind article click listener.
         *
         * @param value the value
         * @return the article click listener
         */
        public ArticleClickListener bind(RecommendedArticleRow value) {
            this.articleRow = value;
            // Returning null for a null row leaves the card without a click handler instead of a
            // listener with no row to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.articleRow.openArticle(arg0);
        }
    }

    public static class ArticleActionListener implements View.OnClickListener {
        public RecommendedArticleRow articleRow;

        /**
         * Bind article action listener.
         *
         * @param value the value
         * @return the article action listener
         */
        public ArticleActionListener bind(RecommendedArticleRow value) {
            this.articleRow = value;
            // Same rule as ArticleClickListener.bind: a null row yields no listener for the action
            // button.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.articleRow.shareArticle(arg0);
        }
    }
}
