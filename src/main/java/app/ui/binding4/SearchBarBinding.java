package app.ui.binding4;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holder with views only. It declares no bindable variable, so nothing here reacts to model
 * changes.
 */
public abstract class SearchBarBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton followButton;
    @NonNull
    public final MaterialButton shareButton;
    @NonNull
    public final LinearLayoutCompat actionRow;
    @NonNull
    public final HorizontalScrollView tagScroll;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final AppCompatTextView errorText;
    @NonNull
    public final AppCompatTextView helperText;

    /**
     * The two MaterialButtons are assigned follow then share. The two AppCompatTextViews are
     * assigned error then helper. Swapping either pair compiles silently, so keep this order.
     */
    public SearchBarBinding(
            Object object,
            View view,
            int localFieldCount,
            MaterialButton materialButton,
            MaterialButton materialButton2,
            LinearLayoutCompat linearLayoutCompat,
            HorizontalScrollView horizontalScrollView,
            AppCompatEditText appCompatEditText,
            TextInputLayout textInputLayout,
            AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2
    ) {
        super(object, view, localFieldCount);
        this.followButton = materialButton;
        this.shareButton = materialButton2;
        this.actionRow = linearLayoutCompat;
        this.tagScroll = horizontalScrollView;
        this.inputField = appCompatEditText;
        this.inputLayout = textInputLayout;
        this.errorText = appCompatTextView;
        this.helperText = appCompatTextView2;
    }

}
