/*
 * Holds typed references to the views of a screen with an app bar: a toolbar with title text and a
 * profile image, a progress bar, tabs and a view pager. Callers and subclasses reach these views
 * through the fields without any lookups. AppBarBinding fills every field from the view array it
 * maps from its layout.
 */
package app.vip.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class AbstractAppBarBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatImageView profileImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Each view argument is stored once in a final field. localFieldCount goes to ViewDataBinding
     * unchanged, and AppBarBinding passes 0.
     */
    public AbstractAppBarBinding(Object bindingObject,
                                 View root,
                                 int localFieldCount,
                                 AppBarLayout appBar,
                                 AppCompatImageView profileImage,
                                 ProgressBar progressBar,
                                 TabLayout tabLayout,
                                 AppCompatTextView titleText,
                                 Toolbar toolbar,
                                 ViewPager viewPager) {
        super(bindingObject, root, localFieldCount);
        this.appBar = appBar;
        this.profileImage = profileImage;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
