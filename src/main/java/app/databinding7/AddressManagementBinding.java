/*
 * Holds direct references to the views of the address management layout: a LinearLayout root
 * holding an app bar, a FrameLayout container and a checkout progress view. inflate builds the
 * layout and passes its root to bind. bind finds each required child by id in turn and wraps the
 * app bar in its own ToolbarOnlyBindingBase. If any lookup fails, bind stops there and throws a
 * NullPointerException naming the missing id.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dallenia.ecommerce.order.ui.viewholders.widget.CheckoutFlowProgressView;

import com.velvovan.app.R;
import app.databinding5.ToolbarOnlyBindingBase;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressManagementBinding implements ViewBinding {

    @NonNull
    public final ToolbarOnlyBindingBase appBar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CheckoutFlowProgressView progressView;

    @NonNull
    public final LinearLayout rootView;

    public AddressManagementBinding(@NonNull LinearLayout rootView, @NonNull ToolbarOnlyBindingBase appBar,
                                    @NonNull FrameLayout container, @NonNull CheckoutFlowProgressView progress) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.container = container;
        this.progressView = progress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AddressManagementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressManagementBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new root rather than the parent; when
        // attachToParent is true the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_address_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressManagementBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failure it still holds the id that was
        // not found, and the message names it.
        int id = R.id.appBarLayout;
        View appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            // The app bar gets its own nested binding, built from the found view.
            ToolbarOnlyBindingBase toolbarOnlyBindingBase = ToolbarOnlyBindingBase.bind(appBar);
            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.progress;
                CheckoutFlowProgressView progress = (CheckoutFlowProgressView) ViewBindings.findChildViewById(rootView, id);
                if (progress != null) {
                    // rootView must be a LinearLayout, or the cast fails.
                    return new AddressManagementBinding((LinearLayout) rootView, toolbarOnlyBindingBase, container, progress);
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
