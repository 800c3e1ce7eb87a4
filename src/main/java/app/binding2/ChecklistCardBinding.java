/*
 * Abstract binding for a checklist card with a custom title, a title and a subtitle text, a
 * progress bar, an action row and an action button. It also holds the ChecklistCard presenter that
 * the subclass reads when it fills these views from the card's data.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.ChecklistCard;

import com.google.android.material.button.MaterialButton;
import com.dallenia.tapassets.CustomTitleTextView;

public abstract class ChecklistCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final LinearLayoutCompat actionRow;
    @NonNull
    public final CustomTitleTextView customTitle;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView titleView;
    /**
     * Last presenter set through the subclass setter. When it is null, the subclass binds null
     * texts, zero progress and hidden optional views.
     */
    public ChecklistCard mPresenter;

    /**
     * The action row is passed in and kept, but the subclass never writes to it during binding.
     */
    public ChecklistCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton actionButton, LinearLayoutCompat actionRow, ProgressBar progressBar, AppCompatTextView titleView, AppCompatTextView subtitleView, CustomTitleTextView customTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.actionRow = actionRow;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.customTitle = customTitle;
    }
}
