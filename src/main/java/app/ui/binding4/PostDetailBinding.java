/*
 * Gathers a post detail card's views: the card, a container, left and right RelativeLayout panels,
 * a divider, an icon, four emoji-capable texts for title, subtitle, count and time, an action bar,
 * and nested bindings for the user row, story header, topic detail and reply panel. mViewModel
 * holds a CommunityVideoModel for a subclass to bind. The constructor passes the first three
 * arguments to ViewDataBinding and assigns all fifteen views.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.CommunityVideoModel;

public abstract class PostDetailBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ItemHeaderBinding userRow;

    @NonNull
    public final RelativeLayout leftPanel;

    @NonNull
    public final RelativeLayout rightPanel;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final EmojiAppCompatTextView titleText;

    @NonNull
    public final EmojiAppCompatTextView subtitleText;

    @NonNull
    public final EmojiAppCompatTextView countText;

    @NonNull
    public final EmojiAppCompatTextView timeText;

    /**
     * headerLayout, detailLayout and footerLayout each wrap an included layout whose inner views
     * are reached through that binding.
     */
    @NonNull
    public final StoryHeaderBinding headerLayout;

    @NonNull
    public final TopicHeaderBinding detailLayout;

    @NonNull
    public final ReplyPanelBinding footerLayout;

    @NonNull
    public final LinearLayoutCompat actionBar;

    public CommunityVideoModel mViewModel;

    /**
     * The fifteen views follow the three base arguments in an order unlike the fields. titleText,
     * subtitleText, countText and timeText share one type, so swapping any two at a call site
     * compiles but shows text in the wrong place.
     */
    public PostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                MaterialCardView card, FrameLayout container,
                                ItemHeaderBinding userRow, AppCompatImageView icon,
                                StoryHeaderBinding headerLayout, ReplyPanelBinding footerLayout,
                                LinearLayoutCompat actionBar, RelativeLayout leftPanel,
                                RelativeLayout rightPanel, View divider,
                                EmojiAppCompatTextView titleText, EmojiAppCompatTextView subtitleText,
                                TopicHeaderBinding detailLayout, EmojiAppCompatTextView countText,
                                EmojiAppCompatTextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.container = container;
        this.userRow = userRow;
        this.icon = icon;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.actionBar = actionBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailLayout = detailLayout;
        this.countText = countText;
        this.timeText = timeText;
    }
}
