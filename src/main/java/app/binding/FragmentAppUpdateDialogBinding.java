/*
 * inflate inflates fragment_app_update_dialog into parent, attaching it only when attach is true,
 * and passes the root to the constructor. The constructor looks up the five views by id once and
 * keeps them in final fields, and getRoot returns that inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velvovan.app.R;

/**
 * The views of fragment_app_update_dialog (AppUpdateDialog): icon, title, message and buttons.
 */
public final class FragmentAppUpdateDialogBinding implements ViewBinding {
    private final View root;
    public final AppCompatImageView activatIcon;
    public final AppCompatTextView patvTitle;
    public final AppCompatTextView patvMessage;
    public final AppCompatTextView patvProceed;
    public final AppCompatTextView patvCancel;

    private FragmentAppUpdateDialogBinding(View root) {
        this.root = root;
        // findViewById returns null when an id is absent from the layout, so a field can be null
        // if the layout and these ids drift apart.
        activatIcon = root.findViewById(R.id.activat_icon);
        patvTitle = root.findViewById(R.id.patv_title);
        patvMessage = root.findViewById(R.id.patv_message);
        patvProceed = root.findViewById(R.id.patv_proceed);
        patvCancel = root.findViewById(R.id.patv_cancel);
    }

    public static FragmentAppUpdateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentAppUpdateDialogBinding(inflater.inflate(R.layout.fragment_app_update_dialog, parent, attach));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
