/*
 * Holds the views of a progress card for a concrete subclass to fill from a TrimesterDurationItem.
 * These are five images, a title layout, a progress bar, texts for next, the first, second and
 * third trimester and a tip, a custom title view and two separators. The constructor forwards the
 * binding component, root and watched-field count to ViewDataBinding and then stores each view in
 * a final field of the same name. Only viewModel can change, and it may be null.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import app.tracker.cards.TrimesterDurationItem;
import com.dallenia.tapassets.CustomTitleTextView;

public abstract class ProgressCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView dueDateImage;

    @NonNull
    public final AppCompatImageView mainImage;

    @NonNull
    public final AppCompatImageView nextImage;

    @NonNull
    public final AppCompatImageView imgLeft;

    @NonNull
    public final AppCompatImageView imgRight;

    @NonNull
    public final LinearLayoutCompat lytTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView nextText;

    @NonNull
    public final AppCompatTextView firstTrimesterText;

    @NonNull
    public final AppCompatTextView secondTrimesterText;

    @NonNull
    public final AppCompatTextView thirdTrimesterText;

    @NonNull
    public final AppCompatTextView txtTip;

    @NonNull
    public final CustomTitleTextView titleText;

    @NonNull
    public final View firstSeparator;

    @NonNull
    public final View secondSeparator;

    /**
     * Null until assigned, so code that reads it must check before use.
     */
    @Nullable
    public TrimesterDurationItem viewModel;

    /**
     * Fifteen views arrive by position and each lands in the field of the same name. A caller that
     * swaps two arguments of one type, such as two AppCompatImageViews, still compiles but wires
     * the wrong view.
     */
    protected ProgressCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView dueDateImage
            , AppCompatImageView mainImage
            , AppCompatImageView nextImage
            , AppCompatImageView imgLeft
            , AppCompatImageView imgRight
            , LinearLayoutCompat lytTitle
            , ProgressBar progressBar
            , AppCompatTextView nextText
            , AppCompatTextView firstTrimesterText
            , AppCompatTextView secondTrimesterText
            , AppCompatTextView thirdTrimesterText
            , AppCompatTextView txtTip
            , CustomTitleTextView titleText
            , View firstSeparator
            , View secondSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dueDateImage = dueDateImage;
        this.mainImage = mainImage;
        this.nextImage = nextImage;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.lytTitle = lytTitle;
        this.progressBar = progressBar;
        this.nextText = nextText;
        this.firstTrimesterText = firstTrimesterText;
        this.secondTrimesterText = secondTrimesterText;
        this.thirdTrimesterText = thirdTrimesterText;
        this.txtTip = txtTip;
        this.titleText = titleText;
        this.firstSeparator = firstSeparator;
        this.secondSeparator = secondSeparator;
    }

    /**
     * Abstract, so the concrete subclass decides how the item is kept and when the views are
     * rebound; null is allowed.
     */
    public abstract void setViewModel(@Nullable TrimesterDurationItem viewModel);
}
