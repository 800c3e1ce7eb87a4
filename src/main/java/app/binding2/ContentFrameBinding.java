/*
 * Abstract binding for a screen frame made of an included toolbar binding, an included error
 * layout binding and a frame container, plus a BaseErrorViewModel variable.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import error.ErrorLayoutBinding;
import app.databinding5.ToolbarOnlyBindingBase;
import viewmodel.BaseErrorViewModel;

public abstract class ContentFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ErrorLayoutBinding errorLayout;
    /**
     * Written only by the subclass setter. No view in the shown bindings reads it.
     */
    public BaseErrorViewModel mViewModel;
    @NonNull
    public final ToolbarOnlyBindingBase toolbar;

    public ContentFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarOnlyBindingBase toolbar, FrameLayout container, ErrorLayoutBinding errorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.container = container;
        this.errorLayout = errorLayout;
    }
}
