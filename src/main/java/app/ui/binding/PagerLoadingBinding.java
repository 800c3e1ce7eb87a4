/*
 * Groups the views of a pager screen with loading and error states: three included sub-bindings
 * for header, error banner and footer, a progress bar, an empty-state layout and a ViewPager. The
 * abstract class only stores these references, and the BaseErrorViewModel slot is left for a
 * subclass to fill and bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.databinding5.FooterBinding;
import app.databinding5.HeaderBinding;
import error.ErrorLayoutBinding;
import viewmodel.BaseErrorViewModel;

public abstract class PagerLoadingBinding extends ViewDataBinding {

    @NonNull
    public final HeaderBinding contentLayout;
    @NonNull
    public final ErrorLayoutBinding bannerLayout;
    @NonNull
    public final FooterBinding footerLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout emptyStateLayout;
    @NonNull
    public final ViewPager viewPager;
    public BaseErrorViewModel viewModel;

    public PagerLoadingBinding(final Object bindingComponent, final View root, final int localFieldCount,
                               final HeaderBinding header, final ErrorLayoutBinding banner, final FooterBinding footer,
                               final ProgressBar progressBar, final RelativeLayout emptyStateLayout, final ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        // The header binding is stored as contentLayout and the error binding as bannerLayout, so
        // callers reach the included layouts under these names.
        this.contentLayout = header;
        this.bannerLayout = banner;
        this.footerLayout = footer;
        this.progressBar = progressBar;
        this.emptyStateLayout = emptyStateLayout;
        this.viewPager = pager;
    }
}
