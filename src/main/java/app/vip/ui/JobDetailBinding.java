/*
 * Renders a JobPresenter and its VIPJob into a job card: texts, the visibility of the apply, share
 * and details controls, and three click listeners. setVariable or setJobPresenter stores the
 * presenter, sets a dirty bit and requests a rebind. executeBindings later snapshots and clears
 * the flags, reads every value from the presenter and job, and pushes them into the inherited view
 * fields. The listener objects are created once and rebound to each new presenter, and several
 * views are filled by static JobPresenter helpers that receive the presenter itself.
 */
package app.vip.ui;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.interactions.JobPresenter;
import app.ids.BR;
import com.velvovan.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dallenia.vip.members.data.models.CtaDetails;
import com.dallenia.vip.members.data.models.VIPJob;

public class JobDetailBinding extends AbstractJobDetailBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This view comes from slot 4. It is shown only when the presenter allows applying, like
     * shareButton and ctaText.
     */
    @NonNull
    public final Group groupView;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This listener and the next two are created on the first rebind that has a non-null
     * presenter, then reused. Each rebind points them at the current presenter through bind.
     */
    @Nullable
    public JobDetailBinding.ApplyClickListener mPresenterOnApplyClickAppViewJobPresenterAndroidViewViewOnClickListener;
    @Nullable
    public JobDetailBinding.DetailsClickListener mPresenterOnDetailsClickAppViewJobPresenterAndroidViewViewOnClickListener;
    @Nullable
    public JobDetailBinding.ShareClickListener mPresenterOnShareClickAppViewJobPresenterAndroidViewViewOnClickListener;
    // Bit 0: presenter changed, bit 1: invalidate all.
    public long mDirtyFlags = -1L;

    static {
        // div is located by id into slot 14, the last of the 15 slots mapped below, and is passed
        // to the superclass as a plain View.
        sViewsWithIds.put(R.id.div, 14);
    }

    public JobDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Each index picks one mapped view for the superclass argument at that position; for example,
     * slot 12 becomes the first MaterialButton and slot 0 the MaterialCardView. The setTag(null)
     * calls drop the lookup markers, setRootTag ties the root to this binding, and invalidateAll
     * schedules the first full bind.
     */
    public JobDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton)bindings[12], (MaterialButton)bindings[13], (ConstraintLayout)bindings[1], (MaterialCardView)bindings[0], (View)bindings[14], (AppCompatImageView)bindings[2], (ImageView)bindings[5], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[11], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[7]);
        this.detailsButton.setTag((Object)null);
        this.shareButton.setTag((Object)null);
        this.applyLayout.setTag((Object)null);
        this.cardView.setTag((Object)null);
        this.iconImage.setTag((Object)null);
        this.thumbnailImage.setTag((Object)null);
        this.descriptionText.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.groupView = (Group)bindings[4];
        this.groupView.setTag((Object)null);
        this.categoryText.setTag((Object)null);
        this.durationText.setTag((Object)null);
        this.dateText.setTag((Object)null);
        this.priceText.setTag((Object)null);
        this.ctaText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the flags start at
            // -1 and invalidateAll then sets them to 2.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 means a full refresh. Together with bit 0 it forms the mask 3 that
            // executeBindings tests, so either a new presenter or this call updates every view.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so property changes inside the presenter need
        // setJobPresenter or invalidateAll before they show.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and its value is cast to JobPresenter, so a value of
        // another type throws ClassCastException. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            this.setJobPresenter((JobPresenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the presenter, sets bit 0 under the lock, notifies BR.viewModel observers and asks
     * for a rebind. A null presenter is allowed.
     */
    public void setJobPresenter(@Nullable JobPresenter JobPresenter) {
        this.jobPresenter = JobPresenter;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed in one locked step. So a setJobPresenter call that arrives
        // during the view updates below sets bit 0 again and causes another pass instead of being
        // erased.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        JobPresenter presenter = this.jobPresenter;
        String ctaDetailsCtaLabel = null;
        JobDetailBinding.ApplyClickListener presenterOnApplyClickAppViewJobPresenterAndroidViewViewOnClickListener = null;
        String presenterDescription = null;
        int presenterDescriptionEmptyViewGone = 0;
        boolean presenterCanApply = false;
        JobDetailBinding.ShareClickListener presenterOnShareClickAppViewJobPresenterAndroidViewViewOnClickListener = null;
        int presenterDurationTextEmptyViewGone = 0;
        int presenterCanApplyViewGone = 0;
        int presenterCanApplyViewVisible = 0;
        String presenterCategory = null;
        int presenterPaymentStringEmptyViewGone = 0;
        int presenterCategoryEmptyViewGone = 0;
        String presenterDurationText = null;
        JobDetailBinding.DetailsClickListener presenterOnDetailsClickAppViewJobPresenterAndroidViewViewOnClickListener = null;
        String presenterPaymentString = null;
        String stringTrim = null;

        // This is non-zero when bit 0 (new presenter) or bit 1 (full refresh) is set. With neither
        // bit set, nothing is read and no view is touched.
        long flag = dirtyFlags & (long)3;
        if (flag != 0L) {
            VIPJob presenterJob = null;
            // With a null presenter every local keeps its default: listeners are removed and texts
            // are null. In that case description, category, duration and price are GONE,
            // detailsButton is VISIBLE, and shareButton, groupView and ctaText are GONE.
            if (presenter != null) {
                // read viewModel.job
                presenterJob = presenter.getJob();
                if (this.mPresenterOnApplyClickAppViewJobPresenterAndroidViewViewOnClickListener == null) {
                    this.mPresenterOnApplyClickAppViewJobPresenterAndroidViewViewOnClickListener = new JobDetailBinding.ApplyClickListener();
                }

                // For a non-null presenter, bind returns the listener itself, so this local
                // receives the shared instance.
                presenterOnApplyClickAppViewJobPresenterAndroidViewViewOnClickListener = this.mPresenterOnApplyClickAppViewJobPresenterAndroidViewViewOnClickListener.bind(presenter);
                if (this.mPresenterOnDetailsClickAppViewJobPresenterAndroidViewViewOnClickListener == null) {
                    this.mPresenterOnDetailsClickAppViewJobPresenterAndroidViewViewOnClickListener = new JobDetailBinding.DetailsClickListener();
                }

                presenterOnDetailsClickAppViewJobPresenterAndroidViewViewOnClickListener = this.mPresenterOnDetailsClickAppViewJobPresenterAndroidViewViewOnClickListener.bind(presenter);

                // read viewModel.canApply
                presenterCanApply = presenter.canApply();
                if (mPresenterOnShareClickAppViewJobPresenterAndroidViewViewOnClickListener == null) {
                    this.mPresenterOnShareClickAppViewJobPresenterAndroidViewViewOnClickListener = new ShareClickListener();

                }

                presenterOnShareClickAppViewJobPresenterAndroidViewViewOnClickListener = this.mPresenterOnShareClickAppViewJobPresenterAndroidViewViewOnClickListener.bind(presenter);
            }

            if (flag != 0L) {
                if (presenterCanApply) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 256L;
                }
            }

            // Without a job, the description, duration, payment, category, label and title all
            // stay null. The listeners are still bound if the presenter exists.
            if (presenterJob != null) {

                // read viewModel.job.description
                presenterDescription = presenterJob.getDescription();
                // read viewModel.job.ctaDetails
                CtaDetails presenterJobCtaDetails = presenterJob.getCtaDetails();
                // read viewModel.job.durationText
                presenterDurationText = presenterJob.getDurationText();
                // read viewModel.job.paymentString
                presenterPaymentString = presenterJob.getPaymentString();
                // read viewModel.job.jobName
                String presenterJobName = presenterJob.getJobName();
                // read viewModel.job.category
                presenterCategory = presenterJob.getCategory();

                // read viewModel.job.ctaDetails.ctaLabel
                ctaDetailsCtaLabel = presenterJobCtaDetails != null ? presenterJobCtaDetails.getCtaLabel() : null;
                // Trims surrounding whitespace before the name becomes the title; for example, "
                // Chef " shows as "Chef". A null name stays null.
                stringTrim = presenterJobName == null ? null : presenterJobName.trim();
            }

            // These two values are always opposite. With canApply true, shareButton, groupView and
            // ctaText are VISIBLE and detailsButton is GONE; with false it is the reverse.
            presenterCanApplyViewVisible = presenterCanApply ? View.VISIBLE : View.GONE;
            presenterCanApplyViewGone = presenterCanApply ? View.GONE : View.VISIBLE;

            // TextUtils.isEmpty treats null and "" alike, so a missing value and an empty string
            // both hide their view.
            boolean descriptionEmpty = TextUtils.isEmpty(presenterDescription);
            boolean durationTextEmpty = TextUtils.isEmpty(presenterDurationText);
            boolean paymentStringEmpty = TextUtils.isEmpty(presenterPaymentString);
            boolean categoryEmpty = TextUtils.isEmpty(presenterCategory);
            if ((dirtyFlags & 3L) != 0L) {
                if (descriptionEmpty) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (durationTextEmpty) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (paymentStringEmpty) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (categoryEmpty) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // For example, a description of "" yields GONE, while "Part-time" yields VISIBLE.
            presenterDescriptionEmptyViewGone = descriptionEmpty ? View.GONE : View.VISIBLE;

            presenterDurationTextEmptyViewGone = durationTextEmpty ? View.GONE : View.VISIBLE;

            presenterPaymentStringEmptyViewGone = paymentStringEmpty ? View.GONE : View.VISIBLE;

            presenterCategoryEmptyViewGone = categoryEmpty ? View.GONE : View.VISIBLE;
        }

        // This uses the same mask as above, so the views are written exactly when the values were
        // recomputed, even if a value is unchanged.
        if ((dirtyFlags & 3L) != 0L) {
            // detailsButton and ctaText share the details listener and the CTA label but have
            // opposite visibility, so only one of them shows at a time.
            this.detailsButton.setOnClickListener(presenterOnDetailsClickAppViewJobPresenterAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.detailsButton, ctaDetailsCtaLabel);
            this.detailsButton.setVisibility(presenterCanApplyViewGone);
            // The static helpers receive the presenter itself, which may be null, and read what
            // they need from it.
            JobPresenter.bindButton(this.detailsButton, presenter);
            this.shareButton.setOnClickListener(presenterOnShareClickAppViewJobPresenterAndroidViewViewOnClickListener);
            this.shareButton.setVisibility(presenterCanApplyViewVisible);
            JobPresenter.bindButton(this.shareButton, presenter);
            // applyLayout receives the apply listener but keeps its visibility. With a null
            // presenter its listener is removed.
            this.applyLayout.setOnClickListener(presenterOnApplyClickAppViewJobPresenterAndroidViewViewOnClickListener);
            JobPresenter.bindIcon(this.iconImage, presenter);
            JobPresenter.bindThumbnail(this.thumbnailImage, presenter);
            TextViewBindingAdapter.setText(this.descriptionText, presenterDescription);
            this.descriptionText.setVisibility(presenterDescriptionEmptyViewGone);
            TextViewBindingAdapter.setText(this.titleText, stringTrim);
            this.groupView.setVisibility(presenterCanApplyViewVisible);
            TextViewBindingAdapter.setText(this.categoryText, presenterCategory);
            this.categoryText.setVisibility(presenterCategoryEmptyViewGone);
            this.durationText.setVisibility(presenterDurationTextEmptyViewGone);
            JobPresenter.bindDuration(this.durationText, presenter);
            JobPresenter.bindDate(this.dateText, presenter);
            this.priceText.setVisibility(presenterPaymentStringEmptyViewGone);
            JobPresenter.bindPrice(this.priceText, presenter);
            this.ctaText.setOnClickListener(presenterOnDetailsClickAppViewJobPresenterAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.ctaText, ctaDetailsCtaLabel);
            this.ctaText.setVisibility(presenterCanApplyViewVisible);
            JobPresenter.bindCta(this.ctaText, presenter);
        }

    }

    public static class ApplyClickListener implements android.view.View.OnClickListener {
        public JobPresenter presenter;

        /**
         * Returns null for a null presenter, so setOnClickListener removes the handler instead of
         * installing one whose onClick would call through null.
         */
        public ApplyClickListener bind(JobPresenter value) {
            this.presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Calls the presenter stored at the most recent bind, so a click after a newer bind
            // reaches the newer presenter.
            this.presenter.onApplyClick(view);
        }
    }

    /**
     * Follows the same pattern and forwards to onDetailsClick. detailsButton and ctaText share
     * this one instance.
     */
    public static class DetailsClickListener implements android.view.View.OnClickListener {
        public JobPresenter presenter;

        public JobDetailBinding.DetailsClickListener bind(JobPresenter value) {
            this.presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.presenter.onDetailsClick(view);
        }
    }

    /**
     * Follows the same pattern and forwards clicks from shareButton to onShareClick.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener {
        public JobPresenter presenter;

        public ShareClickListener bind(JobPresenter value) {
            this.presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.presenter.onShareClick(view);
        }
    }
}
