/*
 * Abstract data binding for a selectable row layout. It keeps final references to the row's views,
 * taken once in the constructor, plus the GroupQuestionModel being shown. A subclass does the
 * rebinding.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.GroupQuestionModel;

public abstract class FilterRowBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton itemRadio;

    @NonNull
    public final EmojiAppCompatTextView itemTitle;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView title;

    /**
     * The constructor does not set this, so it stays null until a caller or subclass assigns it.
     */
    public GroupQuestionModel item;
    public FilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton itemRadio, androidx.emoji.widget.EmojiAppCompatTextView itemTitle, androidx.appcompat.widget.AppCompatImageView moreIcon, android.widget.LinearLayout rootLayout, android.widget.TextView title
        ) {
        // The local field count passed up tells the base class how many observables the subclass
        // may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRadio = itemRadio;
        this.itemTitle = itemTitle;
        this.moreIcon = moreIcon;
        this.rootLayout = rootLayout;
        this.title = title;
    }
}
