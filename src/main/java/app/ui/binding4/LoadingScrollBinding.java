/*
 * Abstract binding base that holds a LinearLayoutCompat, a ProgressBar and a ScrollView given by a
 * subclass, forwarding the observable slot count to ViewDataBinding; it declares no variables or
 * binding logic.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingScrollBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat containerLayout;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.ScrollView scrollView;

    public LoadingScrollBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat containerLayout
        , android.widget.ProgressBar progressBar
        , android.widget.ScrollView scrollView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

}
