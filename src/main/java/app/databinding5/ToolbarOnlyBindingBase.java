/*
 * Holds the app bar and toolbar views and offers static entry points that bind an existing view
 * tree. bind uses the default component and delegates to bindWithComponent. That method asks
 * ViewDataBinding.bind for the binding registered for R.layout.toolbar and casts it to this type.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import com.velvovan.app.R;

public abstract class ToolbarOnlyBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;

    /**
     * localFieldCount is 0 when the subclass calls this, so the parent tracks no observable
     * fields.
     */
    public ToolbarOnlyBindingBase(Object bindingComponent,
          View root,
          int localFieldCount,
          AppBarLayout appBar,
          Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    /**
     * Uses the default component from DataBindingUtil, which may be null when none has been set.
     */
    @NonNull
    public static ToolbarOnlyBindingBase bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolbarOnlyBindingBase bindWithComponent(@NonNull View root, Object bindingComponent) {
        return (ToolbarOnlyBindingBase) ViewDataBinding.bind(bindingComponent, root, R.layout.toolbar);
    }
}
