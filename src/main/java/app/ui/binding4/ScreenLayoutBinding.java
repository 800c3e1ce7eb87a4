package app.ui.binding4;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import app.landing.LinkPreviewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;

/**
 * Abstract holder of the views of one screen layout. Every view field is final and set once in the
 * constructor; only viewModel can change afterwards.
 */
public abstract class ScreenLayoutBinding extends ViewDataBinding  {

    /**
     * Left null by the constructor and supplied through setViewModel. Writing this field directly
     * triggers no rebind here.
     */
    public LinkPreviewModel viewModel;

    // ui elements
    @NonNull
    public final AppCompatImageButton firstImageButton;
    @NonNull
    public final AppCompatImageButton secondImageButton;
    @NonNull
    public final AppCompatImageButton thirdImageButton;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final MaterialButton materialButton;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LinearLayoutCompat linearLayout;
    @NonNull
    public final EmojiAppCompatEditText emojiEditText;
    @NonNull
    public final EmojiAppCompatEditText secondEmojiEditText;
    @NonNull
    public final LinearLayoutCompat secondLinearLayout;
    @NonNull
    public final AppCompatImageView secondImageView;
    @NonNull
    public final LinearLayoutCompat thirdLinearLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final HorizontalCustomRecyclerView recyclerView;
    @NonNull
    public final AppCompatImageView thirdImageView;
    @NonNull
    public final AppCompatImageView fourthImageView;
    @NonNull
    public final LinearLayoutCompat fourthLinearLayout;
    @NonNull
    public final AppCompatImageView fifthImageView;
    @NonNull
    public final LinearLayoutCompat fifthLinearLayout;
    @NonNull
    public final AppCompatImageView sixthImageView;
    @NonNull
    public final AppCompatImageView seventhImageView;
    @NonNull
    public final LinearLayoutCompat sixthLinearLayout;
    @NonNull
    public final HorizontalScrollView horizontalScrollView;
    @NonNull
    public final AppCompatImageView eighthImageView;
    @NonNull
    public final AppCompatImageView ninthImageView;
    @NonNull
    public final AppCompatImageView tenthImageView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ConstraintLayout secondConstraintLayout;
    @NonNull
    public final LinearLayoutCompat seventhLinearLayout;
    @NonNull
    public final LinearLayoutCompat eighthLinearLayout;
    @NonNull
    public final ConstraintLayout thirdConstraintLayout;
    @NonNull
    public final ConstraintLayout fourthConstraintLayout;
    @NonNull
    public final LinearLayoutCompat ninthLinearLayout;
    @NonNull
    public final HorizontalScrollView secondHorizontalScrollView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    @NonNull
    public final View thirdView;
    @NonNull
    public final View fourthView;
    @NonNull
    public final View fifthView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView eleventhImageView;
    @NonNull
    public final LinearLayoutCompat tenthLinearLayout;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayoutCompat eleventhLinearLayout;
    @NonNull
    public final AppCompatTextView firstTextView;
    @NonNull
    public final AppCompatTextView secondTextView;
    @NonNull
    public final AppCompatTextView thirdTextView;
    @NonNull
    public final AppCompatTextView fourthTextView;
    @NonNull
    public final AppCompatTextView fifthTextView;
    @NonNull
    public final AppCompatTextView sixthTextView;
    @NonNull
    public final AppCompatTextView seventhTextView;
    @NonNull
    public final AppCompatTextView eighthTextView;
    @NonNull
    public final AppCompatTextView ninthTextView;
    @NonNull
    public final AppCompatTextView tenthTextView;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final AppCompatTextView eleventhTextView;
    @NonNull
    public final AppCompatImageView twelfthImageView;
    /**
     * adSlot is a whole nested binding for an included layout, not a single view. Its own views
     * are reached through it.
     */
    @NonNull
    public final LinkPreviewBinding adSlot;
    @NonNull
    public final View footerView;

    /**
     * Arguments are positional and many share a type: thirteen AppCompatTextViews, twelve
     * AppCompatImageViews and eleven LinearLayoutCompats. Swapping two of the same type still
     * compiles and silently binds the wrong view, so callers must keep this exact order.
     */
    public ScreenLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageButton firstImageButton
            , AppCompatImageButton secondImageButton
            , AppCompatImageButton thirdImageButton
            , AppBarLayout appBarLayout
            , MaterialButton materialButton
            , AppCompatCheckBox checkBox
            , AppCompatImageView imageView
            , LinearLayoutCompat linearLayout
            , EmojiAppCompatEditText emojiEditText
            , EmojiAppCompatEditText secondEmojiEditText
            , LinearLayoutCompat secondLinearLayout
            , AppCompatImageView secondImageView
            , LinearLayoutCompat thirdLinearLayout
            , ConstraintLayout constraintLayout
            , HorizontalCustomRecyclerView recyclerView
            , AppCompatImageView thirdImageView
            , AppCompatImageView fourthImageView
            , LinearLayoutCompat fourthLinearLayout
            , AppCompatImageView fifthImageView
            , LinearLayoutCompat fifthLinearLayout
            , AppCompatImageView sixthImageView
            , AppCompatImageView seventhImageView
            , LinearLayoutCompat sixthLinearLayout
            , HorizontalScrollView horizontalScrollView
            , AppCompatImageView eighthImageView
            , AppCompatImageView ninthImageView
            , AppCompatImageView tenthImageView
            , MaterialCardView cardView
            , ConstraintLayout secondConstraintLayout
            , LinearLayoutCompat seventhLinearLayout
            , LinearLayoutCompat eighthLinearLayout
            , ConstraintLayout thirdConstraintLayout
            , ConstraintLayout fourthConstraintLayout
            , LinearLayoutCompat ninthLinearLayout
            , HorizontalScrollView secondHorizontalScrollView
            , ScrollView scrollView
            , View firstView
            , View secondView
            , View thirdView
            , View fourthView
            , View fifthView
            , AppCompatTextView titleText
            , AppCompatImageView eleventhImageView
            , LinearLayoutCompat tenthLinearLayout
            , AppCompatTextView subtitleText
            , Toolbar toolbar
            , LinearLayoutCompat eleventhLinearLayout
            , AppCompatTextView firstTextView
            , AppCompatTextView secondTextView
            , AppCompatTextView thirdTextView
            , AppCompatTextView fourthTextView
            , AppCompatTextView fifthTextView
            , AppCompatTextView sixthTextView
            , AppCompatTextView seventhTextView
            , AppCompatTextView eighthTextView
            , AppCompatTextView ninthTextView
            , AppCompatTextView tenthTextView
            , AppCompatEditText editText
            , AppCompatTextView eleventhTextView
            , AppCompatImageView twelfthImageView
            , LinkPreviewBinding adSlot
            , View footerView
    ) {
        // The superclass constructor must run before any field is assigned. localFieldCount tells
        // it how many observable fields the concrete subclass tracks.
        super(bindingComponent, root, localFieldCount);
        // The @NonNull markers are not checked here; whatever is passed, null included, is stored
        // as is.
        this.firstImageButton = firstImageButton;
        this.secondImageButton = secondImageButton;
        this.thirdImageButton = thirdImageButton;
        this.appBarLayout = appBarLayout;
        this.materialButton = materialButton;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.emojiEditText = emojiEditText;
        this.secondEmojiEditText = secondEmojiEditText;
        this.secondLinearLayout = secondLinearLayout;
        this.secondImageView = secondImageView;
        this.thirdLinearLayout = thirdLinearLayout;
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.fourthLinearLayout = fourthLinearLayout;
        this.fifthImageView = fifthImageView;
        this.fifthLinearLayout = fifthLinearLayout;
        this.sixthImageView = sixthImageView;
        this.seventhImageView = seventhImageView;
        this.sixthLinearLayout = sixthLinearLayout;
        this.horizontalScrollView = horizontalScrollView;
        this.eighthImageView = eighthImageView;
        this.ninthImageView = ninthImageView;
        this.tenthImageView = tenthImageView;
        this.cardView = cardView;
        this.secondConstraintLayout = secondConstraintLayout;
        this.seventhLinearLayout = seventhLinearLayout;
        this.eighthLinearLayout = eighthLinearLayout;
        this.thirdConstraintLayout = thirdConstraintLayout;
        this.fourthConstraintLayout = fourthConstraintLayout;
        this.ninthLinearLayout = ninthLinearLayout;
        this.secondHorizontalScrollView = secondHorizontalScrollView;
        this.scrollView = scrollView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.titleText = titleText;
        this.eleventhImageView = eleventhImageView;
        this.tenthLinearLayout = tenthLinearLayout;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.eleventhLinearLayout = eleventhLinearLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
        this.ninthTextView = ninthTextView;
        this.tenthTextView = tenthTextView;
        this.editText = editText;
        this.eleventhTextView = eleventhTextView;
        this.twelfthImageView = twelfthImageView;
        this.adSlot = adSlot;
        this.footerView = footerView;
    }

    /**
     * Implemented by the concrete subclass, which decides how the model reaches the views.
     */
    public abstract void setViewModel( LinkPreviewModel viewModel);
}
