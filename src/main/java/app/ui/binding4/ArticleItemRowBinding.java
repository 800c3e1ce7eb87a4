/*
 * Binds a RecommendedArticleModel to an article row: a click listener on the root, a thumbnail,
 * title, description with visibility, and a read-time text taken from an ObservableField. setItem
 * and invalidateAll record dirty bits and request a rebind; onFieldChange sets a bit when the
 * observed read-time field fires. executeBindings snapshots and clears those bits under the object
 * lock, then recomputes and applies only the values whose flags are set. The nested
 * ArticleClickHandler forwards clicks to the item's openArticle.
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

import app.ids.BR;
import com.velvovan.app.R;

import com.google.android.material.card.MaterialCardView;

public class ArticleItemRowBinding extends ArticleItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps two layout ids to slots 5 and 6 of the bindings array so mapBindings can find those views
   * by id; views at the other slots are located another way by mapBindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_history_indicator, 5);
    sViewsWithIds.put(R.id.img_timer, 6);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  public ArticleClickHandler clickHandler;

  /**
   * Starts with every bit set, so a pass run before invalidateAll or setItem treats every value as
   * changed.
   */
  public long dirtyFlags = -1L;

  public ArticleItemRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, indices 0 to 6, matching the highest index 6 that the other constructor reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }


  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the flag with no source in the mapping; it alone satisfies both the 0x6 and 0x7
      // masks, so a full rebind recomputes everything.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((app.community.rows.RecommendedArticleModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the read-time ObservableField registered in executeBindings through
        // updateRegistration(0, ...).
        return onChangeReadTimeText((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeReadTimeText(ObservableField<String> field, int fieldId) {
    // Only a BR._all notification marks the text dirty; any other field id returns false and
    // causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }


  public void setItem(app.community.rows.RecommendedArticleModel Item) {
    this.item = Item;
    synchronized(this) {
      // 0x2 makes the next pass recompute item-derived values; notifyPropertyChanged then tells
      // observers of this binding that item changed.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }


  @Override
  public void executeBindings() {
    // Copying and zeroing the flags inside the lock means a change arriving mid-pass sets fresh
    // bits and is bound in a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String readTimeStringText = null;
    int descriptionTextVisibility = 0;
    java.lang.String itemArticleDesc = null;
    java.lang.String itemArticleTitle = null;
    app.community.rows.RecommendedArticleModel item = this.item;
    ArticleClickHandler clickHandlerValue = null;
    com.dallenia.community.data.models.RecommendedArticle itemArticle = null;
    boolean articleDescEmpty = false;
    ObservableField<String> itemReadTimeText = null;

    if ((dirtyFlags & 0x7L) != 0) {



        // Runs for a new item or a full invalidate, not for a read-time change alone. Example: a
        // description of "" or null makes isEmpty true, so the description view is set to GONE;
        // "Intro" gives VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                // The handler is created once and reused; bind returns null for a null item, so
                // the root then gets no listener.
                if (clickHandler == null) {
                    clickHandler = new ArticleClickHandler();
                }
                clickHandlerValue = clickHandler.bind(item);
                // read item.getArticle()
                itemArticle = item.getArticle();
            }
            // read itemArticle.desc
            itemArticleDesc = itemArticle != null ? itemArticle.getDesc() : null;
            // read itemArticle.title
            itemArticleTitle = itemArticle != null ? itemArticle.getTitle() : null;
            // read TextUtils.isEmpty(itemArticle.desc)
            articleDescEmpty = TextUtils.isEmpty(itemArticleDesc);
            if((dirtyFlags & 0x6L) != 0) {
                if(articleDescEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read TextUtils.isEmpty(itemArticle.desc) ? View.GONE : View.VISIBLE
            descriptionTextVisibility = (articleDescEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Read on any dirty bit, including a read-time change, because the observable's value can
        // change while the item stays the same.
        if (item != null) {
            // read item.getReadTimeText()
            itemReadTimeText = item.getReadTimeText();
        }
        // Moves the listener on local field 0 to the current item's observable, so only that
        // field's changes reach onFieldChange.
        updateRegistration(0, itemReadTimeText);

        if (itemReadTimeText != null) {
            // read item.getReadTimeText().get()
            readTimeStringText = itemReadTimeText.get();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

        // With a null item the click listener, description and title are all set from null values.
        this.rootLayout.setOnClickListener(clickHandlerValue);
        app.community.rows.RecommendedArticleModel.bindImage(this.thumbnailImage, item);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, itemArticleDesc);
        this.descriptionText.setVisibility(descriptionTextVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemArticleTitle);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Applied on any of the three bits, so a read-time notification updates only this text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readTimeText, readTimeStringText);
    }
  }

  public ArticleItemRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views at slots 5, 6, 3, 4 and 2 go to the superclass, which stores them; slots 0 and 1 are
    // kept in this class.
    super(bindingComponent, root, 1, (MaterialCardView) bindings[5], (AppCompatImageView) bindings[6],
        (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clearing the tags removes the markers used to locate views, leaving the tag slot free for
    // other code.
    this.rootLayout.setTag(null);
    this.thumbnailImage = (AppCompatImageView) bindings[1];
    this.thumbnailImage.setTag(null);
    this.descriptionText.setTag(null);
    this.readTimeText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass as soon as the binding is built.
    invalidateAll();
  }
  /* flag mapping
      flag 0 (0x1L): item.readTimeText
      flag 1 (0x2L): item
      flag 2 (0x4L): null
      flag 3 (0x8L): TextUtils.isEmpty(item.getArticle().desc) ? View.GONE : View.VISIBLE
      flag 4 (0x10L): TextUtils.isEmpty(item.getArticle().desc) ? View.GONE : View.VISIBLE
    flag mapping end*/

public static class ArticleClickHandler implements android.view.View.OnClickListener{
        /**
         * Holds the item most recently passed to bind; clicks act on that item.
         */
        public app.community.rows.RecommendedArticleModel item;
        public ArticleClickHandler bind(app.community.rows.RecommendedArticleModel item) {
            this.item = item;
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View v1) {
            // Only reached when bind returned this handler, which requires a non-null item.
            this.item.openArticle(v1);
        }
}
}
