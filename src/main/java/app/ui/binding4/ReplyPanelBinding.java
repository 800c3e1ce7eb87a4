/*
 * Abstract data binding for a panel with two linear layouts, a FlowLayout and two text views. It
 * carries a PostStateModel and a LikeReactionModel and declares a setter for each, leaving their
 * bodies to a subclass.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import app.community.rows.PostStateModel;
import app.community.ui.LikeReactionModel;

public abstract class ReplyPanelBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout imageLayout;

    @NonNull
    public final LinearLayout labelLayout;

    /**
     * FlowLayout comes from the nex3z library and wraps its children onto further lines as space
     * runs out.
     */
    @NonNull
    public final FlowLayout optionLayout;

    @NonNull
    public final AppCompatTextView textDescription;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Both variables stay null until they are set, since the constructor takes neither of them.
     */
    public PostStateModel item;

    public LikeReactionModel presenter;
    public ReplyPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout imageLayout, android.widget.LinearLayout labelLayout, com.nex3z.flowlayout.FlowLayout optionLayout, androidx.appcompat.widget.AppCompatTextView textDescription, androidx.appcompat.widget.AppCompatTextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLayout = imageLayout;
        this.labelLayout = labelLayout;
        this.optionLayout = optionLayout;
        this.textDescription = textDescription;
        this.titleView = titleView;
    }
    public abstract void setItem(PostStateModel item);

    public abstract void setPresenter(LikeReactionModel presenter);
}
