/*
 * Holds the views of a reply item with a flowing row of tags: two containers, a FlowLayout, a
 * title and a subtitle, plus two model slots, a ReplyItemViewModel and a LikeReactionModel. Unlike
 * the other holders, it requires subclasses to supply a setter for each model.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.nex3z.flowlayout.FlowLayout;

import app.community.rows.ReplyItemViewModel;
import app.community.ui.LikeReactionModel;

public abstract class TagListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout lyt;

    @NonNull
    public final LinearLayout lyt_comment;

    /**
     * This field is a FlowLayout, which wraps its children onto new rows, not a recycler view.
     */
    @NonNull
    public final FlowLayout recyclerList;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final EmojiAppCompatTextView textSubtitle;

    public ReplyItemViewModel viewModel;

    /**
     * It is a second, independent model slot, nullable like viewModel and set through its own
     * setter.
     */
    public LikeReactionModel tagState;

    public TagListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             LinearLayout lyt, LinearLayout lyt_comment, FlowLayout recyclerList,
                             AppCompatTextView textTitle, EmojiAppCompatTextView textSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lyt = lyt;
        this.lyt_comment = lyt_comment;
        this.recyclerList = recyclerList;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }

    public abstract void setViewModel(ReplyItemViewModel viewModel);


    public abstract void setTagState(LikeReactionModel tagState);

}
