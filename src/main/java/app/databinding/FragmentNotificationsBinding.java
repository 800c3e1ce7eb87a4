/*
 * Keeps one dirty flag instead of per-field bits, so setting the view model, invalidating or any
 * change of a watched visibility marks the whole binding dirty. The next executeBindings reapplies
 * all four visibilities and passes the error model to the included retry layout, then runs that
 * layout's bindings as part of the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.velvovan.app.R;

import app.ids.BR;
import app.viewmodel.BaseRecyclerViewModel;
import error.ErrorLayoutBinding;

/**
 * Binding of fragment_just_recycler (BaseRecyclerFragment). The view model's visibilities drive
 * the list (content), the progress bar (loader), the custom container and the retry layout (state),
 * and its error view model fills the retry layout. Local fields 0-3 are those four visibilities.
 */
public class FragmentNotificationsBinding extends ViewDataBinding {
  /**
   * Nine binding slots: the root at 0, the included error layout at 1 and the id-mapped views at 2
   * to 8.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The include sits under the root (index 0); the name, slot and layout id arrays are matched
    // by position.
    sIncludes.setIncludes(0, new String[] {"layout_error"}, new int[] {1},
        new int[] {R.layout.layout_error});
    // Each slot number must agree with the cast the private constructor applies to that index.
    sViewsWithIds.put(R.id.tertiary_stub, 2);
    sViewsWithIds.put(R.id.primary_stub, 3);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.secondary_stub, 6);
    sViewsWithIds.put(R.id.container, 7);
    sViewsWithIds.put(R.id.progress_bar, 8);
  }

  @NonNull public final CoordinatorLayout coordinatorLayout;
  @NonNull public final ErrorLayoutBinding retryLayout;
  @NonNull public final ViewStubProxy tertiaryStub;
  @NonNull public final ViewStubProxy primaryStub;
  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull public final CustomRecyclerview recyclerView;
  @NonNull public final ViewStubProxy secondaryStub;
  @NonNull public final FrameLayout container;
  @NonNull public final ProgressBar progressBar;

  @Nullable
  private BaseRecyclerViewModel viewModel;

  private boolean dirty = true;

  public FragmentNotificationsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentNotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local fields, one for each visibility that bindVisibility registers with ids 0 to 3.
    super(bindingComponent, root, 4);
    coordinatorLayout = (CoordinatorLayout) bindings[0];
    coordinatorLayout.setTag(null);
    retryLayout = (ErrorLayoutBinding) bindings[1];
    setContainedBinding(retryLayout);
    tertiaryStub = new ViewStubProxy((ViewStub) bindings[2]);
    primaryStub = new ViewStubProxy((ViewStub) bindings[3]);
    swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
    recyclerView = (CustomRecyclerview) bindings[5];
    secondaryStub = new ViewStubProxy((ViewStub) bindings[6]);
    container = (FrameLayout) bindings[7];
    progressBar = (ProgressBar) bindings[8];
    tertiaryStub.setContainingBinding(this);
    primaryStub.setContainingBinding(this);
    secondaryStub.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Notifies observers of this binding's own viewModel property, then marks everything dirty so
   * the next pass rebinds.
   */
  public void setViewModel(@Nullable BaseRecyclerViewModel viewModel) {
    this.viewModel = viewModel;
    notifyPropertyChanged(BR.viewModel);
    invalidateAll();
  }

  @Nullable
  public BaseRecyclerViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    // The retry layout is invalidated too, because it receives a possibly new error view model on
    // the next pass.
    retryLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirty) {
        return true;
      }
    }
    return retryLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel != variableId) {
      return false;
    }
    // A value of another type throws ClassCastException here; null is accepted and clears the
    // model.
    setViewModel((BaseRecyclerViewModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id is ignored: a change to any of the four visibilities sets the same flag,
    // and returning true makes the base class schedule a rebind.
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this) {
      dirty = true;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the model is read, so a change during this pass sets it again and is not
      // lost.
      dirty = false;
    }
    BaseRecyclerViewModel model = viewModel;
    // With no model, the visibilities keep their last values, but the retry layout still executes.
    if (model != null) {
      bindVisibility(0, model.getContentVisibility(), swipeRefreshLayout);
      bindVisibility(1, model.getLoaderVisibility(), progressBar);
      bindVisibility(2, model.getCustomLayoutVisibility(), container);
      // Each registration replaces the observable held in that slot before, so after a model swap
      // only the new model's values are watched.
      bindVisibility(3, model.getStateVisibility(), retryLayout.getRoot());
      retryLayout.setViewModel(model.getErrorViewModel());
    }
    executeBindingsOn(retryLayout);
  }

  /**
   * Registers first, then applies the current value. If the loader visibility holds View.GONE, the
   * progress bar hides, and a later set(View.VISIBLE) comes back through onFieldChange and
   * rebinds.
   */
  private void bindVisibility(int localFieldId, ObservableInt visibility, View view) {
    updateRegistration(localFieldId, visibility);
    view.setVisibility(visibility.get());
  }
}
