/*
 * Exposes a story screen's container, a ViewPager and a StoriesProgressView as final fields, with
 * no model slot. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores the three views, so paging and progress are driven by code holding
 * this binding.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public abstract class StoryPagerBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final StoriesProgressView progressView;

    public StoryPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout container, ViewPager pager,
                                StoriesProgressView progressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.pager = pager;
        this.progressView = progressView;
    }
}
