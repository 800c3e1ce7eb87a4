/*
 * Holds the views of a loading screen built on a CoordinatorLayout: an overlay view, a frame
 * holder, a linear holder and a progress bar. The concrete binding finds these views in the
 * inflated layout and hands them to the constructor, which stores them in final fields that never
 * change afterwards. listViewModel holds the list model the layout is bound to.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BaseRecyclerViewModel;

public abstract class CoordinatorProgressBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout rootCoordinator;
    @NonNull
    public final View overlayView;
    @NonNull
    public final FrameLayout frameHolder;
    @NonNull
    public final LinearLayout linearHolder;
    @NonNull
    public final ProgressBar loadingBar;
    // variables
    public BaseRecyclerViewModel listViewModel;

    /**
     * The views arrive already cast from the layout's binding slots; _localFieldCount tells the
     * base class how many observables the subclass will register.
     */
    public CoordinatorProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout rootCoordinator
        , View overlayView
        , FrameLayout frameHolder
        , LinearLayout linearHolder
        , ProgressBar loadingBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCoordinator = rootCoordinator;
        this.overlayView = overlayView;
        this.frameHolder = frameHolder;
        this.linearHolder = linearHolder;
        this.loadingBar = loadingBar;
    }
}
