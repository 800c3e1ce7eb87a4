/*
 * Binds the address picker bottom sheet layout to a LinearLayoutCompat root, a CustomRecyclerview
 * list and a divider view. inflate creates the layout and can attach it to a parent. bind looks
 * for the list, then the divider, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import com.velvovan.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetAddressPickerBinding implements ViewBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final CustomRecyclerview recyclerView;
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * The third argument becomes the divider field.
     */
    public BottomSheetAddressPickerBinding(@NonNull LinearLayoutCompat rootView, @NonNull CustomRecyclerview recyclerView, @NonNull View view) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.divider = view;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BottomSheetAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetAddressPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent
            , boolean attachToParent) {
        // The layout is inflated detached, so the returned view is the layout root; a true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_address_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetAddressPickerBinding bind(@NonNull View rootView) {
        int id = R.id.recyclerView;
        CustomRecyclerview recyclerView = (CustomRecyclerview) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            // The divider is looked up under the id named view, and the id variable is updated
            // first so a failure reports it.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
                // rootView must be a LinearLayoutCompat, or the cast fails.
                return new BottomSheetAddressPickerBinding((LinearLayoutCompat) rootView, recyclerView, view);
            }
        }
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
