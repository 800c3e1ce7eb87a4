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

/**
 * Page layout with a collapsing header, two pagers, tabs, and progress and empty states. It
 * declares no binding variables.
 */
public abstract class PageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ViewPager imagePager;
    @NonNull
    public final ConstraintLayout collapsedToolbarLayout;
    @NonNull
    public final View divider;
    /**
     * Nested binding for the included detail content, not a plain view. Its views are reached
     * through it.
     */
    @NonNull
    public final RecipeDetailContentBinding header;
    @NonNull
    public final AppCompatTextView imageCountText;
    @NonNull
    public final LinearLayout bannerAdContainer;
    @NonNull
    public final LinearLayoutCompat allergicLayout;
    @NonNull
    public final LinearLayoutCompat referenceLayout;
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
    public PageLayoutBinding(Object obj, View view, int i2, AppBarLayout appBarLayout, ViewPager viewPager, ConstraintLayout constraintLayout, View view2,
                                RecipeDetailContentBinding placeholder, AppCompatTextView appCompatTextView, LinearLayout linearLayout, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, ProgressBar progressBar, AppCompatTextView appCompatTextView2, NestedScrollView nestedScrollView, TabLayout tabLayout, Toolbar toolbar2, ConstraintLayout constraintLayout2, AppCompatCheckBox appCompatCheckBox, AppCompatImageView appCompatImageView, CollapsingToolbarLayout collapsingToolbarLayout, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, ViewPager viewPager2) {
        super(obj, view, i2);
        this.appBarLayout = appBarLayout;
        this.imagePager = viewPager;
        this.collapsedToolbarLayout = constraintLayout;
        this.divider = view2;
        this.header = placeholder;
        this.imageCountText = appCompatTextView;
        this.bannerAdContainer = linearLayout;
        this.allergicLayout = linearLayoutCompat;
        this.referenceLayout = linearLayoutCompat2;
        this.progressBar = progressBar;
        this.allergicText = appCompatTextView2;
        this.scrollView = nestedScrollView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar2;
        this.headerLayout = constraintLayout2;
        this.toolbarBookmarkBox = appCompatCheckBox;
        this.toolbarShareIcon = appCompatImageView;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.toolbarTitleText = appCompatTextView3;
        this.referenceText = appCompatTextView4;
        this.detailsPager = viewPager2;
    }

}
