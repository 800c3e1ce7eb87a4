/*
 * Abstract data binding for a row with an icon and a like checkbox. It carries a PostStateModel
 * and a LikeReactionModel whose setters are left abstract.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import app.community.rows.PostStateModel;
import app.community.ui.LikeReactionModel;

public abstract class ReplyRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatCheckBox postlike;

    /**
     * Null until set, because the constructor takes only the two views.
     */
    public PostStateModel item;

    public LikeReactionModel presenter;
    /**
     * The two views arrive already typed and are only stored here; nothing in this class reads
     * them.
     */
    public ReplyRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage, androidx.appcompat.widget.AppCompatCheckBox postlike
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.postlike = postlike;
    }
    public abstract void setItem(PostStateModel item);

    public abstract void setPresenter(LikeReactionModel presenter);
}
