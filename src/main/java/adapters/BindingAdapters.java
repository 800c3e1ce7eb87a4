package adapters;

import android.widget.TextView;

/**
 * The text binding adapters that the binding classes call: the text goes to the view as it is, and
 * null clears it.
 */
public class BindingAdapters {
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void bindText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
