/*
 * Abstract binding that stores two emoji-aware text views, an avatar image and an icon for a
 * preview card, and holds the PreviewCardRow being shown in textModel; a subclass passes in the
 * views and sets the model.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.PreviewCardRow;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class TextAvatarBinding extends ViewDataBinding  {
    @NonNull
    public final EmojiAppCompatTextView titleText;
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final EmojiAppCompatTextView subtitleText;
    public PreviewCardRow textModel;
    /**
     * iconImage comes last in the argument list although it is declared second among the fields,
     * so callers must follow this order.
     */
    public TextAvatarBinding(Object bindingComponent, View root, int localFieldCount
            , EmojiAppCompatTextView titleText
            , com.google.android.material.imageview.ShapeableImageView avatarImage
            , EmojiAppCompatTextView subtitleText
            , ImageView iconImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }

}
