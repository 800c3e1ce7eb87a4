/*
 * Declares an author header: an avatar image, an author-name text view and a PostStateModel topic
 * whose setter is abstract. CloseableCardBinding and ReplyCardBinding hold it as a nested binding,
 * and TopicHeaderBindingImpl implements setTopic by marking the binding dirty and scheduling a
 * rebind.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.PostStateModel;

public abstract class TopicHeaderBinding extends ViewDataBinding {

    public PostStateModel topic;
    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final AppCompatTextView authorName;

    public TopicHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView authorName, AppCompatImageView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorName = authorName;
        this.avatar = avatar;
    }

    public abstract void setTopic(PostStateModel topic);
}
