/*
 * Abstract binding base for the permission screen layout. It holds nine view references that
 * PermissionDataBindingImpl takes from its mapped bindings array and passes in by position. It
 * also exposes four of them again through getters with other names. The fields are final and set
 * once in the constructor, so a binding always points at the views of the layout it was built
 * from. The getters do no lookup and return those same field objects.
 */
package app.databinding6;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

public abstract class AbstractPermissionDataBinding extends ViewDataBinding {
  // views

  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final MaterialButton grantPermissionButton;
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final AppCompatImageView permissionImage;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final CustomRecyclerview recyclerView;
  @NonNull
  public final Spinner spinner;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final AppCompatTextView permissionText;

  // constructor
  public AbstractPermissionDataBinding(Object bindingComponent, View root, int localFieldCount
      , AppBarLayout appBar, MaterialButton grantPermissionButton, Guideline guideline
      , AppCompatImageView permissionImage, ConstraintLayout rootLayout
      , CustomRecyclerview recyclerView, Spinner spinner, Toolbar toolbar
      , AppCompatTextView permissionText) {
    // The ViewDataBinding constructor must run before the fields are assigned. The subclass passes
    // localFieldCount 0 because it observes nothing.
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.grantPermissionButton = grantPermissionButton;
    this.guideline = guideline;
    this.permissionImage = permissionImage;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.toolbar = toolbar;
    this.permissionText = permissionText;
  }

  // The photo picker's names for its views (PrivaRioActivity)
  public MaterialButton getBtnGrantPermission() { return grantPermissionButton; }
  /**
   * Same object as permissionText, so text set through either name shows in the same view.
   */
  public AppCompatTextView getTxtPermission() { return permissionText; }
  public AppCompatImageView getImgStoragePermission() { return permissionImage; }
  public ConstraintLayout getContentView() { return rootLayout; }
}
