/*
 * Binds a ChecklistCard presenter to a checklist card. setPresenter sets bit 0 and requests a
 * rebind. executeBindings then walks from the presenter to its card data, then to the target
 * metadata and the checklist data, and sets the texts, visibilities, progress and click listener.
 * Each optional text also drives a visibility: an empty target text hides the action button, and
 * an empty label hides the subtitle. No observable field is registered, so changes inside the
 * presenter's data show only after setPresenter or invalidateAll.
 */
package app.binding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.tracker.cards.ChecklistCard;
import app.ids.BR;
import com.velvovan.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dallenia.data.TargetMetaData;
import com.dallenia.tapassets.CustomTitleTextView;
import com.dallenia.trackerx.data.models.BaseCardData;
import com.dallenia.trackerx.data.models.ChecklistData;

public class ChecklistCardBindingImpl extends ChecklistCardBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the title row is found by id, in slot 6. The other views carry binding tags that
        // place them in slots 0 to 5, which is why the array size below is 7.
        sparseIntArray.put(R.id.lyt_title, 6);
    }

    /**
     * Created on the first pass with a non-null presenter, then rebound to each new presenter.
     */
    public ChecklistClickListener clickListener;
    // Bit 0: presenter, bit 1: full rebind; higher bits record the emptiness checks.
    public long mDirtyFlags;
    @NonNull
    public final MaterialCardView cardView;


    public ChecklistCardBindingImpl(DataBindingComponent component, @NonNull View root) {
        this(component, root
        , mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone passes the 3 masks in executeBindings(), so a full rebind runs every branch.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((ChecklistCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * ORs in bit 0, so a pending full rebind is kept. The views update only when the scheduled
     * executeBindings runs.
     */
    public void setPresenter(ChecklistCard Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a presenter set during this pass triggers
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChecklistCard presenter = this.mPresenter;
        int actionButtonVisibility = 0;
        String subtitleViewText = null;
        ChecklistClickListener presenterOnCardClickAndroidViewViewOnClickListener = null;
        String cardDataDescription = null;
        String targetMetaDataTargetText = null;
        String cardDataTitle = null;
        int titleViewVisibility = 0;
        int dataTotalCount = 0;
        int dataMarkedCount = 0;
        int subtitleViewVisibility = 0;
        // Bit 0 and bit 1 lead to the same full recomputation, since every bound value comes from
        // the presenter.
        if ((dirtyFlags & 3L) != 0) {
            BaseCardData<ChecklistData> cardData = null;
            if (presenter != null) {
                // If getCardData returns null, every string below stays null and both counts
                // become 0.
                cardData = presenter.getCardData();
                ChecklistClickListener clickListenerLocal = clickListener;
                if (clickListenerLocal == null) {
                    clickListenerLocal = new ChecklistClickListener();
                    clickListener = clickListenerLocal;
                }
                // A non-null presenter is passed, so the shared listener is returned and set on
                // the action button.
                presenterOnCardClickAndroidViewViewOnClickListener = clickListenerLocal.bind(presenter);
            }
            TargetMetaData targetMetaData = null;
            ChecklistData data = null;
            if (cardData != null) {
                cardDataDescription = cardData.getDescription();
                targetMetaData = cardData.getTargetMetaData();
                cardDataTitle = cardData.getTitle();
                data = cardData.getData();
            }
            // TextUtils.isEmpty is true for both null and an empty string, so either one hides
            // titleView.
            boolean cardDataDescriptionIsEmpty = TextUtils.isEmpty(cardDataDescription);
            if ((dirtyFlags & 3L) != 0) {
                if (cardDataDescriptionIsEmpty) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if (targetMetaData != null) {
                targetMetaDataTargetText = targetMetaData.getTargetText();
            }
            Integer dataTotalCountBoxed = null;
            Integer dataMarkedCountBoxed = null;
            if (data != null) {
                subtitleViewText = data.getLabel();
                dataTotalCountBoxed = data.getTotalCount();
                dataMarkedCountBoxed = data.getMarkedCount();
            }
            // A null or empty description hides titleView.
            titleViewVisibility = (cardDataDescriptionIsEmpty ? View.GONE : View.VISIBLE);
            boolean targetMetaDataTargetTextIsEmpty = TextUtils.isEmpty(targetMetaDataTargetText);
            boolean subtitleViewTextIsEmpty = TextUtils.isEmpty(subtitleViewText);
            // safeUnbox turns a null Integer into 0. For example, null checklist data gives a max
            // of 0 and a progress of 0.
            dataTotalCount = ViewDataBinding.safeUnbox(dataTotalCountBoxed);
            dataMarkedCount = ViewDataBinding.safeUnbox(dataMarkedCountBoxed);
            if ((dirtyFlags & 3L) != 0) {
                if (targetMetaDataTargetTextIsEmpty) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (subtitleViewTextIsEmpty) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            // A card without target text gets no visible action button, even though its listener
            // is still set.
            actionButtonVisibility = (targetMetaDataTargetTextIsEmpty ? View.GONE : View.VISIBLE);
            subtitleViewVisibility = (subtitleViewTextIsEmpty ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 3) != 0) {
            this.actionButton.setOnClickListener(presenterOnCardClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.actionButton, targetMetaDataTargetText);
            this.actionButton.setVisibility(actionButtonVisibility);
            // Max is set before progress so that progress is clamped against the new total, not
            // the old one. For example, total 5 and marked 3 shows 3 of 5, and ProgressBar clamps
            // a marked count above the total to the max.
            this.progressBar.setMax(dataTotalCount);
            this.progressBar.setProgress(dataMarkedCount);
            // The description goes to titleView, while the card title goes to customTitle further
            // down.
            TextViewBindingAdapter.setText(this.titleView, cardDataDescription);
            this.titleView.setVisibility(titleViewVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleViewText);
            this.subtitleView.setVisibility(subtitleViewVisibility);
            TextViewBindingAdapter.setText(this.customTitle, cardDataTitle);
        }
    }

    public ChecklistCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Local field count 0. The slots map as button 2, row 6, progress bar 4, title 5, subtitle
        // 3 and custom title 1.
        super(component, root, 0
            , (MaterialButton) bindings[2]
            , (LinearLayoutCompat) bindings[6]
            , (ProgressBar) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (CustomTitleTextView) bindings[1]
        );
        // Replaced by invalidateAll() at the end of the constructor, which sets only bit 1.
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.customTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class ChecklistClickListener implements android.view.View.OnClickListener{
        public ChecklistCard presenter;

        /**
         * Returns null when the presenter is null, so that the click handler is removed instead of
         * calling into a missing presenter.
         */
        public ChecklistClickListener bind(ChecklistCard value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards to the presenter stored by the latest bind.
            presenter.onCardClick(view);
        }
    }
}
