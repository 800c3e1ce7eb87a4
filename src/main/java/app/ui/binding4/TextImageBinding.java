/*
 * Abstract binding that stores the views of a comment row: name, detail and badge texts, two icons
 * and a count text, with the CommunityCommentViewModel held in imageModel. The constructor only
 * keeps the references that a subclass passes in.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.CommunityCommentViewModel;

public abstract class TextImageBinding extends ViewDataBinding  {
    @NonNull
    public final EmojiAppCompatTextView nameText;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final EmojiAppCompatTextView detailText;
    @NonNull
    public final AppCompatImageView rightIcon;
    /**
     * countText is a plain AppCompatTextView, unlike the emoji-aware text views around it.
     */
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final EmojiAppCompatTextView badgeText;

    /**
     * Writing this field directly schedules no rebind.
     */
    public CommunityCommentViewModel imageModel;
    /**
     * The arguments follow the field order, and leftIcon and rightIcon share a type, so swapping
     * them causes no compile error but wires the wrong icons.
     */
    public TextImageBinding(Object bindingComponent, View root, int localFieldCount
            , EmojiAppCompatTextView nameText
            , androidx.appcompat.widget.AppCompatImageView leftIcon
            , EmojiAppCompatTextView detailText
            , androidx.appcompat.widget.AppCompatImageView rightIcon
            , androidx.appcompat.widget.AppCompatTextView countText
            , EmojiAppCompatTextView badgeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.leftIcon = leftIcon;
        this.detailText = detailText;
        this.rightIcon = rightIcon;
        this.countText = countText;
        this.badgeText = badgeText;
    }


}
