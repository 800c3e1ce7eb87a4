/*
 * Holds the two views of a layout made of an included toolbar binding and a FrameLayout container,
 * for a subclass to fill in. The constructor takes the container before the toolbar binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.databinding5.ToolbarOnlyBindingBase;

public abstract class FrameToolbarBaseBinding extends ViewDataBinding {

    // ---------------------------------------------------------------------
    // Databinding members
    // ---------------------------------------------------------------------
    
    // views
    @NonNull
    public final ToolbarOnlyBindingBase toolbarInclude;
    @NonNull
    public final FrameLayout container;

    
    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------
    public FrameToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, ToolbarOnlyBindingBase toolbarInclude) {
        // localFieldCount passes through to ViewDataBinding, which reserves that many observable
        // slots.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.toolbarInclude = toolbarInclude;
    }
}
