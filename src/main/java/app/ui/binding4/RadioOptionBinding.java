/*
 * Holds the views of one selectable option row: a radio button, an emoji-capable label, an icon,
 * the row container and a caption. The constructor passes the binding component, root view and
 * slot count to ViewDataBinding and stores each view in a final field.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.GroupQuestionItem;

public abstract class RadioOptionBinding extends ViewDataBinding {

    /**
     * This field can only be set by direct assignment, because no setter exists here, and that
     * assignment requests no rebind.
     */
    public GroupQuestionItem optionState;
    @NonNull
    public final AppCompatRadioButton radioButton;
    @NonNull
    public final EmojiAppCompatTextView labelText;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final LinearLayoutCompat row;
    @NonNull
    public final AppCompatTextView caption;

    public RadioOptionBinding(
            Object object,
            View view,
            int localFieldCount,
            AppCompatRadioButton radioButton,
            EmojiAppCompatTextView labelText,
            AppCompatImageView icon,
            LinearLayoutCompat row,
            AppCompatTextView caption
    ) {
        super(object, view, localFieldCount);
        this.radioButton = radioButton;
        this.labelText = labelText;
        this.icon = icon;
        this.row = row;
        this.caption = caption;
    }
}
