/*
 * Holds an included toolbar binding, a FrameLayout container and a BaseErrorViewModel for a layout
 * with a toolbar and a container. The constructor takes the toolbar binding before the container,
 * the reverse of FrameToolbarBaseBinding, so subclasses must pass arguments in this order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.databinding5.ToolbarOnlyBindingBase;
import viewmodel.BaseErrorViewModel;

public abstract class ToolbarFrameBaseBinding extends ViewDataBinding {
    
    // ---------------------------------------------------------------------
    // Databinding members
    // ---------------------------------------------------------------------
    
    // views
    @NonNull
    public final ToolbarOnlyBindingBase toolbarInclude;
    @NonNull
    public final FrameLayout container;
    
    // variables
    public BaseErrorViewModel viewModel;
    
    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------
    public ToolbarFrameBaseBinding(Object bindingComponent, View root, int localFieldCount, ToolbarOnlyBindingBase toolbarInclude, FrameLayout container) {
        // localFieldCount sizes ViewDataBinding's observable slots, which a subclass can use to
        // watch the toolbar binding.
        super(bindingComponent, root, localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.container = container;
    }
}
