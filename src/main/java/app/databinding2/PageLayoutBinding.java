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
    public final AppBarLayout appBar;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    /**
     * Nested binding for the included detail content, not a plain view. Its views are reached
     * through it.
     */
    @NonNull
    public final RecipeDetailContentBinding placeholder;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final LinearLayoutCompat leftActions;
    @NonNull
    public final LinearLayoutCompat rightActions;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final ViewPager secondPager;

    /**
     * Fields are assigned strictly in argument order. Several arguments share a type, so a swap
     * compiles silently and wires the wrong view: two ViewPagers, four text views, two
     * ConstraintLayouts and two LinearLayoutCompats. For example, the first ViewPager is pager and
     * the last is secondPager.
     */
    public PageLayoutBinding(Object obj, View view, int i2, AppBarLayout appBarLayout, ViewPager viewPager, ConstraintLayout constraintLayout, View view2,
                                RecipeDetailContentBinding placeholder, AppCompatTextView appCompatTextView, LinearLayout linearLayout, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, ProgressBar progressBar, AppCompatTextView appCompatTextView2, NestedScrollView nestedScrollView, TabLayout tabLayout, Toolbar toolbar2, ConstraintLayout constraintLayout2, AppCompatCheckBox appCompatCheckBox, AppCompatImageView appCompatImageView, CollapsingToolbarLayout collapsingToolbarLayout, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, ViewPager viewPager2) {
        super(obj, view, i2);
        this.appBar = appBarLayout;
        this.pager = viewPager;
        this.container = constraintLayout;
        this.divider = view2;
        this.placeholder = placeholder;
        this.titleText = appCompatTextView;
        this.filterLayout = linearLayout;
        this.leftActions = linearLayoutCompat;
        this.rightActions = linearLayoutCompat2;
        this.progressBar = progressBar;
        this.emptyText = appCompatTextView2;
        this.scrollView = nestedScrollView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar2;
        this.headerLayout = constraintLayout2;
        this.checkBox = appCompatCheckBox;
        this.iconImage = appCompatImageView;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.subtitleText = appCompatTextView3;
        this.footerText = appCompatTextView4;
        this.secondPager = viewPager2;
    }

}
