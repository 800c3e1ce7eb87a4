package settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.databinding5.ToolbarOnlyBindingBase;

/**
 * Holds the views of the settings fragment layout. Each reference is final and set exactly once,
 * in the constructor.
 */
public abstract class FragmentSettingsBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnClearData;

  @NonNull
  public final AppCompatTextView btnLogout;

  @NonNull
  public final ToolbarOnlyBindingBase toolbarBinding;

  @NonNull
  public final LinearLayoutCompat lytContent;

  @NonNull
  public final NestedScrollView scrl;

  @NonNull
  public final View separatorClearData;

  /**
   * Constructor to be used from sub-classes.
   *
   * @param bindingComponent The data binding component reference.
   * @param root The root element inflated from the layout xml.
   * @param localFieldCount The number of fields required by this class
   * @param btnClearDataView Bound resource
   * @param btnLogoutView Bound resource
   * @param toolbarBindingView Bound resource
   * @param lytContentView Bound resource
   * @param scrlView Bound resource
   * @param separatorClearDataView Bound resource
   */
  public FragmentSettingsBaseBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatTextView btnClearDataView, AppCompatTextView btnLogoutView,
      ToolbarOnlyBindingBase toolbarBindingView, LinearLayoutCompat lytContentView,
      NestedScrollView scrlView, View separatorClearDataView) {
    // localFieldCount tells ViewDataBinding how many observable fields a subclass will register.
    // Each subclass picks its own count.
    super(bindingComponent, root, localFieldCount);
    this.btnClearData = btnClearDataView;
    this.btnLogout = btnLogoutView;
    this.toolbarBinding = toolbarBindingView;
    this.lytContent = lytContentView;
    this.scrl = scrlView;
    this.separatorClearData = separatorClearDataView;
  }
}
