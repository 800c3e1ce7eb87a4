/*
 * Declares the toolbar and the TabLayout field titleText of the tabbed toolbar, which a subclass
 * supplies once. The constructor passes its first three arguments straight to ViewDataBinding and
 * stores both views.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * The toolbar with tabs that the tabbed screens include (toolbar_tabbed).
 */
public abstract class HeaderBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TabLayout titleText;

    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Toolbar toolbar
            , TabLayout titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
