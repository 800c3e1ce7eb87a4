/*
 * Holds one emoji-capable text view and the TopicSectionTitleRow it shows. The item is not set by
 * the constructor, and no setter is declared here.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.TopicSectionTitleRow;

public abstract class SimpleTextBinding2 extends ViewDataBinding {

    public TopicSectionTitleRow item;

    @NonNull
    public final EmojiAppCompatTextView text;

    public SimpleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, EmojiAppCompatTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
}
