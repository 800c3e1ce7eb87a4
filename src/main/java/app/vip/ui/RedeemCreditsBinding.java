/*
 * Binds the redeem-credits screen to a RedeemCreditsViewModel. setViewModel stores the model, ORs
 * in dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2. On either bit,
 * executeBindings reads the title and subtitle credit objects, icon bindings and two click
 * handlers from the model and writes them to the views. One listener object per card is kept
 * across rebinds and pointed at the current model. The dirty bits are copied and cleared together
 * under the instance lock.
 */
package app.vip.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.vip.members.data.models.ReDeemVipCredits;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.interactions.RedeemCreditsViewModel;
import app.ids.BR;
import com.velvovan.app.R;

public class RedeemCreditsBinding extends RedeemCreditsBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the three guidelines, slots 7 to 9, are found by id. Slots 1 to 6 hold the bound cards,
   * icons and texts, and slot 0 holds the outer ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.card_guideline, 7);
    sViewsWithIds.put(R.id.guideline, 8);
    sViewsWithIds.put(R.id.card_history_guideline, 9);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  // variables
  public RedeemCreditsBinding.HistoryCardClickListener mOldViewModelOnHistoryClickAndroi;
  /**
   * This cached listener is reused on every bind and pointed at the latest model; it stays null
   * until the first bind with a non-null model.
   */
  public RedeemCreditsBinding.RedeemCardClickListener mOldViewModelOnRedeemClickAndroid;

  public RedeemCreditsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover indexes 0 to 9 as mapped above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public RedeemCreditsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Guideline) bindings[7]
        , (Guideline) bindings[9]
        , (Guideline) bindings[8]
        , (AppCompatImageView) bindings[6]
        , (AppCompatImageView) bindings[3]
        , (MaterialCardView) bindings[4]
        , (MaterialCardView) bindings[1]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[2]
        );
    // Clears tags on the six bound views and the outer layout once mapping has placed them; the
    // guidelines, which were found by id, are not touched.
    this.iconView.setTag(null);
    this.historyIconView.setTag(null);
    this.redeemCard.setTag(null);
    this.historyCard.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full refresh and passes the 0x3 mask in executeBindings even when no
        // model is set.
        mDirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      setViewModel((RedeemCreditsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(RedeemCreditsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // ORs in bit 0x1, so a pending 0x2 from invalidateAll survives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // A setViewModel made after this point leaves its bit for the next bind instead of being
      // lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelSubtitleCreditsTitle = null;
    RedeemCreditsBinding.HistoryCardClickListener viewModelOnHistoryClickAndroi = null;
    RedeemCreditsViewModel viewModel = mViewModel;
    String viewModelTitleCreditsTitle = null;
    RedeemCreditsBinding.RedeemCardClickListener viewModelOnRedeemClickAndroid = null;
    ReDeemVipCredits viewModelSubtitleCredits = null;
    com.dallenia.vip.members.data.models.ReDeemVipCredits viewModelTitleCredits = null;

    // Example: flags of 0x1 after setViewModel give 0x1 & 0x3 = 0x1, which is nonzero, so
    // everything below runs; flags of 0 skip both blocks and no view is touched.
    if ((dirtyFlags & 0x3L) != 0) {

        // A null model leaves every local null, so both cards lose their click listeners, the icon
        // bindings get null and both texts get null.
        if (viewModel != null) {
          // read viewModel.titleCredits
          viewModelTitleCredits = viewModel.getTitleCredits();
          // read viewModel::onRedeemClick
          viewModelOnRedeemClickAndroid = (((mOldViewModelOnRedeemClickAndroid == null) ? (mOldViewModelOnRedeemClickAndroid = new RedeemCreditsBinding.RedeemCardClickListener()) : mOldViewModelOnRedeemClickAndroid).setValue(viewModel));
          // read viewModel::onHistoryClick
          viewModelOnHistoryClickAndroi = (((mOldViewModelOnHistoryClickAndroi == null) ? (mOldViewModelOnHistoryClickAndroi = new RedeemCreditsBinding.HistoryCardClickListener()) : mOldViewModelOnHistoryClickAndroi).setValue(viewModel));
          // read viewModel.subtitleCredits
          viewModelSubtitleCredits = viewModel.getSubtitleCredits();
        }

        // The title and subtitle credit objects are checked separately, so one can be null while
        // the other's title is still shown.
        if (viewModelTitleCredits != null) {
          // read viewModel.titleCredits.title
          viewModelTitleCreditsTitle = viewModelTitleCredits.getTitle();
        }
        if (viewModelSubtitleCredits != null) {
          // read viewModel.subtitleCredits.title
          viewModelSubtitleCreditsTitle = viewModelSubtitleCredits.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Icons are set by the model's static binding methods, which receive the model itself and
      // may receive null.
      RedeemCreditsViewModel.bindIcon(this.iconView, viewModel);
      RedeemCreditsViewModel.bindHistoryIcon(this.historyIconView, viewModel);
      // Each card gets its own listener, so a tap calls onRedeemClick or onHistoryClick with the
      // tapped view.
      this.redeemCard.setOnClickListener(viewModelOnRedeemClickAndroid);
      this.historyCard.setOnClickListener(viewModelOnHistoryClickAndroi);
      TextViewBindingAdapter.setText(this.titleView, viewModelTitleCreditsTitle);
      TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleCreditsTitle);
    }
  }
  // Listener Stub Implementations
  public static class RedeemCardClickListener implements android.view.View.OnClickListener{
    public RedeemCreditsViewModel value;
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onRedeemClick(arg0); 
    }

    /**
     * Returns null for a null model, so the card ends up with no listener; otherwise it returns
     * itself.
     */
    public RedeemCardClickListener setValue(RedeemCreditsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
  public static class HistoryCardClickListener implements android.view.View.OnClickListener{
    public RedeemCreditsViewModel value;
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onHistoryClick(arg0); 
    }

    /**
     * Follows the same rule as RedeemCardClickListener.setValue: a null model gives a null
     * listener.
     */
    public HistoryCardClickListener setValue(RedeemCreditsViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
