/*
 * Abstract holder for a pager screen's views: an included toolbar binding, a root RelativeLayout
 * and a ViewPager, all fixed at construction. It also holds a nullable error view model, which
 * subclasses receive through setViewModel.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.databinding5.HeaderBinding;
import viewmodel.BaseErrorViewModel;

public abstract class FragmentLikeListPagerBinding extends ViewDataBinding {
    @NonNull
    public final HeaderBinding toolbar;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ViewPager viewPager;

    @Nullable
    public BaseErrorViewModel viewModel;

    protected FragmentLikeListPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , HeaderBinding toolbar
            , RelativeLayout rootLayout
            , ViewPager viewPager) {
        // The local field count is passed through unchanged. It sizes the observation slots that
        // the base binding keeps.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable BaseErrorViewModel viewModel);
}
