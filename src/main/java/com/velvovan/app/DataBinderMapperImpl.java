package com.velvovan.app;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.FragmentNotificationsBinding;
import app.databinding.RowListButtonBinding;
import app.ui.binding4.EmptyBindingImpl;
import error.ErrorLayoutBindingImpl;

/**
 * The app module's mapper: the binding class of each bound layout of the app itself. A view whose
 * tag is not its layout's is refused, as the generated mappers do.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseArray<String> LAYOUTS = new SparseArray<>();

  static {
    LAYOUTS.put(R.layout.fragment_just_recycler, "fragment_just_recycler");
    LAYOUTS.put(R.layout.layout_error, "layout_error");
    LAYOUTS.put(R.layout.row_list_button, "row_list_button");
    LAYOUTS.put(R.layout.row_list_loading, "row_list_loading");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String name = LAYOUTS.get(layoutId);
    if (name == null) {
      return null;
    }
    if (!("layout/" + name + "_0").equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
    }
    if (layoutId == R.layout.fragment_just_recycler) {
      return new FragmentNotificationsBinding(component, view);
    }
    if (layoutId == R.layout.layout_error) {
      return new ErrorLayoutBindingImpl(component, view);
    }
    if (layoutId == R.layout.row_list_button) {
      return new RowListButtonBinding(component, view);
    }
    return new EmptyBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (int i = 0; i < LAYOUTS.size(); i++) {
      if (("layout/" + LAYOUTS.valueAt(i) + "_0").equals(tag)) {
        return LAYOUTS.keyAt(i);
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
