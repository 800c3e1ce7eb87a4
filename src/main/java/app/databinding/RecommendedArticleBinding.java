/*
 * Shows a recommended article row and keeps its two text views live by watching the model's views
 * and read-time observable fields. Dirty bits drive each pass: 0x1 and 0x2 are the two watched
 * fields, 0x4 is a newly set model and 0x8 is a full invalidation. setVariable or invalidateAll
 * sets a bit and asks for a rebind. executeBindings then takes a snapshot of the bits and clears
 * them, rebinds the image, title, views-layout visibility and click handler only for 0x4 or 0x8,
 * and refreshes the two texts on every pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ids.BR;
import app.tracker.cards.RecommendedArticleModel;
import com.dallenia.trackerx.data.models.TrackerRecommendedArticle;

/** Binds a RecommendedArticleModel (row_tracker_card_recommended_article): image, title, watched views and read-time texts, tap to open. */
public class RecommendedArticleBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final LinearLayoutCompat viewsLayout;
    public final AppCompatTextView viewsView;
    public final AppCompatTextView readTimeView;
    public RecommendedArticleModel viewModel;
    /**
     * Starts with every bit set; the invalidateAll call in the constructor narrows it to 0x8.
     */
    private long dirtyFlags = -1L;

    public RecommendedArticleBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 6, null, null));
    }

    private RecommendedArticleBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Two watched local fields, matching the registration slots 0 and 1 used in
        // executeBindings.
        super(component, root, 2);
        imageView = (AppCompatImageView) bindings[1];
        titleView = (AppCompatTextView) bindings[2];
        viewsLayout = (LinearLayoutCompat) bindings[3];
        viewsView = (AppCompatTextView) bindings[4];
        readTimeView = (AppCompatTextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        imageView.setTag(null);
        titleView.setTag(null);
        viewsLayout.setTag(null);
        viewsView.setTag(null);
        readTimeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        viewModel = (RecommendedArticleModel) variable;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField.set reports BR._all, so only whole-value changes mark a field dirty. The
        // bit is the field's slot shifted, so slot 0 gives 0x1 and slot 1 gives 0x2.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        RecommendedArticleModel model = viewModel;
        // 0xc masks bits 0x4 and 0x8. After setVariable the flags hold 0x4 and this block runs. A
        // read-time change leaves only 0x2, and 0x2 & 0xc is 0, so the image, title and listener
        // are left alone.
        if ((flags & 0xcL) != 0 && model != null) {
            TrackerRecommendedArticle article = model.getArticle();
            RecommendedArticleModel.bindArticleImage(imageView, model);
            TextViewBindingAdapter.setText(titleView, article != null ? article.getTitle() : null);
            RecommendedArticleModel.bindVisibility(viewsLayout, article != null ? article.getViews() : null);
            getRoot().setOnClickListener(model::openArticle);
        }
        ObservableField<String> views = model != null ? model.getViewsText() : null;
        ObservableField<String> readTime = model != null ? model.getReadTimeText() : null;
        // Registering again on every pass moves the listeners to the current model's fields, and a
        // null field drops the registration for that slot.
        updateRegistration(0, views);
        updateRegistration(1, readTime);
        TextViewBindingAdapter.setText(viewsView, views != null ? views.get() : null);
        TextViewBindingAdapter.setText(readTimeView, readTime != null ? readTime.get() : null);
    }
}
