/*
 * Abstract data binding for a detail page. The page has a collapsing app bar, an image pager with
 * a count label, a tab layout, a details pager inside a scroll view, allergen and reference
 * sections, a banner ad container, a progress bar, and toolbar bookmark and share controls. Each
 * view is exposed as a final field for callers to use directly, and a nested header binding is
 * held alongside the views. No view model field is declared here. A subclass supplies the views
 * and implements the ViewDataBinding binding methods.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class PageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ViewPager imagePager;
    @NonNull
    public final ConstraintLayout collapsedToolbarLayout;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    /**
     * A child binding rather than a view. The header's own views are reached through this object's
     * fields.
     */
    @NonNull
    public final RecipeDetailContentBinding header;
    @NonNull
    public final AppCompatTextView imageCountText;
    /**
     * A framework LinearLayout, unlike allergicLayout and referenceLayout, which are
     * LinearLayoutCompat. Code that treats these containers alike must allow for the different
     * types.
     */
    @NonNull
    public final LinearLayout bannerAdContainer;
    @NonNull
    public final LinearLayoutCompat allergicLayout;
    @NonNull
    public final LinearLayoutCompat referenceLayout;
    /**
     * The binding exposes this view but does not manage its visibility. Callers set it themselves.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView allergicText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout headerLayout;
    /**
     * A checkbox, so its checked state and listener belong to whoever holds the binding.
     */
    @NonNull
    public final AppCompatCheckBox toolbarBookmarkBox;
    @NonNull
    public final AppCompatImageView toolbarShareIcon;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final AppCompatTextView toolbarTitleText;
    @NonNull
    public final AppCompatTextView referenceText;
    @NonNull
    public final ViewPager detailsPager;

    /**
     * Fields are assigned strictly in argument order. Several arguments share a type, so a swap
     * compiles silently and wires the wrong view: two ViewPagers, four text views, two
     * ConstraintLayouts and two LinearLayoutCompats. For example, the first ViewPager is imagePager and
     * the last is detailsPager.
     */
    public PageLayoutBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, ViewPager imagePager, ConstraintLayout collapsedToolbarLayout, View divider,
                                RecipeDetailContentBinding header, AppCompatTextView imageCountText, LinearLayout bannerAdContainer, LinearLayoutCompat allergicLayout, LinearLayoutCompat referenceLayout, ProgressBar progressBar, AppCompatTextView allergicText, NestedScrollView scrollView, TabLayout tabLayout, Toolbar toolbar, ConstraintLayout headerLayout, AppCompatCheckBox toolbarBookmarkBox, AppCompatImageView toolbarShareIcon, CollapsingToolbarLayout collapsingToolbar, AppCompatTextView toolbarTitleText, AppCompatTextView referenceText, ViewPager detailsPager) {
        // localFieldCount is the number of observable slots the subclass may register. This class
        // registers none itself.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.imagePager = imagePager;
        this.collapsedToolbarLayout = collapsedToolbarLayout;
        this.divider = divider;
        this.header = header;
        this.imageCountText = imageCountText;
        this.bannerAdContainer = bannerAdContainer;
        this.allergicLayout = allergicLayout;
        this.referenceLayout = referenceLayout;
        this.progressBar = progressBar;
        this.allergicText = allergicText;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.toolbarBookmarkBox = toolbarBookmarkBox;
        this.toolbarShareIcon = toolbarShareIcon;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbarTitleText = toolbarTitleText;
        this.referenceText = referenceText;
        this.detailsPager = detailsPager;
    }

}
