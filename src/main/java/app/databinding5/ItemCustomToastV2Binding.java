/*
 * Gives typed access to the custom toast's views. inflate inflates the layout, and the private
 * constructor keeps the returned view as the root and finds the box, the icon and the two texts
 * under it by id.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvovan.app.R;

/**
 * The views of item_custom_toast_v2 (ToastHelper): coloured box, icon, message and detail.
 */
public final class ItemCustomToastV2Binding implements ViewBinding {
    private final View root;
    public final ConstraintLayout container;
    public final AppCompatImageView icon;
    public final TextView message;
    public final TextView detail;

    private ItemCustomToastV2Binding(View root) {
        this.root = root;
        // The field names differ from the layout ids: container is container_toast, icon is
        // img_state, message is tvTitle and detail is tvSubTitle.
        container = root.findViewById(R.id.container_toast);
        icon = root.findViewById(R.id.img_state);
        message = root.findViewById(R.id.tvTitle);
        detail = root.findViewById(R.id.tvSubTitle);
    }

    public static ItemCustomToastV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ItemCustomToastV2Binding(inflater.inflate(R.layout.item_custom_toast_v2, parent, attach));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
