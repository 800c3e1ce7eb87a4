package app.ui.binding4;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.ui.binding.HandBinding;

/** The writer block ("user" layout) included by a booth row's binding; it has no variables. */
public class UserBinding extends HandBinding<Object> {
    public UserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, null);
        root.setTag(null);
    }
}
