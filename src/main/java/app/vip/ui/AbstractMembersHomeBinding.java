/*
 * Holds the views of a members home screen built around a collapsing app bar. These are an avatar,
 * a name text, an info container, a subtitle, a toolbar inside a collapsing toolbar layout, tabs,
 * a view pager and a content layout. It adds no behaviour beyond keeping these references for
 * whichever binding extends it, which supplies each view from its own mapped array.
 */
package app.vip.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class AbstractMembersHomeBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final LinearLayoutCompat infoContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final ViewPager viewPager;

    /**
     * nameText and subtitleText share the type AppCompatTextView, so a subclass call that swaps
     * them still compiles but puts the name into the subtitle view. Every other view argument has
     * its own type, so a misplaced one fails to compile.
     */
    public AbstractMembersHomeBinding(Object bindingObject,
                                      View root,
                                      int localFieldCount,
                                      AppBarLayout appBar,
                                      AppCompatImageView avatarImage,
                                      AppCompatTextView nameText,
                                      LinearLayoutCompat infoContainer,
                                      TabLayout tabLayout,
                                      Toolbar toolbar,
                                      CollapsingToolbarLayout collapsingToolbar,
                                      ConstraintLayout contentLayout, AppCompatTextView subtitleText,
                                      ViewPager viewPager) {
        super(bindingObject, root, localFieldCount);
        this.appBar = appBar;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.infoContainer = infoContainer;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }
}
