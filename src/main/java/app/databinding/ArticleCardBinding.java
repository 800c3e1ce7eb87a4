/*
 * Binds an ArticleCardModel to a nine-view article card, keeping a bitmask of what changed so that
 * each rebind touches only the affected views. The model arrives through setVariable or
 * setArticle. executeBindings registers three ObservableField<String> values from the model, and
 * their later changes come back through onFieldChange, each marking its own bit. executeBindings
 * takes and clears the mask under the lock, then updates only the view groups whose masks overlap
 * it. A single ArticleClickListener is created on the first bind and reused, repointed at each new
 * model.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.trackerx.models.TrackerEditorArticle;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.tracker.cards.ArticleCardModel;

public class ArticleCardBinding extends ArticleCardBindingBase {

  /**
   * Null, set in the static block at the end: the layout includes no other layouts.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Also null, so no view is looked up by id alone.
   */
  public static final SparseIntArray sViewsWithIds;

  @NonNull public final ConstraintLayout cardLayout;

  @NonNull public final AppCompatTextView categoryView;

  /**
   * Bits: 0b1 bookmarks text, 0b10 read-time text, 0b100 views text, 0b1000 article set, 0b10000
   * full refresh. Outside the constructor it is read and written only under synchronized (this).
   */
  public long dirtyFlags;

  public ArticleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a nine-slot array, one slot per view index, which the next constructor
    // casts into the typed fields; index 0 is the card layout.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ArticleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 3 as the local field count, one registration slot for each observable text field
    // watched in executeBindings.
    super(bindingComponent, root, 3, (ShapeableImageView) bindings[3],
        (AppCompatImageView) bindings[7], (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[8],
        (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5]);
    // Every bit stays set until invalidateAll() below replaces it with the full-refresh bit alone.
    dirtyFlags = -1;
    // Each view's tag is cleared once the view has been taken from the bindings array; the card
    // layout and category view are handled right after their fields are assigned.
    this.coverImage.setTag(null);
    this.iconView.setTag(null);
    this.cardLayout = (ConstraintLayout) bindings[0];
    this.cardLayout.setTag(null);
    this.categoryView = (AppCompatTextView) bindings[4];
    this.categoryView.setTag(null);
    this.titleText.setTag(null);
    this.categoryText.setTag(null);
    this.subtitleText.setTag(null);
    this.timeText.setTag(null);
    this.authorText.setTag(null);
    // setRootTag links the root view to this binding. invalidateAll then swaps the all-ones mask
    // for the full-refresh bit and schedules the first executeBindings.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Reports pending work while any bit is set, including the -1 start value and field-change bits
   * that executeBindings has not yet cleared.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Overwrites rather than ORs, dropping any single-field bits; 0b10000 is in every group mask in
   * executeBindings, so it already covers them.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0b10000L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case numbers match the indices passed with each observable in executeBindings(): 0 is bookmarks text, 1
    // read time and 2 views text.
    switch (localFieldId) {
      case 0: {
        return this.onChangeBookmarksText((androidx.databinding.ObservableField<String>) object, fieldId);
      }
      case 1: {
        return this.onChangeReadTimeText((androidx.databinding.ObservableField<String>) object, fieldId);
      }
      case 2: {
        return this.onChangeViewsText((androidx.databinding.ObservableField<String>) object, fieldId);
      }
    }
    return false;
  }

  /**
   * Only the BR.model id is accepted. Any other id returns false and leaves the binding untouched,
   * and a BR.model value of the wrong type fails the cast.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setArticle((ArticleCardModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only a BR._all notification sets bit 0b1; any other field id returns false and queues nothing.
   * Returning true lets the base class request a rebind. The two handlers below work the same way
   * with bits 0b10 and 0b100.
   */
  public final boolean onChangeBookmarksText(androidx.databinding.ObservableField<String> getBookmarksText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0b1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeReadTimeText(androidx.databinding.ObservableField<String> getReadTimeText,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0b10L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewsText(androidx.databinding.ObservableField<String> getViewsText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0b100L;
      }
      return true;
    }
    return false;
  }

  /**
   * The old model's observable fields stay registered until executeBindings re-registers slots 0
   * to 2 with the new model's fields.
   */
  public void setArticle(ArticleCardModel Article) {
    this.article = Article;
    synchronized (this) {
      // 0b1000 appears in every mask in executeBindings(), so a new article redraws all views.
      this.dirtyFlags |= 0b1000L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copying and clearing the mask in one locked step means a field change that arrives while
    // views are being updated sets a fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ArticleCardModel model = this.article;

    String bookmarksTextGet = null;
    int titleTextVisibility = 0;
    boolean bookmarksIsNotEmptyBoolean = false;
    ArticleClickListener cardLayoutAndroidViewViewOnClickListener = null;
    String categoryTextArticleGetCategory = null;
    String readTimeTextBundleGetStringArgsKeyReadTimeContext = null;
    androidx.databinding.ObservableField<String> readTimeTextContext = null;
    boolean readTimeIsNotEmptyBoolean = false;
    int readTimeIsNotEmptyReadTimeTextViewVISIBLEReadTimeTextViewGONE = 0;
    String viewsTextBundleGetStringArgsKeyViews = null;
    androidx.databinding.ObservableField<String> viewsTextContext = null;
    boolean viewsIsNotEmptyBoolean = false;
    String articleGetTitle = null;
    String articleIsRead = null;
    int viewsIsNotEmptyAuthorTextViewVISIBLEAuthorTextViewGONE = 0;
    TrackerEditorArticle article = null;
    androidx.databinding.ObservableField<String> bookmarksText = null;

    // 0x1f covers all five change bits; when none is set, every local value keeps its default.
    if ((dirtyFlags & 0x1fL) != 0) {

      // Runs for a bookmarks change, a new article or a full refresh. Slot 0 is re-registered each
      // time so the listener follows the current model's field; with a null model the field is
      // null and the text stays null.
      if ((dirtyFlags & 0b11001L) != 0) {
        if (model != null) {
          // read model != null ? model.getBookmarksText() : null
          bookmarksText = model.getBookmarksText();
        }
        updateRegistration(0, bookmarksText);

        if (bookmarksText != null) {
          // read model.getBookmarksText().get()
          bookmarksTextGet = bookmarksText.get();
        }
        // read TextUtils.isEmpty(model.getBookmarksText().get())
        bookmarksIsNotEmptyBoolean = TextUtils.isEmpty(bookmarksTextGet);
        if ((dirtyFlags & 0b11001L) != 0) {
          if (bookmarksIsNotEmptyBoolean) {
            dirtyFlags |= 0b100000000L;
          } else {
            dirtyFlags |= 0b10000000L;
          }
        }
        // read TextUtils.isEmpty(model.getBookmarksText().get()) ? View.GONE : View.VISIBLE
        titleTextVisibility = bookmarksIsNotEmptyBoolean ? View.GONE : View.VISIBLE;
      }
      if ((dirtyFlags & 0b11000L) != 0) {

        // With a null model, the listener and the three article strings stay null, so the card
        // ends up with no click listener and empty texts.
        if (model != null) {
          // read model::openArticle
          ArticleClickListener temp = clickListenerArticle;
          // The listener is built once per binding and cached in clickListenerArticle; later binds
          // only repoint it through setModel.
          cardLayoutAndroidViewViewOnClickListener = (temp == null) ? (clickListenerArticle =
              new ArticleClickListener()) : temp;
          cardLayoutAndroidViewViewOnClickListener =
              cardLayoutAndroidViewViewOnClickListener.setModel(model);
          // read model.getArticle()
          article = model.getArticle();
        }
        // If getArticle() returns null, the category, title and read status stay null.
        if (article != null) {
          // read article.getCategory()
          categoryTextArticleGetCategory = article.getCategory();
          // read article.getTitle()
          articleGetTitle = article.getTitle();
          // read article.isRead()
          articleIsRead = article.isRead();
        }
      }
      // Example: a read-time change sets only 0b10, which matches this mask (0b11010) but not
      // 0b11001, 0b11000 or 0b11100, so only the read-time text and its visibility are recomputed.
      if ((dirtyFlags & 0b11010L) != 0) {
        if (model != null) {
          // read model != null ? model.getReadTimeText() : null
          readTimeTextContext = model.getReadTimeText();
        }
        updateRegistration(1, readTimeTextContext);

        if (readTimeTextContext != null) {
          // read model.getReadTimeText().get()
          readTimeTextBundleGetStringArgsKeyReadTimeContext = readTimeTextContext.get();
        }
        // read TextUtils.isEmpty(model.getReadTimeText().get())
        readTimeIsNotEmptyBoolean = TextUtils.isEmpty(readTimeTextBundleGetStringArgsKeyReadTimeContext);
        if ((dirtyFlags & 0b11010L) != 0) {
          if (readTimeIsNotEmptyBoolean) {
            dirtyFlags |= 0b1000000L;
          } else {
            dirtyFlags |= 0b100000L;
          }
        }
        // read TextUtils.isEmpty(model.getReadTimeText().get()) ? View.GONE : View.VISIBLE
        readTimeIsNotEmptyReadTimeTextViewVISIBLEReadTimeTextViewGONE = readTimeIsNotEmptyBoolean ? View.GONE : View.VISIBLE;
      }
      // Same pattern on slot 2 for the views text: null or "" gives View.GONE, and any other
      // string gives View.VISIBLE.
      if ((dirtyFlags & 0b11100L) != 0) {
        if (model != null) {
          // read model != null ? model.getViewsText() : null
          viewsTextContext = model.getViewsText();
        }
        updateRegistration(2, viewsTextContext);

        if (viewsTextContext != null) {
          // read model.getViewsText().get()
          viewsTextBundleGetStringArgsKeyViews = viewsTextContext.get();
        }
        // read TextUtils.isEmpty(model.getViewsText().get())
        viewsIsNotEmptyBoolean = TextUtils.isEmpty(viewsTextBundleGetStringArgsKeyViews);
        if ((dirtyFlags & 0b11100L) != 0) {
          if (viewsIsNotEmptyBoolean) {
            dirtyFlags |= 0b10000000000L;
          } else {
            dirtyFlags |= 0b1000000000L;
          }
        }
        // read TextUtils.isEmpty(model.getViewsText().get()) ? View.GONE : View.VISIBLE
        viewsIsNotEmptyAuthorTextViewVISIBLEAuthorTextViewGONE = viewsIsNotEmptyBoolean ? View.GONE : View.VISIBLE;
      }
    }
    // batch finished
    if ((dirtyFlags & 0b11001L) != 0) {
      // titleText shows the bookmarks string and is hidden when that string is null or empty.
      TextViewBindingAdapter.setText(this.titleText, bookmarksTextGet);
      this.titleText.setVisibility(titleTextVisibility);
    }
    if ((dirtyFlags & 0b11000L) != 0) {
      // The static binders receive the model itself, so a null model is passed straight through to
      // them.
      ArticleCardModel.bindArticleImage(this.coverImage, model);
      this.cardLayout.setOnClickListener(cardLayoutAndroidViewViewOnClickListener);
      // bindViewsVisibility receives the article's isRead() string, and timeText receives the
      // article title.
      ArticleCardModel.bindViewsVisibility(this.categoryView, articleIsRead);
      TextViewBindingAdapter.setText(this.categoryText, categoryTextArticleGetCategory);
      TextViewBindingAdapter.setText(this.timeText, articleGetTitle);
    }
    if ((dirtyFlags & 0b11100L) != 0) {
      // authorText shows the views string and takes its visibility from it.
      TextViewBindingAdapter.setText(this.authorText, viewsTextBundleGetStringArgsKeyViews);
      this.authorText.setVisibility(viewsIsNotEmptyAuthorTextViewVISIBLEAuthorTextViewGONE);
    }
    if ((dirtyFlags & 0b11010L) != 0) {
      // iconView and subtitleText share one visibility value derived from the read-time string, so
      // both hide together when it is empty.
      this.iconView.setVisibility(readTimeIsNotEmptyReadTimeTextViewVISIBLEReadTimeTextViewGONE);
      TextViewBindingAdapter.setText(this.subtitleText, readTimeTextBundleGetStringArgsKeyReadTimeContext);
      this.subtitleText.setVisibility(readTimeIsNotEmptyReadTimeTextViewVISIBLEReadTimeTextViewGONE);
    }
  }

  // Listener Stub Implementations
  public static class ArticleClickListener implements View.OnClickListener {
    /**
     * The model that clicks are forwarded to; it is null until setModel is first called.
     */
    public ArticleCardModel value;

    /**
     * Returns itself only when a model is given. For null it returns null, so the caller attaches
     * no listener.
     */
    public ArticleClickListener setModel(ArticleCardModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.openArticle(arg0);
    }
  }

  /**
   * Cached listener, created on the first bind with a non-null model and reused afterwards.
   */
  public ArticleClickListener clickListenerArticle;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
}
