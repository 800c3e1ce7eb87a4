/*
 * Holds the views of a list screen with a toolbar: the app bar, toolbar and title, a selector
 * card, a tab strip, the main recycler view, a progress bar, a top-sheet container and a dimmer
 * view. It also holds an included error layout binding and the list model the screen is bound to.
 * A concrete subclass finds these views in the inflated layout and hands them to the constructor,
 * which stores each one in a final field.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import error.ErrorLayoutBinding;
import app.viewmodel.BaseRecyclerViewModel;

public abstract class ToolbarListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatImageView bannerImage;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * A plain View with no subclass type; the concrete binding fills it from slot 14.
     */
    @NonNull
    public final View dimmerView;
    // views
    @NonNull
    public final ErrorLayoutBinding errorLayout;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout topSheetContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final CustomRecyclerview recyclerView;
    /**
     * The subclass takes this from the selector slot, while frameContainer comes from the layout
     * around it.
     */
    @NonNull
    public final MaterialCardView selectorCard;
    @NonNull
    public final RecyclerView tabsRecycler;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The subclass takes this from the txt_title slot, separate from the toolbar itself.
     */
    @NonNull
    public final AppCompatTextView titleText;
    // variables
    public BaseRecyclerViewModel toolbarListViewModel;

    /**
     * Arguments arrive in field order and already cast from the layout's binding slots;
     * errorLayout is a nested binding object, not a view.
     */
    public ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , AppCompatImageView bannerImage
        , CoordinatorLayout coordinatorLayout
        , View dimmerView
        , ErrorLayoutBinding errorLayout
        , ConstraintLayout constraintContainer
        , FrameLayout frameContainer
        , LinearLayout topSheetContainer
        , ProgressBar progressBar
        , CustomRecyclerview recyclerView
        , MaterialCardView selectorCard
        , RecyclerView tabsRecycler
        , Toolbar toolbar
        , AppCompatTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bannerImage = bannerImage;
        this.coordinatorLayout = coordinatorLayout;
        this.dimmerView = dimmerView;
        this.errorLayout = errorLayout;
        this.constraintContainer = constraintContainer;
        this.frameContainer = frameContainer;
        this.topSheetContainer = topSheetContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.selectorCard = selectorCard;
        this.tabsRecycler = tabsRecycler;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
