/*
 * Abstract binding holder that keeps direct references to the views of an expanded card: an action
 * button, seven images, eight labels, a title and a subtitle. It also holds two ConstraintLayouts,
 * two LinearLayoutCompats and two ProgressBars. The constructor forwards the binding component,
 * root view and observed-field count to ViewDataBinding, then assigns every view argument to its
 * final field. It leaves the HealingRecoveryItem reference null.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.HealingRecoveryItem;

import com.google.android.material.button.MaterialButton;

public abstract class ExpandedFoodBinding extends ViewDataBinding {

    // views
    @NonNull
    public final MaterialButton actionButton;

    /**
     * imageOne to imageSeven are seven separate AppCompatImageView slots. The constructor takes
     * One and Two first and Three to Seven only after the loading bar, so the parameter list, not
     * the field list, decides which view lands where.
     */
    @NonNull
    public final AppCompatImageView imageFive;

    @NonNull
    public final AppCompatImageView imageFour;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageSeven;

    @NonNull
    public final AppCompatImageView imageSix;

    @NonNull
    public final AppCompatImageView imageThree;

    @NonNull
    public final AppCompatImageView imageTwo;

    /**
     * labelOne to labelEight are all AppCompatTextView. They are filled from the last eight
     * constructor arguments, in numeric order.
     */
    @NonNull
    public final AppCompatTextView labelEight;

    @NonNull
    public final AppCompatTextView labelFive;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelOne;

    /**
     * This is the only field the constructor never assigns, so it stays null until it is set from
     * outside.
     */
    public HealingRecoveryItem mViewModel;

    @NonNull
    public final AppCompatTextView labelSeven;

    @NonNull
    public final AppCompatTextView labelSix;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelTwo;
    /**
     * contentLayout, footerLayout and loadingBar are passed together after imageTwo.
     * secondaryLayout, secondaryContent and secondaryLoadingBar are passed together after
     * imageSeven, and in that second group the LinearLayoutCompat comes before the
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayoutCompat footerLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ConstraintLayout secondaryContent;

    @NonNull
    public final LinearLayoutCompat secondaryLayout;

    @NonNull
    public final ProgressBar secondaryLoadingBar;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    public ExpandedFoodBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton actionButton
            , AppCompatImageView imageOne
            , AppCompatImageView imageTwo
            , ConstraintLayout contentLayout
            , LinearLayoutCompat footerLayout
            , ProgressBar loadingBar
            , AppCompatImageView imageThree
            , AppCompatImageView imageFour
            , AppCompatImageView imageFive
            , AppCompatImageView imageSix
            , AppCompatImageView imageSeven
            , LinearLayoutCompat secondaryLayout
            , ConstraintLayout secondaryContent
            , ProgressBar secondaryLoadingBar
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , AppCompatTextView labelOne
            , AppCompatTextView labelTwo
            , AppCompatTextView labelThree
            , AppCompatTextView labelFour
            , AppCompatTextView labelFive
            , AppCompatTextView labelSix
            , AppCompatTextView labelSeven
            , AppCompatTextView labelEight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.loadingBar = loadingBar;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.secondaryLayout = secondaryLayout;
        this.secondaryContent = secondaryContent;
        this.secondaryLoadingBar = secondaryLoadingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
    }
}
