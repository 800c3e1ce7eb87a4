/*
 * Abstract binding for a full screen layout with an app bar and toolbar, several text views, edit
 * texts for search, description and message, image buttons and containers for adding media, image
 * previews, a checkbox, a HorizontalCustomRecyclerView, scroll containers and a nested
 * LinkPreviewBinding. The constructor only stores every reference a concrete subclass passes in,
 * and nothing in this class reads or changes the views. The bound LinkPreviewModel sits in
 * viewModel and is meant to be set through setViewModel, whose body the subclass provides.
 */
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

public abstract class ScreenLayoutBinding extends ViewDataBinding  {

    /**
     * This is public and directly writable, and a direct write bypasses setViewModel and schedules
     * nothing.
     */
    public LinkPreviewModel viewModel;

    // ui elements
    @NonNull
    public final AppCompatImageButton embedAdd;
    @NonNull
    public final AppCompatImageButton gifAdd;
    @NonNull
    public final AppCompatImageButton imgAdd;
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * btnPost is a MaterialButton, so it accepts Material methods such as setIconResource that a
     * plain AppCompat button lacks.
     */
    @NonNull
    public final MaterialButton btnPost;
    /**
     * cbNsfw's state is read through isChecked and changed through setChecked.
     */
    @NonNull
    public final AppCompatCheckBox cbNsfw;
    @NonNull
    public final AppCompatImageView imgProgress;
    @NonNull
    public final LinearLayoutCompat addEmbedUrl;
    /**
     * etSearch and etDescription are emoji-aware edit texts, unlike message further down, which is
     * a plain AppCompatEditText.
     */
    @NonNull
    public final EmojiAppCompatEditText etSearch;
    @NonNull
    public final EmojiAppCompatEditText etDescription;
    @NonNull
    public final LinearLayoutCompat secondLinearLayout;
    @NonNull
    public final AppCompatImageView secondImageView;
    @NonNull
    public final LinearLayoutCompat addGif;
    @NonNull
    public final ConstraintLayout constraintLayout;
    /**
     * The recycler view's type comes from an outside package, not from androidx.
     */
    @NonNull
    public final HorizontalCustomRecyclerView recyclerView;
    @NonNull
    public final AppCompatImageView thirdImageView;
    @NonNull
    public final AppCompatImageView fourthImageView;
    @NonNull
    public final LinearLayoutCompat addImage;
    @NonNull
    public final AppCompatImageView ivClear;
    @NonNull
    public final LinearLayoutCompat imgContainer;
    @NonNull
    public final AppCompatImageView imgAttachment;
    @NonNull
    public final AppCompatImageView seventhImageView;
    @NonNull
    public final LinearLayoutCompat lytParent;
    /**
     * lytMedia and secondHorizontalScrollView are both HorizontalScrollView, and scrollView is a
     * vertical ScrollView; each of these scroll containers accepts only one direct child.
     */
    @NonNull
    public final HorizontalScrollView lytMedia;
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
    public final LinearLayoutCompat lytMoreDetails;
    @NonNull
    public final LinearLayoutCompat lytNsfw;
    @NonNull
    public final ConstraintLayout thirdConstraintLayout;
    @NonNull
    public final ConstraintLayout fourthConstraintLayout;
    @NonNull
    public final LinearLayoutCompat lytSubTitle;
    @NonNull
    public final HorizontalScrollView secondHorizontalScrollView;
    @NonNull
    public final ScrollView scrollView;
    /**
     * firstView to fifthView, like footerView, are typed only as View, so anything beyond View
     * methods needs a cast to their real class.
     */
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
    public final AppCompatTextView txtAnonymous;
    @NonNull
    public final AppCompatImageView eleventhImageView;
    @NonNull
    public final LinearLayoutCompat tenthLinearLayout;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * This is the androidx Toolbar, not android.widget.Toolbar, so it is the type
     * AppCompatActivity.setSupportActionBar accepts.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayoutCompat lytHashtagsRecycler;
    @NonNull
    public final AppCompatTextView htBtn;
    @NonNull
    public final AppCompatTextView txtChangeTopic;
    @NonNull
    public final AppCompatTextView txtCancel;
    @NonNull
    public final AppCompatTextView fourthTextView;
    @NonNull
    public final AppCompatTextView fifthTextView;
    @NonNull
    public final AppCompatTextView sixthTextView;
    @NonNull
    public final AppCompatTextView seventhTextView;
    @NonNull
    public final AppCompatTextView txtSimilarQue;
    @NonNull
    public final AppCompatTextView expertGuidelines;
    @NonNull
    public final AppCompatTextView topicSubmissionHint;
    /**
     * message is the only plain AppCompatEditText among the inputs, so it lacks the emoji handling
     * of the EmojiAppCompatEditText fields.
     */
    @NonNull
    public final AppCompatEditText message;
    @NonNull
    public final AppCompatTextView eleventhTextView;
    @NonNull
    public final AppCompatImageView twelfthImageView;
    /**
     * linkPreview is a whole nested binding for an included layout, not a single view. Its own views
     * are reached through it.
     */
    @NonNull
    public final LinkPreviewBinding linkPreview;
    @NonNull
    public final View footerView;

    /**
     * Every argument is positional and many neighbours share a type, such as the runs of
     * AppCompatImageView, View and AppCompatTextView arguments. A swapped pair therefore compiles
     * and silently binds the wrong view, so the subclass must pass the arguments in exactly this
     * order.
     */
    public ScreenLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageButton embedAdd
            , AppCompatImageButton gifAdd
            , AppCompatImageButton imgAdd
            , AppBarLayout appBarLayout
            , MaterialButton btnPost
            , AppCompatCheckBox cbNsfw
            , AppCompatImageView imgProgress
            , LinearLayoutCompat addEmbedUrl
            , EmojiAppCompatEditText etSearch
            , EmojiAppCompatEditText etDescription
            , LinearLayoutCompat secondLinearLayout
            , AppCompatImageView secondImageView
            , LinearLayoutCompat addGif
            , ConstraintLayout constraintLayout
            , HorizontalCustomRecyclerView recyclerView
            , AppCompatImageView thirdImageView
            , AppCompatImageView fourthImageView
            , LinearLayoutCompat addImage
            , AppCompatImageView ivClear
            , LinearLayoutCompat imgContainer
            , AppCompatImageView imgAttachment
            , AppCompatImageView seventhImageView
            , LinearLayoutCompat lytParent
            , HorizontalScrollView lytMedia
            , AppCompatImageView eighthImageView
            , AppCompatImageView ninthImageView
            , AppCompatImageView tenthImageView
            , MaterialCardView cardView
            , ConstraintLayout secondConstraintLayout
            , LinearLayoutCompat lytMoreDetails
            , LinearLayoutCompat lytNsfw
            , ConstraintLayout thirdConstraintLayout
            , ConstraintLayout fourthConstraintLayout
            , LinearLayoutCompat lytSubTitle
            , HorizontalScrollView secondHorizontalScrollView
            , ScrollView scrollView
            , View firstView
            , View secondView
            , View thirdView
            , View fourthView
            , View fifthView
            , AppCompatTextView txtAnonymous
            , AppCompatImageView eleventhImageView
            , LinearLayoutCompat tenthLinearLayout
            , AppCompatTextView subtitleText
            , Toolbar toolbar
            , LinearLayoutCompat lytHashtagsRecycler
            , AppCompatTextView htBtn
            , AppCompatTextView txtChangeTopic
            , AppCompatTextView txtCancel
            , AppCompatTextView fourthTextView
            , AppCompatTextView fifthTextView
            , AppCompatTextView sixthTextView
            , AppCompatTextView seventhTextView
            , AppCompatTextView txtSimilarQue
            , AppCompatTextView expertGuidelines
            , AppCompatTextView topicSubmissionHint
            , AppCompatEditText message
            , AppCompatTextView eleventhTextView
            , AppCompatImageView twelfthImageView
            , LinkPreviewBinding linkPreview
            , View footerView
    ) {
        // localFieldCount sets how many observable objects ViewDataBinding tracks for the
        // subclass.
        super(bindingComponent, root, localFieldCount);
        // These are plain assignments with no null checks, because the @NonNull marks are
        // compile-time hints only.
        this.embedAdd = embedAdd;
        this.gifAdd = gifAdd;
        this.imgAdd = imgAdd;
        this.appBarLayout = appBarLayout;
        this.btnPost = btnPost;
        this.cbNsfw = cbNsfw;
        this.imgProgress = imgProgress;
        this.addEmbedUrl = addEmbedUrl;
        this.etSearch = etSearch;
        this.etDescription = etDescription;
        this.secondLinearLayout = secondLinearLayout;
        this.secondImageView = secondImageView;
        this.addGif = addGif;
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.addImage = addImage;
        this.ivClear = ivClear;
        this.imgContainer = imgContainer;
        this.imgAttachment = imgAttachment;
        this.seventhImageView = seventhImageView;
        this.lytParent = lytParent;
        this.lytMedia = lytMedia;
        this.eighthImageView = eighthImageView;
        this.ninthImageView = ninthImageView;
        this.tenthImageView = tenthImageView;
        this.cardView = cardView;
        this.secondConstraintLayout = secondConstraintLayout;
        this.lytMoreDetails = lytMoreDetails;
        this.lytNsfw = lytNsfw;
        this.thirdConstraintLayout = thirdConstraintLayout;
        this.fourthConstraintLayout = fourthConstraintLayout;
        this.lytSubTitle = lytSubTitle;
        this.secondHorizontalScrollView = secondHorizontalScrollView;
        this.scrollView = scrollView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.txtAnonymous = txtAnonymous;
        this.eleventhImageView = eleventhImageView;
        this.tenthLinearLayout = tenthLinearLayout;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.lytHashtagsRecycler = lytHashtagsRecycler;
        this.htBtn = htBtn;
        this.txtChangeTopic = txtChangeTopic;
        this.txtCancel = txtCancel;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.txtSimilarQue = txtSimilarQue;
        this.expertGuidelines = expertGuidelines;
        this.topicSubmissionHint = topicSubmissionHint;
        this.message = message;
        this.eleventhTextView = eleventhTextView;
        this.twelfthImageView = twelfthImageView;
        // The nested binding is stored like a view, although it is a binding with its own
        // variables and its own pending bindings.
        this.linkPreview = linkPreview;
        this.footerView = footerView;
    }

    /**
     * It is declared here so that code holding this abstract type can set the model, and the
     * subclass decides how the value is stored and whether a rebind is requested.
     */
    public abstract void setViewModel( LinkPreviewModel viewModel);
}
